/*
 * Read-only detail screen for a finished invitation. It reads an ApplicationsBean from the
 * "application" intent extra, copies its fields into text views, and turns its status code into a
 * state icon and label. Nothing is fetched or changed here, and the back row only closes the
 * screen.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.TeachingInviteBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;

public class GoldTeacherInviteOverDetailsActivity extends BaseActivity{

    LinearLayout llBack;

    ImageView ivState;

    TextView tvState;

    TextView tvReason;

    TextView tvNumber;

    TextView tvLevel;

    TextView tvTrainunit;

    TextView tvTrainaddress;

    TextView tvTraintime;

    TextView tvName;

    TextView tvPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_invite_over);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        ivState = (ImageView) findViewById(R.id.iv_state);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvTrainunit = (TextView) findViewById(R.id.tv_trainunit);
        tvTrainaddress = (TextView) findViewById(R.id.tv_trainaddress);
        tvTraintime = (TextView) findViewById(R.id.tv_traintime);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTeacherInviteOverDetailsActivity.this.onViewClicked();
            }
        });

        // getSerializableExtra returns null when the extra is absent, and casting null gives null.
        // In that case the block below is skipped, and every view keeps what the layout gives it.
        TeachingInviteBean.ResultBean.ApplicationsBean applicationsBean = (TeachingInviteBean.ResultBean.ApplicationsBean) getIntent().getSerializableExtra("application");
        if(applicationsBean != null){
            tvTrainaddress.setText(applicationsBean.getAddress());
            tvTrainunit.setText(applicationsBean.getOrganization());
            tvLevel.setText(applicationsBean.getTrain_level());
            tvPhone.setText(applicationsBean.getResponsible_phone());
            tvName.setText(applicationsBean.getResponsible_person());
            tvNumber.setText(applicationsBean.getNumber());
            tvTraintime.setText(applicationsBean.getTrain_date());
            // Status is matched as a string. "1", "2" and "3" each set both the icon and the
            // label, and any other value leaves them as laid out. getStatus() must not return
            // null, because a switch on a null String throws NullPointerException.
            switch (applicationsBean.getStatus()){
                case "1":
                    ivState.setImageResource(R.mipmap.state_fail1);
                    tvState.setText("已接受邀请");
                    break;
                // "2" is the same state value that GoldTeacherInviteRefuseActivity sends when a
                // refusal is submitted.
                case "2":
                    ivState.setImageResource(R.mipmap.state_fail2);
                    tvState.setText("已拒绝邀请");
                    break;
                case "3":
                    ivState.setImageResource(R.mipmap.state_fail3);
                    tvState.setText("取消开班");
                    break;
            }
        }
    }

    /**
     * The back row's listener calls this, and it closes this screen through ActivityManagerUtils.
     */
    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }

}
