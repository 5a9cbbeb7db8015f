/*
 * Shows the evaluations and overall score for one class. onCreateView reads "number" and
 * "danceType" from the arguments and passes them to initData, which posts them. The response
 * callback either fills the score text and binds the evaluation list through initView, or shows
 * the no-data panel. mActivity, set in onAttach and cleared in onDetach, is the context for the
 * request and the layout manager.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherCommentBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.adapter.GoldTeacherCommentAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @desc : 顶级老师-教学情况
 */
public class GoldTeacherClosedClassCommentFragment extends Fragment {

    LinearLayout llNodata;
    TextView tvScore;
    LinearLayout llScore;
    RecyclerView rvList;
    private Activity mActivity;
    private String danceType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes from XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_goldteacher_comment_detail, null);
        llNodata = view.findViewById(R.id.ll_nodata);
        rvList = view.findViewById(R.id.rv_list);
        tvScore = view.findViewById(R.id.tv_score);
        llScore = view.findViewById(R.id.ll_score);
        // The arguments are expected to carry the class number and dance type, which are sent as
        // the request body.
        Bundle arguments = getArguments();
        String number = arguments.getString("number");
        danceType = arguments.getString("danceType");
        initData(number);
        return view;
    }

    private void initData(String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        map.put("danceType", danceType);
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/goldTeacherFinishReportEvaluateList",
                map, false, new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // On failure the no-data panel shows. The list is made INVISIBLE, so it
                        // keeps its space, and the score row is left as it was.
                        llNodata.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onResponse(String result) {
                        GoldTeacherCommentBean bean = new Gson().fromJson(result, GoldTeacherCommentBean.class);
                        // Code "0" marks success. Any other code takes the else branch, which
                        // hides the score and shows the no-data panel.
                        if (bean != null && bean.getCode().equals("0")) {
                            int size = bean.getResult().getEvaluateList().size();
                            // A successful reply with zero evaluations is treated like a failure:
                            // the score is hidden and the no-data panel shows.
                            if (size > 0) {
                                llNodata.setVisibility(View.INVISIBLE);
                                llScore.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.VISIBLE);
                                String score = bean.getResult().getScore();
                                // The score string gets the suffix "分". For example, "95" is shown
                                // as "95分".
                                tvScore.setText(score + "分");
                                initView(bean.getResult().getEvaluateList());
                            } else {
                                llScore.setVisibility(View.GONE);
                                llNodata.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            llScore.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    private void initView(List<GoldTeacherCommentBean.ResultEntity.EvaluateListEntity> evaluateList) {
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets getContext() while the layout manager gets mActivity; both resolve to
        // the host while attached.
        GoldTeacherCommentAdapter adapter = new GoldTeacherCommentAdapter(getContext(), evaluateList);
        rvList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, and that Activity is used for the request and the layout
        // manager.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
