/*
 * Shows one teaching invitation passed in from the previous screen and lets the teacher accept it.
 * The invitation arrives as a Serializable extra under "application" and fills the text views. The
 * accept button posts its number with an accepted state, and a successful reply opens a dialog
 * reporting the count of accepted invitations, from which the teacher goes to the main screen.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.CustomDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.InvitedResult;
import com.bradalio.jkt.model.TeachingInviteBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;

import java.util.HashMap;

import okhttp3.Call;

public class GoldTeacherInviteDetailsActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvTrainaddress;
    TextView tvTrainunit;
    TextView tvName;
    TextView tvPhone;
    TextView tvYes;
    TextView tvNumber;
    TextView tvTraintime;
    TextView tvLevel;
    TextView tvOrgaTitle;
    TextView tvType;
    /**
     * Set once from the launching intent; submit reads its number, so accepting depends on this
     * extra having been supplied.
     */
    private TeachingInviteBean.ResultBean.ApplicationsBean application;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherjxyqdetails);
        llBack = findViewById(R.id.ll_back);
        tvTrainaddress = findViewById(R.id.tv_trainaddress);
        tvTrainunit = findViewById(R.id.tv_trainunit);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvYes = findViewById(R.id.tv_yes);
        tvNumber = findViewById(R.id.tv_number);
        tvTraintime = findViewById(R.id.tv_traintime);
        tvLevel = findViewById(R.id.tv_level);
        tvOrgaTitle = findViewById(R.id.tv_orga_title);
        tvType = findViewById(R.id.tv_type);
        // Both listeners delegate to onClickBack, which picks the action by view id.
        findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        Intent intent = getIntent();
        // Views are filled only when the extra is present; without it they keep their layout
        // defaults.
        application = (TeachingInviteBean.ResultBean.ApplicationsBean) intent.getSerializableExtra("application");
        if (application != null) {
            tvTrainaddress.setText(application.getAddress());
            tvTrainunit.setText(application.getOrganization());
            tvLevel.setText(application.getTrain_level());
            tvType.setText(application.getDanceTypeName());
            tvPhone.setText(application.getResponsible_phone());
            tvName.setText(application.getResponsible_person());
            tvNumber.setText(application.getNumber());
            tvTraintime.setText(application.getTrain_date());
        }
    }

    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_yes:
                submit();
                break;
        }
    }

    /**
     * Sends the invitation number with gold_teacher_state "1"; the number in the server's reply is
     * the ordinal shown in the dialog.
     */
    private void submit() {
        String number = application.getNumber();
        HashMap<String, String> params = new HashMap<>();
        params.put("number", number);
        params.put("gold_teacher_state", "1");
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_invited", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                InvitedResult invitedResult = new Gson().fromJson(response, InvitedResult.class);
                // A code other than "0" shows the server message, and the screen stays open so the
                // teacher can try again.
                if (invitedResult.getCode().equals("0")) {
                    String bilNumber = invitedResult.getResult().getNumber();
                    showCustomDialog(bilNumber);
                } else {
                    ToastUtils.showToast("接受邀请失败:" + invitedResult.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * The dialog's only button dismisses it and starts MainActivity; this activity is not finished
     * here.
     */
    private void showCustomDialog(String bilNumber) {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(GoldTeacherInviteDetailsActivity.this);
        customBuilder.setTitle("提示");
        customBuilder.setMessage("这是您接受的第"+bilNumber+"个培训班邀请");
        customBuilder.setNegativeButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(GoldTeacherInviteDetailsActivity.this, MainActivity.class);
                                startActivity(intent);
                            }
                        });
        customBuilder.create().show();
    }
}
