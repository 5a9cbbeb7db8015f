/*
 * Shows the summary report of a finished class: a satisfaction rating, the report text, a row of
 * uploaded images, a group photo and the report date. onCreateView reads "id" and "danceType" from
 * the arguments, and initData posts them as class_id and danceType. On code "0", initView fills
 * the views, and addThemToViewBaoGao builds one thumbnail per image URL. Tapping any thumbnail, or
 * the group photo through onClickBack, opens PhotoViewActivity with that URL under the extra
 * "picture". picture holds the group photo URL between the response and a later tap.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ReportDetail;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import java.util.HashMap;

import okhttp3.Call;

/**
 * @desc : 顶级老师-培训总结
 */
public class GoldTeacherClosedReportDetailFragment extends Fragment {

    TextView tvManyidu;
    TextView tvBaogao;
    LinearLayout llImagelist02;
    ImageView ivJitizhao;
    TextView tvTime;
    private Activity mActivity;
    /**
     * Set in initView from the response. Until then a tap on the group photo sends a null
     * "picture" extra.
     */
    private String picture;
    private String danceType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldteacher_report_detail, null);
        tvManyidu = view.findViewById(R.id.tv_manyidu);
        tvBaogao = view.findViewById(R.id.tv_baogao);
        llImagelist02 = view.findViewById(R.id.ll_imagelist02);
        ivJitizhao = view.findViewById(R.id.iv_jitizhao);
        tvTime = view.findViewById(R.id.tv_time);
        // Click handling goes through onClickBack, which checks the view id before opening the
        // photo viewer.
        ivJitizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        Bundle arguments = getArguments();
        String id = arguments.getString("id");
        danceType = arguments.getString("danceType");
        initData(id);
        return view;
    }


    private void initData(String id) {
        HashMap<String, String> map = new HashMap<>();
        // The fragment's "id" argument is sent under the request key class_id.
        map.put("class_id", id);
        map.put("danceType", danceType);
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/gold_teacher_finish_report_query",
                map, false, new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String result) {
                        ReportDetail reportDetail = new Gson().fromJson(result, ReportDetail.class);
                        // A non-"0" code shows the server's message as a toast, and the views stay
                        // empty.
                        if (reportDetail.getCode().equals("0")) {
                            ReportDetail.ResultBean resultBean = reportDetail.getResult();
                            // Returns if the fragment was detached before the response arrived,
                            // because initView needs mActivity for Glide and for building image
                            // views.
                            if (mActivity == null) {
                                return;
                            }
                            initView(resultBean);
                        } else {
                            ToastUtils.showToast(reportDetail.getMessage());
                        }
                    }
                });
    }

    private void initView(ReportDetail.ResultBean result) {
        String gold_teacher_organization_satisfaction = result.getGold_teacher_organization_satisfaction();
        // Satisfaction codes "0" to "3" map to four labels. Any other value matches no case, and
        // the text is left unchanged.
        switch (gold_teacher_organization_satisfaction) {
            case "0":
                tvManyidu.setText("非常满意");
                break;
            case "1":
                tvManyidu.setText("满意");
                break;
            case "2":
                tvManyidu.setText("有待改进");
                break;
            case "3":
                tvManyidu.setText("不满意");
                break;
        }
        tvBaogao.setText(result.getGold_teacher_summary_report());
        String gold_teacher_summary_report_image = result.getGold_teacher_summary_report_image(); //上传图片
        addThemToViewBaoGao(gold_teacher_summary_report_image);
        String gold_teacher_teacher_picture = result.getGold_teacher_teacher_picture();
        // The URL is stored even when empty, so onClickBack can send an empty URL.
        picture = gold_teacher_teacher_picture;
        // The group photo is loaded only for a non-empty URL. Glide shows the loading placeholder
        // until the image arrives.
        if (!MyUtils.isStringEmpty(gold_teacher_teacher_picture)) {
            Glide.with(mActivity).load(gold_teacher_teacher_picture)
                    .apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivJitizhao);
        }
        tvTime.setText(result.getReport_date());
    }


    /**
     * Takes a comma-separated list of image URLs. For example, "a.jpg,b.jpg" splits into two
     * 230x230 thumbnails. A single URL without a comma takes the else branch with the same sizing.
     * An empty value hides the whole row.
     */
    private void addThemToViewBaoGao(String gold_teacher_file_path) {
        //加载图片
        llImagelist02.removeAllViews();
        if (!MyUtils.isStringEmpty(gold_teacher_file_path)) {
            if (gold_teacher_file_path.contains(",")) {
                String[] split = gold_teacher_file_path.split(",");
                for (int i = 0; i < split.length; i++) {
                    ImageView imageView = new ImageView(mActivity);
                    // Sizes are in pixels, 230 by 230. They are wrapped in
                    // LinearLayout.LayoutParams so that margins of 11 left, 0 top, 10 right and 10
                    // bottom can be set.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(230, 230);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params);
                    params1.setMargins(11, 0, 10, 10);
                    imageView.setLayoutParams(params1);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(mActivity).load(split[i])
                            .apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(imageView);
                    llImagelist02.addView(imageView);
                    // Copies the loop index into an effectively final local so the anonymous
                    // listener can capture it. Each thumbnail then opens its own URL.
                    int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                            intent.putExtra("picture", split[finalI]);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // This branch builds the view with getContext(), while the multi-image branch uses
                // mActivity.
                ImageView imageView = new ImageView(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(230, 230);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(params);
                params1.setMargins(11, 0, 10, 10);
                imageView.setLayoutParams(params1);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(mActivity).load(gold_teacher_file_path).
                        apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(imageView);
                llImagelist02.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        intent.putExtra("picture", gold_teacher_file_path);
                        startActivity(intent);
                    }
                });
            }
        } else {
            // Only the container is hidden. This branch adds no thumbnails.
            llImagelist02.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onClickBack(View view) {
        // The id check means only a tap on the group photo opens the viewer, with the URL saved in
        // picture.
        if (view.getId() == R.id.iv_jitizhao) {
            Intent intent = new Intent(mActivity, PhotoViewActivity.class);
            intent.putExtra("picture", picture);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, and it serves as the context for Glide, the image views
        // and the Intents.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
