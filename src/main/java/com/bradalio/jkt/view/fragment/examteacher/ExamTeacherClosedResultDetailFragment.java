/*
 * Fetches the result sheet for one site and shows the pass and fail totals above a list of
 * per-organization results. onCreateView reads "siteNumber" from the arguments and sends a request
 * only when one is present. initData posts the site number with the stored uuid and passes a
 * response with code "0" to initView. initView sets the two counts and attaches a new adapter to
 * the list.
 */
package com.bradalio.jkt.view.fragment.examteacher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherResultCheckBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.ExamTeacherResultCheckOrgaAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 已关闭考级活动成绩单详情
 */
public class ExamTeacherClosedResultDetailFragment extends Fragment {

    /**
     * Host activity set in onAttach and cleared in onDetach; it is the context for the request,
     * the progress dialog and the adapter.
     */
    private Activity mActivity;
    private KProgressHUD kProgressHUD;

    TextView tvHege;
    TextView tvBuhege;
    RecyclerView rlResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_examteacher_result_detail, null);
        tvHege = rootView.findViewById(R.id.tv_hege);
        tvBuhege = rootView.findViewById(R.id.tv_buhege);
        rlResult = rootView.findViewById(R.id.rl_result);
        // Builds a progress dialog for the host activity with a loading label.
        kProgressHUD = ProgressDialogUtils.create(mActivity, "加载中");
        Bundle arguments = getArguments();
        String siteNumber = arguments.getString("siteNumber");
        // Without a site number no request is made, and the counts and list stay empty.
        if (siteNumber != null)
            initData(siteNumber);
        return rootView;
    }

    private void initData(String siteNumber) {
        String uuid = (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", "");

        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("siteNumber", siteNumber);

        BaseHttpUtils.post(mActivity, "https://api.example/woa-api/newResultList",
                map, false, new HttpCallBack() {
                    // On error nothing is shown and the views keep their layout defaults.
                    @Override
                    public void onError(Call call, Exception e) {

                    }


                    @Override
                    public void onResponse(String response) {
                        ExamTeacherResultCheckBean bean = new Gson().fromJson(response, ExamTeacherResultCheckBean.class);
                        // The bean and its code are checked for null before the comparison, so an
                        // empty body or a missing code leads to the toast. The toast appends the
                        // server message only when a bean was parsed.
                        if (bean != null && bean.getCode() != null && bean.getCode().equals("0"))
                            initView(bean);
                        else
                            ToastUtils.showToast("成绩单获取失败 " + (bean != null ? bean.getMessage() : ""));
                    }
                });
    }

    //设置页面
    private void initView(ExamTeacherResultCheckBean bean) {
        // Relies on the result being present whenever the code is "0".
        List<ExamTeacherResultCheckBean.ResultEntity.ListEntity> list = bean.getResult().getList();
        int totalPassCount = bean.getResult().getTotalPassCount();//合格总数
        int totalNoPassCount = bean.getResult().getTotalNoPassCount();//不合格总数

        // Concatenating with "" turns the ints into text; passing an int straight to setText would
        // treat it as a string resource id.
        tvHege.setText("" + totalPassCount);
        tvBuhege.setText("" + totalNoPassCount);

        // A new layout manager and adapter are created on each call, so a reload replaces the
        // list.
        rlResult.setLayoutManager(new LinearLayoutManager(mActivity));
        ExamTeacherResultCheckOrgaAdapter adapter = new ExamTeacherResultCheckOrgaAdapter(mActivity, list);
        rlResult.setAdapter(adapter);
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
        mActivity = null;
    }
}
