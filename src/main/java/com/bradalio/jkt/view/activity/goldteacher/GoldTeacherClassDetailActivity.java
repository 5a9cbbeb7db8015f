/*
 * Shows one training class's details to a teacher and lets them sign in and out of its sessions.
 * onCreate reads the class id, a state code and a class number from the Intent, and the state code
 * decides which action buttons and progress steps appear. initData posts the class id and fills
 * the text fields. It also stores two flags, the score-submission flag and the makeup sign-in
 * flag, and only for state "2" it then fetches the session sign-in records by class number.
 * initClockInView lists those records and picks one to show. clockInView shows that record's
 * times, tags the sign-in button, and starts a Handler that redraws a clock every second until
 * onStop. clockIn posts a sign-in built from the button's tags and reloads everything through
 * initData.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GlodTeacherClockInDetailBean;
import com.bradalio.jkt.model.TrainClassDetail;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.GoldTeacherClockInDetailAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训班详情
 */
public class GoldTeacherClassDetailActivity extends BaseActivity {

    /**
     * View references are bound by findViewById in onCreate and are null before it runs, so
     * nothing may touch them earlier.
     */
    LinearLayout llBack;
    TextView tvTime;
    TextView tvName;
    TextView tvAddress;
    TextView tvLevel;
    TextView tvPerson;
    TextView tvPhone;
    TextView tvNext;
    TextView tvNumber;
    TextView tvRecord;
    TextView tvClock;
    ImageView ivStartDot;
    ImageView ivEndDot;
    TextView tvStartTime;
    TextView tvEndTime;
    ImageView ivClockinBtn;
    TextView tvClockinText;
    LinearLayout llClockin;
    RecyclerView rvList;
    LinearLayout llClockinBj;
    RelativeLayout rlClockinBtn;
    ScrollView scrollView;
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
    TextView tvList;
    LinearLayout llUnit;
    TextView tvType;

    /**
     * Class id from the Intent; it is sent as class_id when loading details and passed as the
     * classId extra to every screen opened from here.
     */
    private String id;
    /**
     * State code from the Intent. It picks the layout in onCreate, chooses the target of the next
     * button, and must be "2" for a sign-in to be posted.
     */
    private String trainState;

    /**
     * Static, so every instance shares it. Each write clears it before adding, so it holds at most
     * one selected record index. initData replaces it with a new empty set on every load.
     */
    public static Set<Integer> positionSet;
    /**
     * The only message code the Handler acts on; it is posted by clockInView and removed in
     * onStop.
     */
    public static final int msgKey1 = 1;
    /**
     * Stays "0" until the class-detail response overwrites it, so clockInView only sees the real
     * value when it runs after that response.
     */
    private String isAttendance = "0";//是否需要提交成绩0-否，1-是
    private String isClockIn = "0";//是否可补签0-否，1-是
    /**
     * Class number from the Intent, sent as "number" both to fetch sign-in records and to post a
     * sign-in.
     */
    private String number;//编号

