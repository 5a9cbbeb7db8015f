/*
 * Shows one invigilation record read-only. onCreate reads the "id" extra and, when it is present,
 * initData fetches the record by that id; on success initView fills five text views. A transport
 * error, or a reply without code "0" and a result, shows a prompt dialog instead.
 */
package com.bradalio.jkt.view.activity.invigilator;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.InvigilatorDetailBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;

import java.util.HashMap;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.Call;

public class InvigilatorDetailActivity extends BaseActivity {
    private LinearLayout llBack;
    private TextView tvName;
    private TextView tvNumber;
    private TextView tvDate;
    private TextView tvPerson;
    private TextView tvPhone;
    private RecyclerView rlImages;
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoConfig();
        setContentView(R.layout.activity_invigilator_detail);
        llBack = findViewById(R.id.ll_back);

        tvName = findViewById(R.id.tv_name);
        tvNumber = findViewById(R.id.tv_number);
        tvDate = findViewById(R.id.tv_date);
        tvPerson = findViewById(R.id.tv_person);
        tvPhone = findViewById(R.id.tv_phone);

        rlImages = findViewById(R.id.rl_images);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(InvigilatorDetailActivity.this);
            }
        });

        promptBoxDialog = new PromptBoxDialog(this);
        // With a missing or empty id no request is made, and the views keep the text from the
        // layout.
        String id = getIntent().getStringExtra("id");
        if (!MyUtils.isStringEmpty(id)) {
            initData(id);
        }

    }

    private void initData(String id) {
        HashMap<String, String> params = new HashMap<>();
        // The id is appended to the path as the last segment, and no query parameters are sent.
        BaseHttpUtils.get(InvigilatorDetailActivity.this, "https://203.0.113.10/jkt-api/jkt/live/" + id, params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                promptBoxDialog.setContent("服务器忙，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                InvigilatorDetailBean bean = new Gson().fromJson(response, InvigilatorDetailBean.class);
                // Gson yields null for an empty body, and each link is checked before use, so a
                // null bean, a missing code or a missing result all reach the failure dialog
                // instead of throwing.
                if (bean != null && bean.getCode() != null && bean.getCode().equals("0") && bean.getResult() != null) {
                    InvigilatorDetailBean.ResultBean resultBean = bean.getResult();
                    initView(resultBean);
                } else {
                    promptBoxDialog.setContent("详情获取失败，请重试");
                    promptBoxDialog.show();
                }
            }
        });

    }

    /**
     * Any empty or null field is shown as "暂无" rather than as a blank view.
     */
    private void initView(InvigilatorDetailBean.ResultBean bean) {
        tvName.setText(MyUtils.isStringEmpty(bean.getExamSerialName()) ? "暂无" : bean.getExamSerialName());
        tvNumber.setText(MyUtils.isStringEmpty(bean.getExamSerialNo()) ? "暂无" : bean.getExamSerialNo());
        tvDate.setText(MyUtils.isStringEmpty(bean.getBeginDate()) ? "暂无" : bean.getBeginDate());

        tvPerson.setText(MyUtils.isStringEmpty(bean.getResponsibleName()) ? "暂无" : bean.getResponsibleName());
        tvPhone.setText(MyUtils.isStringEmpty(bean.getResponsiblePhone()) ? "暂无" : bean.getResponsiblePhone());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The design size is applied again whenever the new orientation is anything but landscape.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            autoConfig();
        }
    }

    /**
     * Uses the same design sizes as the add screen: 650x1024 dp on tablets and 375x667 on phones,
     * based on width and ignoring the system font scale.
     */
    private void autoConfig() {
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        if (MyUtils.isPad(this)) {
            autoSizeConfig.setDesignWidthInDp(650);
            autoSizeConfig.setDesignHeightInDp(1024);
        } else {
            autoSizeConfig.setDesignWidthInDp(375);
            autoSizeConfig.setDesignHeightInDp(667);
        }
        autoSizeConfig.setExcludeFontScale(true);
        autoSizeConfig.setBaseOnWidth(true);
    }
}
