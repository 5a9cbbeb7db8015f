/*
 * Shows the details of one teacher training record that the list screen passes in: its progress
 * steps, any rejection reason and two certificate images. The record arrives as a serializable
 * intent extra under the key "bean". initData reads it again on every onResume, fills the text
 * fields, maps the numeric result code to a status label and hands that label to showSchedule to
 * light up the step indicators. Tapping either certificate image opens PhotoViewActivity with that
 * image's URL, and the back row closes the screen. Both paths go through onViewClicked, which
 * reads the stored resultsBean.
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
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.TeacherResult;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

public class TeacherResultDetailActivity extends BaseActivity {

    ImageView ivZhuce;
    ImageView ivShizi;
    LinearLayout llBack;
    TextView tvAddress;
    TextView tvPhone;
    TextView tvPerson;
    TextView tvLevel;
    TextView tvTime;
    TextView tvOrga;
    TextView tvNumber;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    View line1;
    View line2;
    View line3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tvReason;
    LinearLayout llSchedule;
    TextView tvType;
    TextView tvOrgaTitle;
    TextView tvTitle;
    /**
     * Record shown on this screen; it is set on each initData call and read by onViewClicked to
     * get the certificate URLs.
     */
    private TeacherResult.ResultBean.ResultsBean resultsBean;
    private TextView tvCourseContent;
    private TextView tvCourseSchedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        llBack = findViewById(R.id.ll_back);
        tvNumber = findViewById(R.id.tv_number);
        tvTime = findViewById(R.id.tv_time);
        tvOrga = findViewById(R.id.tv_orga);
        tvAddress = findViewById(R.id.tv_address);
        tvPerson = findViewById(R.id.tv_person);
        tvPhone = findViewById(R.id.tv_phone);
        tvLevel = findViewById(R.id.tv_level);
        ivShizi = findViewById(R.id.iv_shizi);
        ivZhuce = findViewById(R.id.iv_zhuce);
        iv1 = findViewById(R.id.iv_1);
        line1 = findViewById(R.id.line1);
        iv2 = findViewById(R.id.iv_2);
        line2 = findViewById(R.id.line2);
        iv3 = findViewById(R.id.iv_3);
        line3 = findViewById(R.id.line3);
        iv4 = findViewById(R.id.iv_4);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        llSchedule = findViewById(R.id.ll_schedule);
        tvReason = findViewById(R.id.tv_reason);
        tvType = findViewById(R.id.tv_type);
        tvOrgaTitle = findViewById(R.id.tv_orga_title);
        tvTitle = findViewById(R.id.tv_title);
        tvCourseContent=findViewById(R.id.tv_course_content);
        tvCourseSchedule=findViewById(R.id.tv_course_schedule);

        // All three clickable views hand off to onViewClicked, which tells them apart by view id.
        findViewById(R.id.iv_zhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.iv_shizi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });



    }

    /**
     * Data is bound here rather than in onCreate, so the fields are filled again from the same
     * intent each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        Intent intent=getIntent();
        // The key "bean" must match the extra that TeacherResultListActivity puts when an item is
        // tapped; a missing extra leaves resultsBean null and falls through to the toast below.
        resultsBean = (TeacherResult.ResultBean.ResultsBean) intent.getSerializableExtra("bean");
        if(resultsBean!=null){
            String number = resultsBean.getNumber();
            tvNumber.setText(number);
            tvTime.setText(resultsBean.getTrain_date());
            tvOrga.setText(resultsBean.getOrganization());
            tvAddress.setText(resultsBean.getAddress());
            tvPerson.setText(resultsBean.getResponsible_person());
            tvPhone.setText(resultsBean.getResponsible_phone());
            tvLevel.setText(resultsBean.getTrain_level());
            tvType.setText(resultsBean.getDanceTypeName());
            // Empty course content or schedule falls back to a fixed placeholder text instead of
            // leaving the field blank.
            tvCourseContent.setText(MyUtils.isStringEmpty(resultsBean.getCourseContent())?"暂无":resultsBean.getCourseContent());
            tvCourseSchedule.setText(MyUtils.isStringEmpty(resultsBean.getCourseSchedule())?"暂无":resultsBean.getCourseSchedule());

            // Result codes "0" to "4" each map to one status label, and showSchedule switches on
            // that label again; any other code hides the whole step row, e.g. "5" sets llSchedule
            // to GONE.
            String result = resultsBean.getResult();
            switch (result) {
                case "0":
                    showSchedule("已备案");
                    break;
                case "1":
                    showSchedule("未通过");
                    break;
                case "2":
                    showSchedule("培训中");
                    break;
                case "3":
                    showSchedule("考试中");
                    break;
                case "4":
                    showSchedule("审核中");
                    break;
                default:
                    llSchedule.setVisibility(View.GONE);
                    break;
            }
            String resultBackInfo = resultsBean.getResultBackInfo();
            // The reason line is shown only when the back info is non-empty, with a fixed label in
            // front; otherwise it is hidden so no bare label remains.
            if(!MyUtils.isStringEmpty(resultBackInfo)){
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText("未通过原因："+resultBackInfo);
            }else{
                tvReason.setVisibility(View.GONE);
            }

            String certificate = resultsBean.getCertificate();
            String member_certificate = resultsBean.getMember_certificate();
            // Each certificate image is hidden when its URL is empty, otherwise Glide loads it
            // with a loading placeholder; the two checks are independent, so either image, both or
            // neither may show.
            if(!MyUtils.isStringEmpty(certificate)){
                ivShizi.setVisibility(View.VISIBLE);
                Glide.with(TeacherResultDetailActivity.this).load(certificate).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivShizi);
            }else{
                ivShizi.setVisibility(View.GONE);
            }
            if(!MyUtils.isStringEmpty(member_certificate)){
                ivZhuce.setVisibility(View.VISIBLE);
                Glide.with(TeacherResultDetailActivity.this).load(member_certificate).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivZhuce);
            }else{
                ivZhuce.setVisibility(View.GONE);
            }
        }else{
            // Without a record nothing is bound and every view keeps its layout default.
            ToastUtils.showToast("进度查询失败，请返回重试");
        }
    }

    /**
     * Highlights progress steps by setting step icons to icon_selected1, step text to white and
     * connector lines to white. It only ever sets highlighted values and never resets any, so
     * every label starts from the layout's default look. Step 1 (iv1/tv1) is set only for the
     * training label. The exam label lights step 2 and line1, and review lights steps 2–3 with
     * line1–2. Both final labels light steps 2–4 with all three lines and write the label into
     * tv4. An unknown label changes nothing.
     */
    private void showSchedule(String status) {
        switch (status) {
            case "已备案":
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                line2.setBackgroundColor(Color.WHITE);
                iv4.setImageResource(R.mipmap.icon_selected1);
                tv4.setTextColor(Color.WHITE);
                tv4.setText("已备案");
                line3.setBackgroundColor(Color.WHITE);
                break;
            case "未通过":
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                line2.setBackgroundColor(Color.WHITE);
                // The failed outcome differs from the filed one only in using icon_selected2 for
                // the last step.
                iv4.setImageResource(R.mipmap.icon_selected2);
                tv4.setTextColor(Color.WHITE);
                tv4.setText("未通过");
                line3.setBackgroundColor(Color.WHITE);
                break;
            case "培训中":
                iv1.setImageResource(R.mipmap.icon_selected1);
                tv1.setTextColor(Color.WHITE);
                break;
            case "考试中":
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                break;
            case "审核中":
                iv2.setImageResource(R.mipmap.icon_selected1);
                tv2.setTextColor(Color.WHITE);
                line1.setBackgroundColor(Color.WHITE);
                iv3.setImageResource(R.mipmap.icon_selected1);
                tv3.setTextColor(Color.WHITE);
                line2.setBackgroundColor(Color.WHITE);
                break;
        }
    }


    /**
     * Both image branches pass the stored certificate URL under the "picture" key; the back branch
     * ends the screen through ActivityManagerUtils rather than by calling finish directly.
     */
    public void onViewClicked(View view) {
        Intent intent;
        int id = view.getId();
        if (id == R.id.iv_shizi) {
            intent=new Intent(this, PhotoViewActivity.class);
            intent.putExtra("picture", resultsBean.getCertificate());
            startActivity(intent);
        } else if (id == R.id.iv_zhuce) {
            intent=new Intent(this, PhotoViewActivity.class);
            intent.putExtra("picture", resultsBean.getMember_certificate());
            startActivity(intent);
        } else if (id == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }
}
