/*
 * Displays one leave application, passed in as the serializable "bean" extra by the record list
 * screen. Each field of the bean is copied into its own text view. The audit state code is mapped
 * to a coloured label, and a refusal reason row is shown only for rejected applications. The back
 * control closes the screen through ActivityManagerUtils.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.QingJia;
import com.bradalio.jkt.utils.ActivityManagerUtils;

/**
 * 类介绍：金牌老师请假详情
 */

public class GoldTeacherRecordDetailActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvNumber;
    TextView tvTrainDate;
    TextView tvAddress;
    TextView tvOrgae;
    TextView tvLevel;
    TextView tvPerson;
    TextView tvPhone;
    TextView tvState;
    TextView tvReason;
    LinearLayout llReason;
    TextView tvType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherqjdetali);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvTrainDate = (TextView) findViewById(R.id.tv_trainDate);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvOrgae = (TextView) findViewById(R.id.tv_orgae);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvState = (TextView) findViewById(R.id.tv_state);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        llReason = (LinearLayout) findViewById(R.id.ll_reason);
        tvType = (TextView) findViewById(R.id.tv_type);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(GoldTeacherRecordDetailActivity.this);
            }
        });
        // The "bean" extra must be present. It is used without a null check, so opening this
        // screen without it fails at the first setText.
        QingJia.ResultBean.ApplicationsBean bean = (QingJia.ResultBean.ApplicationsBean) getIntent().getSerializableExtra("bean");
        tvNumber.setText(bean.getNumber());
        tvTrainDate.setText(bean.getTrain_date());
        tvAddress.setText(bean.getAddress());
        tvOrgae.setText(bean.getOrganization());
        tvLevel.setText(bean.getTrain_level());
        tvPerson.setText(bean.getResponsible_person());
        tvPhone.setText(bean.getResponsible_phone());
        tvType.setText(bean.getDance_type());
        String state = bean.getAudit_state();
        // Starts empty, so an audit state outside "0"–"2" leaves the label blank and the text
        // colour at its layout default.
        String stateString = "";
        // The audit state must be non-null, because switching on a null String throws
        // NullPointerException. "0" is shown as pending in orange, "1" as passed in green and "2"
        // as not passed in red.
        switch (state) {
            case "0":
                tvState.setTextColor(Color.parseColor("#FF8438"));
                stateString = "审核中";
                break;
            case "1":
                tvState.setTextColor(Color.parseColor("#3FB743"));
                stateString = "已通过";
                break;
            case "2":
                tvState.setTextColor(Color.parseColor("#DD3D27"));
                stateString = "未通过";
                break;
        }
        tvState.setText(stateString);
        // Only state "2" shows the reason row, with the server's text after the 拒绝原因 prefix. Every
        // other state sets it to GONE so it takes no space in the layout.
        if (state.equals("2")) {
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText("拒绝原因：" + bean.getAudit_refuse_reason());
        } else {
            llReason.setVisibility(View.GONE);
        }
    }
}