    /**
     * 打卡时钟，每秒刷新
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Each handled tick re-posts the same code one second later, so the loop keeps running
        // until onStop removes pending messages. Returning false also lets the Handler's own
        // handleMessage run.
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == msgKey1) {
                // Uses the 24-hour pattern, so the label reads like 14:05:09 and is redrawn once
                // per tick.
                CharSequence systemTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                tvClock.setText(systemTime);//更新时间
                Message message = mHandler.obtainMessage(msgKey1);
                mHandler.sendMessageDelayed(message, 1000);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be inflated before the findViewById calls below, or they all return null.
        setContentView(R.layout.activity_goldteacher_class_detail);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        tvClock = (TextView) findViewById(R.id.tv_clock_time);
        ivStartDot = (ImageView) findViewById(R.id.iv_start_dot);
        ivEndDot = (ImageView) findViewById(R.id.iv_end_dot);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        ivClockinBtn = (ImageView) findViewById(R.id.iv_clockin_btn);
        tvClockinText = (TextView) findViewById(R.id.tv_clockin_text);
        llClockin = (LinearLayout) findViewById(R.id.ll_clockin);
        rvList = (RecyclerView) findViewById(R.id.rv_list);
        llClockinBj = (LinearLayout) findViewById(R.id.ll_clockin_bj);
        rlClockinBtn = (RelativeLayout) findViewById(R.id.rl_clockin_btn);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        line1 = findViewById(R.id.line1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        line2 = findViewById(R.id.line2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        line3 = findViewById(R.id.line3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        llSchedule = (LinearLayout) findViewById(R.id.ll_schedule);
        tvList = (TextView) findViewById(R.id.tv_list);
        llUnit = (LinearLayout) findViewById(R.id.ll_unit);
        tvType = (TextView) findViewById(R.id.tv_type);
        // A single listener sends all five clickable views to onViewClicked, which branches on
        // view id.
        View.OnClickListener clickListener = view -> onViewClicked(view);
        findViewById(R.id.tv_list).setOnClickListener(clickListener);
        findViewById(R.id.rl_clockin_btn).setOnClickListener(clickListener);
        findViewById(R.id.tv_record).setOnClickListener(clickListener);
        findViewById(R.id.tv_next).setOnClickListener(clickListener);
        findViewById(R.id.ll_back).setOnClickListener(clickListener);
        // trainState must be present: a switch on a null String throws NullPointerException in the
        // switch below.
        id = getIntent().getStringExtra("id");
        trainState = getIntent().getStringExtra("trainState");
        number = getIntent().getStringExtra("number");

        // "0" offers report submission with three steps lit. "1" lights all steps. "2" and "3"
        // show the enrolment list, and "3" also shows the record link. "4" and "5" collapse the
        // steps to a cancel or leave path. "6", "7" and any other code hide the step row, and "7"
        // offers score submission.
        switch (trainState) {
            case "0":
                tvNext.setText("提交报告");
                showSchedule("提交报告");
                tvNext.setVisibility(View.VISIBLE);
                tvList.setVisibility(View.GONE);
                break;
            case "1":
                showSchedule("已结束");
                tvList.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case "2":
                tvNext.setVisibility(View.GONE);
                tvList.setVisibility(View.VISIBLE);
                showSchedule("进行中");
                break;
            case "3":
                tvNext.setVisibility(View.GONE);
                tvRecord.setVisibility(View.VISIBLE);
                tvList.setVisibility(View.VISIBLE);
                showSchedule("报名中");
                break;
            case "4":
                showSchedule("取消开班");
                tvList.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case "5":
                showSchedule("请假中");
                tvList.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
            case "6":
                tvNext.setVisibility(View.GONE);
                tvList.setVisibility(View.GONE);
                llSchedule.setVisibility(View.GONE);
                break;
            case "7":
                tvNext.setText("提交成绩");
                tvList.setVisibility(View.GONE);
                llSchedule.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
                break;
            default:
                tvList.setVisibility(View.GONE);
                llSchedule.setVisibility(View.GONE);
                tvNext.setVisibility(View.GONE);
                break;
        }

        // Runs after the state layout is set, so its response can still override tvNext and tvList
        // for classes that need scores.
        initData(id);
    }

    /**
     * 课程进度展示
     */
    private void showSchedule(String type) {
        switch (type) {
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
            case "进行中":
                iv1.setImageResource(R.mipmap.icon_selected1);
                tv1.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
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
                //直接请假的情况
                line1.setBackgroundColor(Color.WHITE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setImageResource(R.mipmap.icon_selected2);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setText("请假中");
                tv4.setTextColor(Color.WHITE);
                break;

            case "取消开班":
                //直接取消开班的情况
                line1.setBackgroundColor(Color.WHITE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setImageResource(R.mipmap.icon_selected2);
                tv2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                tv4.setText("取消开班");
                tv4.setTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * 获取打卡数据
     */
    private void getClockInData(String number) {
        // Sign-in records are looked up by class number, not by class id.
        HashMap<String, String> params = new HashMap<>();
        params.put("number", number);
        BaseHttpUtils.post(GoldTeacherClassDetailActivity.this, "https://203.0.113.10/jkt-api/getGoldTeacherSignInfoByClassNo", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                GlodTeacherClockInDetailBean modelBean = new Gson().fromJson(response, GlodTeacherClockInDetailBean.class);
                // Requires code "0" and at least one record. An empty result ends in the toast, so
                // initClockInView never receives an empty list, which matters because it reads
                // index 0 and the last index directly.
                if (modelBean != null && modelBean.getCode().equals("0") && modelBean.getResult().size() > 0) {
                    initClockInView(modelBean);
                } else {
                    ToastUtils.showToast("签到信息获取失败，请重试");
                }
            }
        });
    }

    /**
     * 打卡区域
     */
    private void initClockInView(GlodTeacherClockInDetailBean modelBean) {
        // The sign-in area is revealed only once records have arrived.
        llClockin.setVisibility(View.VISIBLE);

        List<GlodTeacherClockInDetailBean.ResultEntity> clockList = modelBean.getResult();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Sessions scroll sideways as one horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(linearLayoutManager);

        GoldTeacherClockInDetailAdapter adapter = new GoldTeacherClockInDetailAdapter(getBaseContext(), clockList);

        // A tap replaces the selection with the tapped index, redraws the list and shows that
        // session's times and button.
        adapter.setOnItemClickListener((view, position) -> {
            if (!positionSet.contains(position)) {
                positionSet.clear();
                positionSet.add(position);
            }
            adapter.notifyDataSetChanged();
            clockInView(clockList, position);
            // post defers the scroll until after layout, so fullScroll reaches the newly shown
            // sign-in area.
            scrollView.post(() -> scrollView.fullScroll(ScrollView.FOCUS_DOWN));
        });

        //初始化打卡view,默认选取今天要打卡的时间
        for (int i = 0; i < clockList.size(); i++) {
            if (clockList.get(i).getAttentionStatus().equals("1")) {
                positionSet.clear();
                positionSet.add(i);
                clockInView(clockList, i);
            }
        }
        //上面未选中任何一项时，再按未开始或已结束的初始化打卡view
        if (positionSet.size() == 0) {
            //初始化打卡view,取最后一个未开始的
            if (clockList.get(clockList.size() - 1).getAttentionStatus().equals("0")) {
                positionSet.clear();
                positionSet.add(clockList.size() - 1);
                clockInView(clockList, clockList.size() - 1);
            }
            //初始化打卡view,取第一个已结束
            if (clockList.get(0).getAttentionStatus().equals("2")) {
                positionSet.clear();
                positionSet.add(0);
                clockInView(clockList, 0);
            }
        }
        // The adapter is attached only after the default selection has been written to
        // positionSet.
        rvList.setAdapter(adapter);
    }

    /**
     * 打卡
     */
    private void clockInView(List<GlodTeacherClockInDetailBean.ResultEntity> clockList, int position) {
        // The button starts hidden, and only the branches below that allow signing show it again.
        rlClockinBtn.setVisibility(View.GONE);
        //打卡动态显示
        Message message = mHandler.obtainMessage(msgKey1);
        mHandler.sendMessageDelayed(message, 1000);

        //打卡view显示逻辑
        String beginTime = clockList.get(position).getBeginTime();//上课时间
        String endTime = clockList.get(position).getEndTime();//下课时间
        // If both times are set, both are shown and the button stays hidden. Otherwise the end
        // time is handled first and the begin time second. When both are missing and the status is
        // "1", the begin branch overwrites the button as a start sign-in (type 0), but the signId
        // tag set by the end branch stays.
        if (MyUtils.isStringEmpty(beginTime) || MyUtils.isStringEmpty(endTime)) {
            if (MyUtils.isStringEmpty(endTime)) {
                tvEndTime.setText("未签到");
                tvEndTime.setTextColor(Color.parseColor("#E14934"));
                ivEndDot.setImageResource(R.drawable.clockin_end_shape);
                // With the begin time present, the end time missing and status "1", the button
                // ends as an end-of-class sign-in (type 1) carrying the record's signId.
                if (clockList.get(position).getAttentionStatus().equals("1")) {
                    rlClockinBtn.setVisibility(View.VISIBLE);
                    tvClockinText.setText("签到");
                    ivClockinBtn.setImageResource(R.mipmap.btn_recess);
                    ivClockinBtn.setTag(R.id.tag_class_type, 1);
                    // Stores an empty string when there is no id, so the String cast in clockIn
                    // always finds a String once this branch has run.
                    String singId = clockList.get(position).getSignId();
                    if (!MyUtils.isStringEmpty(singId)) {
                        ivClockinBtn.setTag(R.id.tag_signid, singId);
                    } else {
                        ivClockinBtn.setTag(R.id.tag_signid, "");
                    }
                } else {
                    rlClockinBtn.setVisibility(View.GONE);
                }
            } else {
                tvEndTime.setText(endTime);
                tvEndTime.setTextColor(Color.parseColor("#333333"));
                ivEndDot.setImageResource(R.drawable.clockin_middle_shape);
            }

            // This branch runs after the end-time branch and can overwrite its button image, text
            // and type tag, or hide the button when the status is not "1".
            if (MyUtils.isStringEmpty(beginTime)) {
                tvStartTime.setText("未签到");
                tvStartTime.setTextColor(Color.parseColor("#E14934"));
                ivStartDot.setImageResource(R.drawable.clockin_start_shape);
                if (clockList.get(position).getAttentionStatus().equals("1")) {
                    rlClockinBtn.setVisibility(View.VISIBLE);
                    tvClockinText.setText("签到");
                    ivClockinBtn.setImageResource(R.mipmap.btn_class);
                    ivClockinBtn.setTag(R.id.tag_class_type, 0);
                } else {
                    rlClockinBtn.setVisibility(View.GONE);
                }
            } else {
                tvStartTime.setText(beginTime);
                tvStartTime.setTextColor(Color.parseColor("#333333"));
                ivStartDot.setImageResource(R.drawable.clockin_middle_shape);
            }
        } else {
            rlClockinBtn.setVisibility(View.GONE);
            tvStartTime.setText(beginTime);
            tvEndTime.setText(endTime);

            tvStartTime.setTextColor(Color.parseColor("#333333"));
            tvEndTime.setTextColor(Color.parseColor("#333333"));
            ivStartDot.setImageResource(R.drawable.clockin_middle_shape);
            ivEndDot.setImageResource(R.drawable.clockin_middle_shape);
        }

        //需要上传成绩
        if (isAttendance.equals("1")) {
            if (trainState.equals("2")) {
                tvNext.setText("提交成绩");
                tvNext.setVisibility(View.VISIBLE);
            }
            tvList.setVisibility(View.GONE);
        }

        //可以补签
        if (isClockIn.equals("1")) {
            rlClockinBtn.setVisibility(View.VISIBLE);
            tvClockinText.setText("补签");
            ivClockinBtn.setImageResource(R.mipmap.btn_recess);
            ivClockinBtn.setTag(R.id.tag_class_type, 0);
            ivClockinBtn.setTag(R.id.tag_signid, "");
        }
    }

    /**
     * 获取培训班详情
     */
    private void initData(String aClassId) {
        // A fresh set on every load, so a reload after a sign-in starts with no selection and
        // initClockInView picks a default again.
        positionSet = new HashSet<>();
        //封装post请求参数的集合
        HashMap<String, String> params = new HashMap<>();
        params.put("class_id", aClassId);
        BaseHttpUtils.post(GoldTeacherClassDetailActivity.this, "https://203.0.113.10/jkt-api/gold_teacher_query_accept_train_class_detail", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                TrainClassDetail modelBean = new Gson().fromJson(response, TrainClassDetail.class);
                // Code "0" means success; any other code hides the next button and shows a toast.
                if (modelBean.getCode().equals("0")) {

                    tvTime.setText(modelBean.getResult().getTrain_date());
                    tvAddress.setText(modelBean.getResult().getAddress());
                    // A null organization becomes an empty label; the other fields are passed to
                    // setText unchanged.
                    tvName.setText(modelBean.getResult().getOrganization() != null ? modelBean.getResult().getOrganization() : "");
                    tvLevel.setText(modelBean.getResult().getTrain_level());
                    tvPerson.setText(modelBean.getResult().getResponsible_person());
                    tvNumber.setText(modelBean.getResult().getNumber());
                    tvPhone.setText(modelBean.getResult().getResponsible_phone());
                    tvType.setText(modelBean.getResult().getDanceTypeName());

                    // Both flags are stored before getClockInData is called, so clockInView, which
                    // runs from that later response, reads the loaded values.
                    isAttendance = modelBean.getResult().getIs_attendance();//是否需要提交成绩 1-是，0-否
                    isClockIn = modelBean.getResult().getIsClockIn();//是否可补签 1-是，0-否

                    //需要上传成绩
                    if (isAttendance.equals("1")) {
                        if (trainState.equals("2")) {
                            tvNext.setText("提交成绩");
                            tvNext.setVisibility(View.VISIBLE);
                        }
                        tvList.setVisibility(View.GONE);
                    }

                    // Sign-in records are fetched only for state "2", the only state clockIn
                    // accepts.
                    if (trainState.equals("2")) {
                        getClockInData(number);
                    }
                } else {
                    ToastUtils.showToast("培训班详情获取失败,请重试");
                    tvNext.setVisibility(View.GONE);
                }
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;

            //签到or补签
            case R.id.rl_clockin_btn:
                // clockIn runs only when MyUtils.isNotFastClick returns true.
                if (MyUtils.isNotFastClick()) {
                    clockIn();
                }
                break;

            //报名列表
            case R.id.tv_list:
                // The enrolment list needs only the class id.
                Intent intent = new Intent(this, GoldTeacherStudentListActivity.class);
                intent.putExtra("classId", id);
                startActivity(intent);
                break;

            //报名记录
            case R.id.tv_record:
                // The record screen gets both the class id and the class number.
                Intent intent2 = new Intent(this, GoldTeacherRecordActivity.class);
                intent2.putExtra("classId", id);
                intent2.putExtra("number", number);
                startActivity(intent2);
                break;

            //下一步:提交报告、提交成绩
            case R.id.tv_next:
                // State "0" opens the report screen. States "2" and "7" open the result screen,
                // but only with a non-empty id. Any other state does nothing.
                switch (trainState) {
                    case "0":
                        Intent intent3 = new Intent(this, GoldTeacherReportActivity.class);
                        intent3.putExtra("classId", id);
                        startActivity(intent3);
                        break;

                    case "2":
                    case "7":
                        if (!MyUtils.isStringEmpty(id)) {
                            Intent intent4 = new Intent(this, GoldTeacherResultActivity.class);
                            intent4.putExtra("classId", id);
                            startActivity(intent4);
                        } else {
                            ToastUtils.showToast("培训班编号获取失败，请重试");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 金牌讲师签到/补签
     */
    private void clockIn() {
        // Checked again here because the button can be shown for makeup sign-in whatever the state
        // is.
        if (!trainState.equals("2")) {
            ToastUtils.showToast("当前班级状态不可签到");
            return;
        }
        // Type 0 is a start or makeup sign-in and type 1 is an end-of-class sign-in. Every branch
        // of clockInView that shows the button also sets this tag, and the cast unboxes the stored
        // Integer.
        int type = (int) ivClockinBtn.getTag(R.id.tag_class_type);//type为0,上课签到或补签；1,下课签到
        String signId = (String) ivClockinBtn.getTag(R.id.tag_signid);
        // Sign time comes from the device clock in local time, formatted with the same pattern the
        // request comment names.
        String signTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);//编号
        map.put("signType", type + "");//签到类型
        // signId is sent only for end-of-class sign-ins, linking the sign-out to the record that
        // the start sign-in created.
        if (type == 1) {
            map.put("signId", signId);//签到记录id
        }
        map.put("signTime", signTime);//签到时间 yyyy-MM-dd HH:mm:ss

        BaseHttpUtils.post(GoldTeacherClassDetailActivity.this, "https://203.0.113.10/jkt-api/goldTeacherSignIn", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code defaults to "1", so a response without one takes the failure
                    // branch and shows its message.
                    String code = json.optString("code", "1");
                    if (code.equals("0")) {
                        ToastUtils.showToast("签到成功");
                        // On success the whole page reloads: new details, new flags, new records
                        // and a new default selection.
                        initData(id);
                    } else {
                        String msg = json.optString("message");
                        ToastUtils.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("签到失败，请重试");
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes every pending tick so the clock stops once the screen is hidden; only a later
        // clockInView call starts it again.
        mHandler.removeMessages(msgKey1);
    }
}
