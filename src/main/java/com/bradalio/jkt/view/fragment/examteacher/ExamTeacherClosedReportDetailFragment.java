/*
 * Loads the finished report for one site and shows its four ratings as words, the written summary
 * and a row of report images. onCreateView reads "siteNumber" from the arguments and passes it to
 * initData. initData posts it with the stored uuid, and when the code is "0" and the fragment is
 * still attached, initView fills the ratings and summary and hands the file list to
 * addThemToImages. Tapping a thumbnail opens PhotoViewActivity with that image's path. mActivity
 * follows attach and detach and serves as the context for the request, Glide and the intents.
 */
package com.bradalio.jkt.view.fragment.examteacher;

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
import com.bradalio.jkt.model.ExamReportDetail;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 已关闭考级活动评分详情
 */
public class ExamTeacherClosedReportDetailFragment extends Fragment {

    /**
     * Host activity; it is null after onDetach, and onResponse checks for that before touching any
     * view.
     */
    private Activity mActivity;

    TextView tvSorce01;
    TextView tvSorce02;
    TextView tvSorce03;
    TextView tvSorce04;
    TextView tvText;
    LinearLayout llImagelist01;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_examteacher_report_detail, null);

        tvSorce01 = rootView.findViewById(R.id.tv_sorce_01);
        tvSorce02 = rootView.findViewById(R.id.tv_sorce_02);
        tvSorce03 = rootView.findViewById(R.id.tv_sorce_03);
        tvSorce04 = rootView.findViewById(R.id.tv_sorce_04);
        tvText = rootView.findViewById(R.id.tv_text);

        llImagelist01 = rootView.findViewById(R.id.ll_imagelist01);

        Bundle arguments = getArguments();
        // The site number from the arguments is sent to the server unchanged.
        String siteNumber = arguments.getString("siteNumber");
        initData(siteNumber);
        return rootView;
    }

    //获取报告详情
    private void initData(String siteNumber) {
        String uuid = (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("siteNumber", siteNumber);

        BaseHttpUtils.post(mActivity, "https://api.example/woa-api/examTeacherFinishReportQuery",
                map, false, new HttpCallBack() {
                    // On error nothing is shown and the views keep their layout defaults.
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ExamReportDetail examReportDetail =
                                new Gson().fromJson(response, ExamReportDetail.class);
                        // A code other than "0" toasts the server's message; the attachment check
                        // below guards only the success path.
                        if (examReportDetail.getCode().equals("0")) {
                            ExamReportDetail.ResultEntity resultBean = examReportDetail.getResult();
                            // Returns if the fragment detached while the request was in flight,
                            // since Glide and the click intents use mActivity.
                            if (mActivity == null)
                                return;
                            initView(resultBean);
                        } else
                            ToastUtils.showToast(examReportDetail.getMessage());
                    }
                });
    }

    //更新页面
    private void initView(ExamReportDetail.ResultEntity resultBean) {
        // Each score is a string from "1" to "5", mapped to a five-step label from very poor to
        // very good; for example, "4" shows 好. Any other value leaves the text view unchanged.
        String sorce01 = resultBean.getSite_area_environment_score();
        switch (sorce01) {
            case "1":
                tvSorce01.setText("非常差");
                break;
            case "2":
                tvSorce01.setText("差");
                break;
            case "3":
                tvSorce01.setText("一般");
                break;
            case "4":
                tvSorce01.setText("好");
                break;
            case "5":
                tvSorce01.setText("非常好");
                break;
        }
        // The same 1-to-5 mapping is applied to the organization score.
        String sorce02 = resultBean.getSite_exam_organize_score();
        switch (sorce02) {
            case "1":
                tvSorce02.setText("非常差");
                break;
            case "2":
                tvSorce02.setText("差");
                break;
            case "3":
                tvSorce02.setText("一般");
                break;
            case "4":
                tvSorce02.setText("好");
                break;
            case "5":
                tvSorce02.setText("非常好");
                break;
        }
        // The same mapping is applied to the teaching quality score.
        String sorce03 = resultBean.getSite_teaching_quality_score();
        switch (sorce03) {
            case "1":
                tvSorce03.setText("非常差");
                break;
            case "2":
                tvSorce03.setText("差");
                break;
            case "3":
                tvSorce03.setText("一般");
                break;
            case "4":
                tvSorce03.setText("好");
                break;
            case "5":
                tvSorce03.setText("非常好");
                break;
        }
        // The same mapping is applied to the coordination score.
        String sorce04 = resultBean.getCb_coordination_score();
        switch (sorce04) {
            case "1":
                tvSorce04.setText("非常差");
                break;
            case "2":
                tvSorce04.setText("差");
                break;
            case "3":
                tvSorce04.setText("一般");
                break;
            case "4":
                tvSorce04.setText("好");
                break;
            case "5":
                tvSorce04.setText("非常好");
                break;
        }

        String summary = resultBean.getSummary();//总结
        // An empty summary leaves the text view's layout text in place.
        if (!MyUtils.isStringEmpty(summary))
            tvText.setText(summary);

        //后台传过来的图片集
        List<ExamReportDetail.ResultEntity.FilesEntity> reportImgList =
                resultBean.getFiles();
        addThemToImages(reportImgList);//显示报告图片
    }

    //显示报告图片
    private void addThemToImages(List<ExamReportDetail.ResultEntity.FilesEntity> reportImageList) {
        // Cleared first so a repeat load replaces the thumbnails instead of appending duplicates.
        llImagelist01.removeAllViews();
        //如果有图片
        if (reportImageList != null && reportImageList.size() > 0) {
            //显示图片
            for (int i = 0; i < reportImageList.size(); i++) {
                final String filePath = reportImageList.get(i).getFilePath();
                final ImageView image = new ImageView(getContext());
                //为图片设置参数
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(230, 230);
                lp.setMargins(11, 0, 10, 10);
                image.setLayoutParams(lp);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The placeholder drawable shows until Glide finishes loading; the load is tied to
                // the host activity.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.image_loading_shape);
                Glide.with(mActivity).load(filePath).apply(requestOptions).into(image);
                llImagelist01.addView(image);
                //点击进入图片查看页面
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        intent.putExtra("picture", filePath);
                        startActivity(intent);
                    }
                });
            }
        } else {//如果暂无图片
            // With no files at all, the whole image row is hidden.
            llImagelist01.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here; onResponse relies on this null to skip view updates after detaching.
        mActivity = null;
    }
}
