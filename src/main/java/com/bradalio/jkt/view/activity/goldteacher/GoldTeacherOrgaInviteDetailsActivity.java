/*
 * Shows one organisation cooperation invitation, received as a serialized "application" extra, and
 * lets the gold teacher accept or reject it. onCreate fills the organisation name, the contact and
 * legal-person lines, the expiry in days, the invite date and a dance-type label, and keeps the
 * invitation id. Accept posts straight away with type "1". Reject first opens a confirm dialog and
 * posts type "0" only if the user confirms. The screen makes no fetch of its own, so everything
 * displayed comes from the intent.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.OrgaInvitedResult;
import com.bradalio.jkt.model.TeachingOrgaInviteBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 机构合作邀请详情页
 */
public class GoldTeacherOrgaInviteDetailsActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvName;
    TextView tvPeople;
    TextView tvPhone;
    TextView tvPeople1;
    TextView tvPhone1;
    TextView tvTime;
    TextView tvDate;
    TextView tvAccept;
    TextView tvRefuse;
    TextView tvNote;
    TextView tvType;

    /**
     * This default is kept when no "application" extra is present, and it is then sent as
     * invitation_id.
     */
    private String id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_orga_invite_detail);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPeople = (TextView) findViewById(R.id.tv_people);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvPeople1 = (TextView) findViewById(R.id.tv_people1);
        tvPhone1 = (TextView) findViewById(R.id.tv_phone1);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvAccept = (TextView) findViewById(R.id.tv_accept);
        tvRefuse = (TextView) findViewById(R.id.tv_refuse);
        tvNote = (TextView) findViewById(R.id.tv_note);
        tvType = (TextView) findViewById(R.id.tv_type);
        findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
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


        // A missing extra gives null, which leaves every text view as the layout defines it.
        TeachingOrgaInviteBean.ResultEntity application = (TeachingOrgaInviteBean.ResultEntity) getIntent().getSerializableExtra("application");

        if (application != null) {
            tvName.setText(application.getRecommendOrgName());
            tvPeople.setText("负责人：" + application.getTrainTeacherLinkName());
            tvPeople1.setText("法人：" + application.getLegalPersonName());
            tvPhone.setText("电话：" + application.getTrainTeacherLinkPhone());
            tvPhone1.setText("电话：" + application.getLegalPersonPhone());
            // The expiry value is shown as a number of days, both here and in the note below.
            tvTime.setText("失效时间：" + application.getFailureTime() + "天");
            tvDate.setText("邀请日期：" + application.getCreateDate());
            tvNote.setText("*注意：如果不做任何操作，此邀请将于" + application.getFailureTime() + "天后失效。");

            this.id = application.getId();
            // The integer type chooses the label text and its background shape. Values other than
            // 1 to 4 leave tvType unchanged.
            int dance_type_id = application.getType();

            switch (dance_type_id) {
                case 1:
                    tvType.setText("舞蹈种类：中国舞");
                    tvType.setBackgroundResource(R.drawable.shape_bg_zgw2);
                    break;
                case 2:
                    tvType.setText("舞蹈种类：天使芭蕾");
                    tvType.setBackgroundResource(R.drawable.shape_bg_tsbl2);
                    break;
                case 3:
                    tvType.setText("舞蹈种类：健康养生舞");
                    tvType.setBackgroundResource(R.drawable.shape_bg_jkys2);
                    break;
                case 4:
                    tvType.setText("舞蹈种类：宝宝宝");
                    tvType.setBackgroundResource(R.drawable.shape_bg_bbb2);
                    break;
            }


        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_accept:
                // Accepting has no confirmation step, unlike rejecting.
                iniviteOperation("1");
                break;
            case R.id.tv_refuse:
                showMyDialog();
                break;
        }

    }

    /**
     * 确认对话框（拒绝）
     */
    private void showMyDialog() {
        // In the inflated dialog layout, tv_data is the confirm button, tv_dismiss cancels and
        // tv_note holds the prompt.
        View view = getLayoutInflater().inflate(R.layout.dialog_submit_cancel, null);
        TextView tv_note = (TextView) view.findViewById(R.id.tv_note);
        TextView tv_data = (TextView) view.findViewById(R.id.tv_data);
        TextView tv_dismiss = (TextView) view.findViewById(R.id.tv_dismiss);
        // 提示语
        tv_note.setText("确认拒绝该单位合作邀请");

        // The variable is final so the anonymous listeners below can dismiss the dialog.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);
        dialog.show();
        tv_data.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the request is sent, so it does not stay
                        // open while waiting for the reply.
                        dialog.dismiss();
                        iniviteOperation("0");
                    }
                });

        tv_dismiss.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 处理邀请
     *
     * @param type 0拒绝 1接受
     */
    private void iniviteOperation(String type) {
        HashMap<String, String> informationMap = new HashMap<>();
        // The id stored in onCreate, or the default "0", identifies which invitation the server
        // should update.
        informationMap.put("invitation_id", id + "");
        informationMap.put("type", type);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_invitation_operation", informationMap, true, new
                HttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        OrgaInvitedResult bean = new Gson().fromJson(response, OrgaInvitedResult.class);
                        // A code of "0" closes the screen. Any other code keeps the screen open
                        // and shows the server's message in a toast.
                        if (bean.getCode().equals("0")) {
                            ToastUtils.showToast("接受成功");
                            ActivityManagerUtils.getInstance().finishActivity(GoldTeacherOrgaInviteDetailsActivity.this);
                        } else {
                            ToastUtils.showToast("接受失败:" + bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {

                    }
                });

    }

}
