/*
 * Shows the gold teacher's saved profile. Each time the screen resumes it posts a query, parses
 * the JSON reply with Gson into GoldTeacherData and, when the code is "0" and a result is present,
 * copies the fields into the text and image views. The parsed result and the two image URLs are
 * kept in fields so the click handler can pass them on later. The two images open
 * PhotoViewActivity for a full view, and the next button hands the whole result to
 * GoldTeacherSetDataActivity. Every click listener funnels into onClickBack, which picks the
 * action by view id.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherData;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import okhttp3.Call;

public class GoldTeacherDataActivity extends BaseActivity {
    LinearLayout llBack;
    TextView tvNext;
    TextView tvAuditState;
    TextView tvReason;
    LinearLayout llAuditState;
    TextView tvName;
    TextView tvCardId;
    TextView tvPhone;
    TextView tvBirthday;
    TextView tvGender;
    TextView tvNation;
    TextView tvAddress;
    TextView tvStreet;
    TextView tvEducation;
    TextView tvVitae;
    ImageView ivPicture;
    ImageView ivCard01;
    /**
     * Last successfully loaded profile; it stays null until a query succeeds and is what the next
     * button forwards for editing.
     */
    private GoldTeacherData.ResultBean resultBean;
    /**
     * URL from getId_front, set in initView and passed to PhotoViewActivity when ivCard01 is
     * tapped.
     */
    private String card01;
    /**
     * URL from getId_picture, set in initView and passed to PhotoViewActivity when ivPicture is
     * tapped.
     */
    private String picture;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherdata);
        llBack = findViewById(R.id.ll_back);
        tvNext = findViewById(R.id.tv_next);
        tvAuditState = findViewById(R.id.tv_audit_state);
        tvReason = findViewById(R.id.tv_reason);
        llAuditState = findViewById(R.id.ll_audit_state);
        tvName = findViewById(R.id.tv_name);
        tvCardId = findViewById(R.id.tv_cardId);
        tvPhone = findViewById(R.id.tv_phone);
        tvBirthday = findViewById(R.id.tv_birthday);
        tvGender = findViewById(R.id.tv_gender);
        tvNation = findViewById(R.id.tv_nation);
        tvAddress = findViewById(R.id.tv_address);
        tvStreet = findViewById(R.id.tv_street);
        tvEducation = findViewById(R.id.tv_education);
        tvVitae = findViewById(R.id.tv_vitae);
        ivCard01 = findViewById(R.id.iv_card01);
        ivPicture = findViewById(R.id.iv_picture);
        // Clicks are registered here but handled in onClickBack, so a new clickable view needs
        // both a listener here and a matching case there.
        findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.iv_card01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refetches the profile whenever the screen
        // returns to the foreground, such as after coming back from the edit screen, so saved
        // changes appear.
        initData();
    }

    private void initData() {
        BaseHttpUtils.post(GoldTeacherDataActivity.this, "https://203.0.113.10/jkt-api/gold_teacher_query", null, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                GoldTeacherData goldTeacherData = new Gson().fromJson(response, GoldTeacherData.class);
                // Success needs a non-null reply, a code of exactly "0" and a result; any other
                // outcome shows a retry toast and leaves the views as they were.
                if (goldTeacherData != null && goldTeacherData.getCode() != null && goldTeacherData.getCode().equals("0") && goldTeacherData.getResult() != null) {
                    resultBean = goldTeacherData.getResult();
                    initView(resultBean);
                } else {
                    ToastUtils.showToast("个人资料获取失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Each field is written only when MyUtils.isStringEmpty reports content, so a blank server
     * value leaves whatever the layout or an earlier load put there.
     */
    private void initView(GoldTeacherData.ResultBean result) {
        String name, gender, birthday, street;
        name = result.getName();
        gender = result.getGender();
        birthday = result.getBirthday();
        street = result.getStreet();
        card01 = result.getId_front();
        picture = result.getId_picture();
        String province = result.getProvince_name();
        String city = result.getCity_name();
        String district = result.getDistrict_name();
        String address = "";
        // The region line is built only when province, city and district are all present, and they
        // are joined with no separator; if any one is missing, the placeholder "暂无" replaces a
        // partial address.
        if (!MyUtils.isStringEmpty(province) && !MyUtils.isStringEmpty(city) && !MyUtils.isStringEmpty(district)) {
            address = province+city+district;
        } else {
            address = "暂无";
        }
        if (!MyUtils.isStringEmpty(name)) {
            tvName.setText(name);
        }
        if (!MyUtils.isStringEmpty(gender)) {
            // Gender code "0" shows 男, and any other non-empty code shows 女.
            tvGender.setText(gender.equals("0")?"男":"女");
        }
        if (!MyUtils.isStringEmpty(birthday)) {
            tvBirthday.setText(birthday);
        }
        if (!MyUtils.isStringEmpty(result.getId_number())) {
            tvCardId.setText(result.getId_number());
        }
        if (!MyUtils.isStringEmpty(result.getPhone())) {
            tvPhone.setText(result.getPhone());
        }
        if (!MyUtils.isStringEmpty(result.getResume())) {
            tvVitae.setText(result.getResume());
        }
        if (!MyUtils.isStringEmpty(result.getEducation())) {
            tvEducation.setText(result.getEducation());
        }
        if (!MyUtils.isStringEmpty(address)) {
            tvAddress.setText(address);
        }
        if (!MyUtils.isStringEmpty(street)) {
            tvStreet.setText(street);
        }
        if (!MyUtils.isStringEmpty(result.getNation())) {
            tvNation.setText(result.getNation());
        }
        // Glide shows a placeholder drawable while fetching; the URL was stored above so a tap can
        // open the same image full size.
        if (!MyUtils.isStringEmpty(picture)) {
            Glide.with(this).load(picture).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivPicture);
        }
        if (!MyUtils.isStringEmpty(card01)) {
            Glide.with(this).load(card01).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivCard01);
        }

    }

    /**
     * Dispatches every click by view id. Back closes through ActivityManagerUtils, the two images
     * open PhotoViewActivity with their URL under the "picture" extra, and next opens the edit
     * screen.
     */
    public void onClickBack(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.iv_picture:
                intent = new Intent(GoldTeacherDataActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", picture);
                startActivity(intent);
                break;
            case R.id.iv_card01:
                intent = new Intent(GoldTeacherDataActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", card01);
                startActivity(intent);
                break;
            case R.id.tv_next:
                intent = new Intent(GoldTeacherDataActivity.this, GoldTeacherSetDataActivity.class);
                // Forwards the last loaded result; before the first successful query this is null.
                intent.putExtra("resultBean", resultBean);
                startActivity(intent);
                break;
        }
    }
}
