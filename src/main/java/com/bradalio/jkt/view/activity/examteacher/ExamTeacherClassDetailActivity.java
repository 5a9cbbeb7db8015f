/*
 * Shows one grading activity to an examiner: the "trainState" intent extra picks the progress
 * strip, the action button label and whether the group list shows. Each onResume refetches the
 * details by the "number" extra and fills the text views. The action button's current label then
 * decides the next step: examiner sign-in (clickIn), opening the score check screen, or opening
 * the report screen. A successful sign-in switches trainState to "5" and builds the group list,
 * whose items open the per-site score entry screen. The state "1" path also shows a notice dialog
 * whose confirm button unlocks after a countdown.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamClassDetail;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.OrgaGroupAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamTeacherClassDetailActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvTitle;
    TextView tvNext;
    ImageView iv1;
    View line1;
    ImageView iv2;
    View line2;
    ImageView iv3;
    View line3;
    ImageView iv4;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    LinearLayout llSchedule;
    TextView tvNumber;
    TextView tvTime;
    TextView tvOrga;
    LinearLayout llUnit;
    TextView tvAddress;
    TextView tvLevel;
    RecyclerView rlGroup;
    ScrollView scrollView;
    /**
     * Status code from the intent ("0" to "5", "8"); clickIn can change it to "5", and initData
     * and onViewClicked read the updated value.
     */
    private String trainState;
    /**
     * Groups from the last successful detail response; null until one arrives, and replaced on
     * every resume.
     */
    private List<ExamClassDetail.ResultEntity.GradeSiteListEntity> orgaList;
    /**
     * Activity number from the intent, sent to the server as "sitNumber" and forwarded to every
     * screen this one opens.
     */
    private String number;
    /**
     * Countdown seconds for the notice dialog; it is never reset, so the countdown runs once per
     * activity instance.
     */
    private int startTime = 5;
    /**
     * Set only by showNoteDialog; onDestroy uses it to drop pending countdown messages.
     */
    private Handler handler;
    /**
     * Holds the latest unsaved-scores dialog; its buttons dismiss whatever dialog this field
     * refers to when tapped.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_teacher_class_detail);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        line1 = (View) findViewById(R.id.line1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        line2 = (View) findViewById(R.id.line2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        line3 = (View) findViewById(R.id.line3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        llSchedule = (LinearLayout) findViewById(R.id.ll_schedule);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvOrga = (TextView) findViewById(R.id.tv_orga);
        llUnit = (LinearLayout) findViewById(R.id.ll_unit);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        rlGroup = (RecyclerView) findViewById(R.id.rl_group);
        tvNext = (TextView) findViewById(R.id.tv_next);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Switching on a String throws NullPointerException on null, so the intent must carry
        // "trainState"; codes not listed below leave the layout's defaults.
        trainState = getIntent().getStringExtra("trainState");
        number = getIntent().getStringExtra("number");
        // "0", "3", "4" and "8" hide the action button; "1", "2" and "5" show it with a label that
        // onViewClicked later matches exactly; only "5" shows the group list at once.
        switch (trainState) {
            case "0":
                tvNext.setVisibility(View.GONE);
                rlGroup.setVisibility(View.GONE);
                // No case in showSchedule matches this label, so the progress strip keeps its
                // layout defaults.
                showSchedule("报名中");
                break;
            case "1":
                tvNext.setText("考官签到");
                tvNext.setVisibility(View.VISIBLE);
                rlGroup.setVisibility(View.GONE);
                showSchedule("进行中");
                // Only state "1" shows the timed notice dialog, and only here, so it appears once
                // per activity creation.
                showNoteDialog();
                break;
            case "2":
                tvNext.setText("提交报告");
                tvNext.setVisibility(View.VISIBLE);
                rlGroup.setVisibility(View.GONE);
                showSchedule("提交报告");
                break;
            case "3":
                showSchedule("已结束");
                rlGroup.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case "4":
                showSchedule("请假中");
                rlGroup.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case "5":
                tvNext.setText("提交成绩");
                tvNext.setVisibility(View.VISIBLE);
                rlGroup.setVisibility(View.VISIBLE);
                showSchedule("进行中");
                break;
            case "8":
                showSchedule("已取消");
                rlGroup.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the score or report screens reloads orgaList and
        // the labels.
        initData();
    }

    /**
     * Posts the saved examiner uuid and the activity number, then fills the detail views from the
     * JSON reply. In state "5" it also rebuilds the group list from the fresh orgaList.
     */
    private void initData() {
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("sitNumber", number);
        BaseHttpUtils.post(this, "https://exam.example/woa-api/examClassInfo", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson= new Gson();
                ExamClassDetail data =  gson.fromJson(response, ExamClassDetail.class);
                // Only code "0" counts as success; any other code hides the action button so no
                // step can start from stale data.
                if(data != null && data.getCode().equals("0")){
                    tvTime.setText(data.getResult().getGradeDate());
                    tvAddress.setText(data.getResult().getAddress());
                    tvOrga.setText(data.getResult().getOrganization());
                    tvLevel.setText(data.getResult().getGradeLevel());
                    tvNumber.setText(data.getResult().getGradeActivityNumber());
                    orgaList = data.getResult().getGradeSiteList();
                    // This reads the field, so after a sign-in has switched it to "5" the list is
                    // rebuilt on each resume.
                    if (trainState.equals("5")){
                        if(orgaList != null && orgaList.size() > 0){
                            initOrgaGroupView();
                        }else{
                            ToastUtils.showToast("考级活动单位列表获取失败,请重试");
                        }
                    }
                }else{
                    ToastUtils.showToast("考级活动详情获取失败,请重试");
                    tvNext.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * The back row closes the screen through ActivityManagerUtils. The action button branches on
     * trainState and, for "1" and "5", on its visible label.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                switch (trainState) {
                    case "1":
                    // States "1" and "5" share this branch because sign-in turns the button into
                    // the submit-scores button without restarting the activity; the label text
                    // tells the two steps apart.
                    case "5":
                        String next = tvNext.getText().toString();
                        if(next.equals("考官签到")){
                            //考官签到
                            if (MyUtils.isNotFastClick()) {
                                clickIn();
                            }
                        }
                        if(next.equals("提交成绩")){
                            // With a null or empty group list this does nothing, so the check
                            // screen opens only once at least one group is loaded.
                            if (orgaList != null && orgaList.size() > 0) {
                                for (int j = 0; j < orgaList.size(); j++) {
                                    // Stops at the first group whose resultIsSave is "0" and names
                                    // it in the dialog; a null flag counts as saved. For example,
                                    // flags ["1", "0", "0"] name only the second group and do not
                                    // navigate.
                                    String resultIsSave = orgaList.get(j).getResultIsSave();
                                    if(resultIsSave != null){
                                        if(resultIsSave.equals("0")){
                                            showMyDialog(orgaList.get(j).getOrgName());
                                            return;
                                        }
                                    }

                                }
                                Intent intent =new Intent(this, ExamTeacherResultCheckActivity.class);
                                intent.putExtra("number",number);
                                startActivity(intent);
                            }
                        }
                        break;
                    case "2":
                        Intent intent =new Intent(this, ExamTeacherReportActivity.class);
                        intent.putExtra("number",number);
                        startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * Sends the examiner sign-in for this activity. On success it posts a MessageEvent on the
     * default EventBus and shows a confirmation dialog; confirming switches the screen into score
     * entry.
     */
    private void clickIn() {
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("sitNumber", number);
        BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherSign", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A reply with no "code" falls back to "1" and is treated as a failure.
                    String code = jsonObject.optString("code", "1");
                    if (code.equals("0")) {
                        MessageEvent msg = MessageEvent.getInstance("刷新考官考级活动列表");
                        EventBus.getDefault().post(msg);
                        View view = getLayoutInflater().inflate(R.layout.dialog_data, null);
                        // This local dialog hides the dialog field, so the confirm button
                        // dismisses this instance only.
                        final Dialog dialog = new Dialog(ExamTeacherClassDetailActivity.this, R.style.dialog);
                        dialog.setContentView(view);
                        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
                        TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
                        tv_note.setText("考官签到成功，请及时提交成绩");
                        tv_data.setText("确认");
                        tv_data.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if(orgaList != null && orgaList.size() > 0){
                                    // trainState changes only when groups are loaded, so a failed
                                    // list keeps the button in the sign-in branch.
                                    trainState = "5";
                                    initOrgaGroupView();
                                }else{
                                    ToastUtils.showToast("单位分组列表获取失败，请重试");
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        String message = jsonObject.optString("message");
                        ToastUtils.showToast("签到失败 " + message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("签到失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Sets the button label that onViewClicked matches for score submission, binds orgaList to a
     * new OrgaGroupAdapter, and makes the list visible. A tapped group opens score entry for that
     * site.
     */
    private void initOrgaGroupView() {
        tvNext.setText("提交成绩");
        // The list sits inside a ScrollView, so turning off nested scrolling leaves the scrolling
        // to the outer view.
        rlGroup.setNestedScrollingEnabled(false);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this);
        rlGroup.setLayoutManager(mLayoutManager2);
        OrgaGroupAdapter groupAdapter = new OrgaGroupAdapter(this, orgaList);
        rlGroup.setAdapter(groupAdapter);
        groupAdapter.setOnItemClickListener(new OrgaGroupAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // pos indexes the orgaList passed to the adapter; initData replaces the field with
                // a new list on each resume.
                String siteId = orgaList.get(pos).getSiteId();
                Intent intent = new Intent(ExamTeacherClassDetailActivity.this, ExamTeacherSetResultActivity.class);
                intent.putExtra("sitNumber", number);
                intent.putExtra("siteId", siteId);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int pos) {

            }
        });
        rlGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Warns that the named group has unsaved scores; both the confirm text and the close icon only
     * dismiss the dialog.
     */
    private void showMyDialog(String orga) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_data, null);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
        ImageView iv_dismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        tv_note.setText(orga + "考生成绩未保存，请仔细核查");
        tv_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the notice dialog with the confirm button locked during a countdown driven by message
     * 9. First tick after 300 ms: startTime 5 becomes 4 and the label shows "(4S)". Ticks then run
     * every 1000 ms through 3, 2 and 1. At the tick near 4300 ms startTime reaches 0, the plain
     * label returns and the button becomes clickable.
     */
    private void showNoteDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_exam_note, null);
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(view);
        // Only taps outside the dialog are blocked; the back key still cancels it, since the
        // dialog stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        final TextView tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 9:
                        startTime--;
                        tv_commit.setText("确认(" + startTime + "S)");
                        tv_commit.setBackgroundResource(R.mipmap.btn_selection_1);
                        tv_commit.setClickable(false);
                        // count down once per second until the button is enabled again
                        if (startTime > 0) {
                            Message message = handler.obtainMessage(9);
                            handler.sendMessageDelayed(message, 1000);
                        } else {
                            tv_commit.setText("确认");
                            tv_commit.setClickable(true);
                            tv_commit.setBackgroundResource(R.mipmap.btn_selection);
                        }
                        break;

                }
                // Returning false lets the Handler also run its own handleMessage, which does
                // nothing for a plain Handler.
                return false;
            }
        });
        Message message = handler.obtainMessage(9);
        // Until this first message arrives, the listener set above leaves the button clickable.
        handler.sendMessageDelayed(message, 300);
        dialog.show();
    }

    /**
     * The parameter is a display label, not the status code, and it hides the field of the same
     * name. The in-progress, report and ended labels light steps 1 to 2, 1 to 3 and 1 to 4 with
     * the connecting lines. The leave and cancelled labels hide steps 2 and 3 and relabel step 4.
     */
    private void showSchedule(String trainState) {
        switch (trainState) {
            case "进行中":
                iv1.setImageResource(R.mipmap.icon_selected1);
                tv1.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                break;
            case "提交报告":
                iv1.setImageResource(R.mipmap.icon_selected1);
                tv1.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line2.setBackgroundColor(Color.WHITE);
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                break;
            case "已结束":
                iv1.setImageResource(R.mipmap.icon_selected1);
                tv1.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line2.setBackgroundColor(Color.WHITE);
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                line3.setBackgroundColor(Color.WHITE);
                iv4.setImageResource(R.mipmap.icon_selected1);
                tv4.setTextColor(Color.WHITE);
                break;
            case "请假中":
                line1.setBackgroundColor(Color.WHITE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setImageResource(R.mipmap.icon_selected2);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setText("已请假");
                tv4.setTextColor(Color.WHITE);
                break;
            case "已取消":
                line1.setBackgroundColor(Color.WHITE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setImageResource(R.mipmap.icon_selected2);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setText("已取消");
                tv4.setTextColor(Color.WHITE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any queued countdown tick so the handler stops updating the dialog's views
            // after the activity is destroyed.
            handler.removeMessages(9);
        }
    }
}
