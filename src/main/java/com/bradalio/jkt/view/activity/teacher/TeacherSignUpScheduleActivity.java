/*
 * Shows the details and review progress of one sign-up application and lets the teacher cancel it
 * or sign up again. The application arrives from the list screen as the "applicationsBean" extra.
 * onCreate fills the text fields, loads the ID photo and certificate with Glide, and maps the
 * audit state to the third progress step via showSchedule and to the action button's text. The ID
 * photo, the action button and the back area all go through onClickBack. The photo opens
 * PhotoViewActivity, and a rejected application restarts sign-up at SignUpQrcodeActivity. Any
 * other state asks for confirmation in showMyDialog before cancel posts the application number for
 * deletion and closes the screen on success.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeacherBaoMingJinDu;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.activity.common.SignUpQrcodeActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师端查看个人报名进度
 */
public class TeacherSignUpScheduleActivity extends BaseActivity {
    LinearLayout ll_back;
    TextView tvTraintime;
    TextView tvTrainaddress;
    TextView tvTrainlevel;
    TextView tvLianxiren;
    TextView tvPhone;
    TextView tvReason;
    TextView tvCheck;
    TextView tvTrainorg;
    TextView tvNumber;
    TextView tvClassState;
    ImageView iv1;
    View line1;
    ImageView iv2;
    View line2;
    ImageView iv3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    LinearLayout llSchedule;
    ImageView ivPicture;
    TextView tvNation;
    TextView tvCer;
    ImageView ivCer;
    TextView tvType;
    TextView tvOrgaTitle;
    /**
     * Read once in onCreate from the intent. If the extra is absent it stays null: the views keep
     * their layout defaults, and taps on the photo and the action button do nothing.
     */
    private TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity applicationsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalteacherbmjd);
        ll_back = this.findViewById(R.id.ll_back);
        tvTraintime = this.findViewById(R.id.tv_traintime);
        tvTrainaddress = this.findViewById(R.id.tv_trainaddress);
        tvTrainlevel = this.findViewById(R.id.tv_trainlevel);
        tvLianxiren = this.findViewById(R.id.tv_lianxiren);
        tvPhone = this.findViewById(R.id.tv_phone);
        tvReason = this.findViewById(R.id.tv_reason);
        tvCheck = this.findViewById(R.id.tv_check);
        tvTrainorg = this.findViewById(R.id.tv_trainorg);
        tvNumber = this.findViewById(R.id.tv_number);
        tvClassState = this.findViewById(R.id.tv_class_state);
        iv1 = this.findViewById(R.id.iv_1);
        line1 = this.findViewById(R.id.line1);
        iv2 = this.findViewById(R.id.iv_2);
        line2 = this.findViewById(R.id.line2);
        iv3 = this.findViewById(R.id.iv_3);
        tv1 = this.findViewById(R.id.tv_1);
        tv2 = this.findViewById(R.id.tv_2);
        tv3 = this.findViewById(R.id.tv_3);
        llSchedule = this.findViewById(R.id.ll_schedule);
        ivPicture = this.findViewById(R.id.iv_picture);
        tvNation = this.findViewById(R.id.tv_nation);
        tvCer = this.findViewById(R.id.tv_cer);
        ivCer = this.findViewById(R.id.iv_cer);
        tvType = this.findViewById(R.id.tv_type);
        tvOrgaTitle = this.findViewById(R.id.tv_orga_title);

        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSignUpScheduleActivity.this.onClickBack(view);
            }
        });
        findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSignUpScheduleActivity.this.onClickBack(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TeacherSignUpScheduleActivity.this.onClickBack(view);
            }
        });
        applicationsBean = (TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity) getIntent().getSerializableExtra("applicationsBean");

        if (applicationsBean != null) {
            // Each null field is shown as an empty string rather than the text "null".
            tvTraintime.setText(applicationsBean.getTrain_date() == null ? "" : applicationsBean.getTrain_date());
            tvTrainaddress.setText(applicationsBean.getAddress() == null ? "" : applicationsBean.getAddress());
            tvTrainlevel.setText(applicationsBean.getTrain_level() == null ? "" : applicationsBean.getTrain_level());
            tvLianxiren.setText(applicationsBean.getResponsible_person() == null ? "" : applicationsBean.getResponsible_person());
            tvPhone.setText(applicationsBean.getResponsible_phone() == null ? "" : applicationsBean.getResponsible_phone());
            tvTrainorg.setText(applicationsBean.getOrganization() == null ? "" : applicationsBean.getOrganization());
            tvNumber.setText(applicationsBean.getNumber() == null ? "" : applicationsBean.getNumber());
            tvClassState.setText(applicationsBean.getClassStatusLabel() != null ? applicationsBean.getClassStatusLabel() : "");
            String cancelShow = applicationsBean.getCancel_show();
            String danceType = applicationsBean.getDance_type();
            tvType.setText(danceType);
            String isChina = applicationsBean.getIsChina();
            String cerPicture = applicationsBean.getCertificate78url();
            String picture = applicationsBean.getId_picture_img();
            // The nation row is shown only when isChina is non-empty and equals "0". Any other
            // value, including empty or null, hides it.
            if (!MyUtils.isStringEmpty(isChina) && isChina.equals("0")) {
                tvNation.setVisibility(View.VISIBLE);
                tvNation.setText("民族：" + applicationsBean.getNation());
            } else {
                tvNation.setVisibility(View.GONE);
            }
            // The ID photo is loaded only for a non-empty URL; otherwise the image view keeps
            // whatever the layout gives it.
            if(!MyUtils.isStringEmpty(picture)){
                Glide.with(this).load(picture).into(ivPicture);
            }
            // The certificate label and image are shown or hidden together, depending on whether a
            // certificate URL is present.
            if (!MyUtils.isStringEmpty(cerPicture)) {
                tvCer.setVisibility(View.VISIBLE);
                ivCer.setVisibility(View.VISIBLE);
                Glide.with(this).load(cerPicture).into(ivCer);
            } else {
                tvCer.setVisibility(View.GONE);
                ivCer.setVisibility(View.GONE);
            }
            String state = applicationsBean.getAudit_state();
            // Maps the audit state to the progress display and the action button. "0" and "1"
            // offer cancellation, "2" shows the refusal reason and offers to sign up again, and
            // "4" marks the application as failed. Any other value, such as "3", hides the whole
            // progress area.
            switch (state) {
                case "0":
                    showSchedule("审核中");
                    tvReason.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.VISIBLE);
                    tvCheck.setText("取消报名");
                    break;
                case "1":
                    showSchedule("已通过");
                    tvReason.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.VISIBLE);
                    tvCheck.setText("取消报名");
                    break;
                case "2":
                    showSchedule("未通过");
                    tvReason.setVisibility(View.VISIBLE);
                    tvCheck.setVisibility(View.VISIBLE);
                    tvCheck.setText("重新报名");
                    tvReason.setText("未通过原因：" + applicationsBean.getAudit_refuse_reason());
                    break;
                case "4":
                    showSchedule("报名失败");
                    tvReason.setVisibility(View.GONE);
                    // The visibility set in these cases is overridden by the cancelShow check
                    // right after the switch; only the button text chosen here survives.
                    tvCheck.setVisibility(View.GONE);
                    tvCheck.setText("取消报名");
                    break;
                default:
                    tvReason.setVisibility(View.GONE);
                    tvCheck.setVisibility(View.GONE);
                    llSchedule.setVisibility(View.GONE);
                    break;

            }
            // Runs after the switch and decides the action button's visibility for every state:
            // "0" hides it, anything else, including null, shows it. Example: state "4" with
            // cancelShow "1" ends with the button visible and labelled "取消报名". State "2" with
            // cancelShow "0" hides the re-sign-up button.
            if (cancelShow!=null && cancelShow.equals("0")){
                tvCheck.setVisibility(View.GONE);
            }else {
                tvCheck.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only changes the third step (iv3, tv3) and the connector line2; the first two steps keep
     * their layout appearance. "审核中" keeps tv3's existing text and dims it and the line with #4D
     * white, an alpha of 0x4D out of 0xFF, about 30%. A label not listed changes nothing.
     */
    private void showSchedule(String string) {
        switch (string) {
            case "审核中":
                iv3.setImageResource(R.mipmap.icon_selected4);
                tv3.setTextColor(Color.parseColor("#4DFFFFFF"));
                line2.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
                break;
            case "已通过":
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                tv3.setText("已通过");
                line2.setBackgroundColor(Color.WHITE);
                break;
            case "未通过":
                iv3.setImageResource(R.mipmap.icon_selected2);
                tv3.setTextColor(Color.WHITE);
                tv3.setText("未通过");
                line2.setBackgroundColor(Color.WHITE);
                break;
            case "报名失败":
                iv3.setImageResource(R.mipmap.icon_selected2);
                tv3.setTextColor(Color.WHITE);
                tv3.setText("报名失败");
                line2.setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * Single click handler for the ID photo, the action button and the back area, dispatched by
     * view id.
     */
    public void onClickBack(View view) {
        int id = view.getId();
        if (id == R.id.iv_picture) {
            if (applicationsBean != null) {
                String picture = applicationsBean.getId_picture_img();
                if (!MyUtils.isStringEmpty(picture)){
                    // Opens the full-size viewer with the same URL that was loaded into the
                    // thumbnail.
                    Intent intent1 = new Intent(this,PhotoViewActivity.class);
                    intent1.putExtra("picture",picture);
                    startActivity(intent1);
                }
            }
        } else if (id == R.id.tv_check) {
            if (applicationsBean != null) {
                // A rejected application ("2") leads to a new sign-up instead of a cancellation.
                // Every other state that reaches here goes through the confirmation dialog first.
                if (applicationsBean.getAudit_state().equals("2")) {
                    Intent intent = new Intent(this, SignUpQrcodeActivity.class);
                    startActivity(intent);
                } else {
                    showMyDialog();
                }
            }
        } else if (id == R.id.ll_back) {
            // Back closes this screen through ActivityManagerUtils.
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }

    /**
     * Asks the server to delete the application identified by its number. On code "0" it shows a
     * toast and closes this screen, returning to the list, which reloads in its onResume. Any
     * other code shows the server's message. A reply that cannot be parsed shows a retry toast.
     * Request errors produce no feedback.
     */
    private void cancel() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("number", applicationsBean.getNumber());
        String url = "https://203.0.113.1/jkt-api/teacher_apply_del";
        BaseHttpUtils.post(this, url, paramsMap, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // JSONObject.get throws JSONException when "code" or "message" is missing, so
                    // a reply without them ends in the catch block's retry toast.
                    String code = (String) json.get("code");
                    String msg = (String) json.get("message");
                    if (code.equals("0")) {
                        ToastUtils.showToast("取消报名成功");
                        ActivityManagerUtils.getInstance().finishActivity(TeacherSignUpScheduleActivity.this);
                    } else {
                        ToastUtils.showToast("取消报名失败：" + msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("取消报名失败，请重试");
                }
            }
        });
    }

    /**
     * 显示确认弹窗
     */
    private void showMyDialog() {
        // The dialog reports the choice as an int: 1 runs cancel(). 0 and every other value do
        // nothing, because default falls through into case 0 and breaks.
        ConfirmDialog myDialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int which) {
                switch (which) {
                    case 1:
                        //Yes 表示确认
                        cancel();
                        break;
                    default:
                    case 0:
                        //No 表示取消
                        break;
                }
            }
        });
        // Prompt asking the teacher to confirm cancelling this training sign-up.
        myDialog.setContent("确定取消本次培训报名吗？");
        myDialog.setCancelable(false);
        myDialog.show();

    }
}
