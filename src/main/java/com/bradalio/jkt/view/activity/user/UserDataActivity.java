/*
 * Shows a read-only profile built from a TeacherData.ResultBean passed in the launching Intent
 * under "result". onCreate binds the views and the two click handlers, then hands the bean to
 * initData, which fills the text fields and uses the nationality to decide whether and how the
 * passport row appears. initData also stores the passport image address in a field, so
 * onViewClicked can later pass it to PhotoViewActivity. If the extra is absent, every view keeps
 * its layout default.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.TeacherData;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

/**
 * 文件描述: 用户资料
 **/
public class UserDataActivity extends BaseActivity {

    TextView tvGender;
    ImageView ivPassport;
    /**
     * Passport image address written by initData and read by onViewClicked when the image is
     * tapped; it stays null if no "result" extra was supplied.
     */
    private String passport;
    TextView tvBirthday;
    RelativeLayout llBirthday;
    LinearLayout llBack;
    TextView tvNote;
    TextView tvName;
    RelativeLayout llName;
    TextView tvCountry;
    RelativeLayout llCountry;
    TextView tvCardtype;
    RelativeLayout llCardtype;
    TextView tvCardId;
    RelativeLayout llCardId;
    RelativeLayout llGender;
    TextView tvPassport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalteacherdata);
        llBack = findViewById(R.id.ll_back);
        tvNote = findViewById(R.id.tv_note);
        tvName = findViewById(R.id.tv_name);
        llName = findViewById(R.id.ll_name);
        tvCountry = findViewById(R.id.tv_country);
        llCountry = findViewById(R.id.ll_country);
        tvCardtype = findViewById(R.id.tv_cardtype);
        llCardtype = findViewById(R.id.ll_cardtype);
        tvCardId = findViewById(R.id.tv_cardId);
        llCardId = findViewById(R.id.ll_cardId);
        tvGender = findViewById(R.id.tv_gender);
        llGender = findViewById(R.id.ll_gender);
        tvBirthday = findViewById(R.id.tv_birthday);
        llBirthday = findViewById(R.id.ll_birthday);
        tvPassport = findViewById(R.id.tv_passport);
        ivPassport = findViewById(R.id.iv_passport);
        // Both the passport image and the back row route to onViewClicked, which chooses the
        // action by view id.
        findViewById(R.id.iv_passport).setOnClickListener(new View.OnClickListener() {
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

        // The extra must be the Serializable ResultBean, or this cast throws ClassCastException. A
        // missing extra gives null and skips initData, leaving the layout defaults on screen.
        TeacherData.ResultBean resultBean = (TeacherData.ResultBean) getIntent().getSerializableExtra("result");

        if (resultBean != null) {
            initData(resultBean);
        }
    }

    /**
     * Each text is written only when MyUtils.isStringEmpty rejects it, so empty values keep the
     * layout's placeholder text. Only the country and card-type rows are hidden when empty; the
     * name, gender, birthday and id number rows always stay visible.
     */
    private void initData(TeacherData.ResultBean resultBean) {
        String name = resultBean.getName();
        String gender = resultBean.getGender();
        String birthday = resultBean.getBirthday();
        String nationality = resultBean.getNationality();
        String id_number = resultBean.getId_number();
        String id_type = resultBean.getId_type();
        passport = resultBean.getPassport();

        if (!MyUtils.isStringEmpty(name)) {
            tvName.setText(name);
        }

        if (!MyUtils.isStringEmpty(gender)) {
            // Only the exact string "0" shows male; any other non-empty value, for example "1",
            // shows female.
            tvGender.setText(gender.equals("0") ? "男" : "女");
        }

        if (!MyUtils.isStringEmpty(birthday)) {
            tvBirthday.setText(birthday);
        }

        if (!MyUtils.isStringEmpty(nationality)) {
            tvCountry.setText(nationality);
            // The nationality selects the passport row. Mainland values hide both the label and
            // the image. Hong Kong, Macau and Taiwan show the mainland travel permit label, and
            // any other value shows the passport label. In those last two cases the row is changed
            // only when a passport address exists; otherwise it keeps its layout visibility.
            switch (nationality) {
                case "中国大陆":
                case "中国":
                    tvPassport.setVisibility(View.GONE);
                    ivPassport.setVisibility(View.GONE);
                    break;
                case "中国香港":
                case "中国澳门":
                case "中国台湾":
                    if (!MyUtils.isStringEmpty(passport)) {
                        tvPassport.setVisibility(View.VISIBLE);
                        tvPassport.setText("港澳台居民来往大陆通行证");
                        ivPassport.setVisibility(View.VISIBLE);
                        // Glide loads the address asynchronously into the image, tied to this
                        // activity's lifecycle.
                        Glide.with(this).load(passport).into(ivPassport);
                    }
                    break;
                default:
                    if (!MyUtils.isStringEmpty(passport)) {
                        tvPassport.setText("护照");
                        tvPassport.setVisibility(View.VISIBLE);
                        ivPassport.setVisibility(View.VISIBLE);
                        Glide.with(this).load(passport).into(ivPassport);
                    }
                    break;
            }
        } else {
            // With no nationality the whole country row is hidden, and the passport row is left at
            // its layout default.
            llCountry.setVisibility(View.GONE);
        }

        if (!MyUtils.isStringEmpty(id_type)) {
            tvCardtype.setText(id_type);
        } else {
            llCardtype.setVisibility(View.GONE);
        }

        if (!MyUtils.isStringEmpty(id_number)) {
            tvCardId.setText(id_number);
        }
    }

    /**
     * Public so the anonymous listeners can call it. Tapping the passport opens PhotoViewActivity
     * with the stored address under "picture"; the back row closes this screen through
     * ActivityManagerUtils.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_passport) {
            Intent intent = new Intent(UserDataActivity.this, PhotoViewActivity.class);
            intent.putExtra("picture", passport);
            startActivity(intent);
        } else if (id == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }
}
