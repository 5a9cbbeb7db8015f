/*
 * Shows the results of one closed class. onCreateView reads an "id" and a "danceType" from the
 * fragment arguments, and when an id is present initData posts both to the server with start 0 and
 * limit 500. Gson parses the JSON reply into ClosedClassResult. On code "0" with a non-empty
 * results list, initView counts the entries into two tallies and hands the whole list to
 * ClosedClassResultAdapter for the RecyclerView. Any other code toasts the server's message. The
 * views bound in onCreateView and mActivity set in onAttach are what the asynchronous callback
 * later writes to and posts with.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ClosedClassResult;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.ClosedClassResultAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class GoldTeacherClosedResultDetailFragment extends Fragment {
    /**
     * Bound in onCreateView; initView writes the two tallies into the text views and the full list
     * into the RecyclerView.
     */
    TextView tvHege;
    TextView tvBuhege;
    RecyclerView rlResult;

    private Activity mActivity;

    public GoldTeacherClosedResultDetailFragment() {
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Used as the context for the HTTP post and cleared again in onDetach, so the fragment
        // stops holding the activity once it is detached.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the layout_* attributes on the layout's root view are not
        // applied against any container.
        View view = inflater.inflate(R.layout.fragment_goldteacher_result_detail, null);
        tvHege = (TextView) view.findViewById(R.id.tv_hege);
        tvBuhege = (TextView) view.findViewById(R.id.tv_buhege);
        rlResult = (RecyclerView) view.findViewById(R.id.rl_result);
        Bundle arguments = getArguments();
        String id = arguments.getString("id");
        String danceType = arguments.getString("danceType");
        // Without an id no request is made, and the counts and list keep whatever the layout shows
        // by default.
        if(id!=null){
            initData(id,danceType);
        }

        return view;
    }

    private void initData(String id, String danceType) {
        Map<String, String> params=new HashMap<>();
        params.put("class_id",id);
        params.put("danceType",danceType);
        // A single page from offset 0 of at most 500 rows is requested; any rows beyond that are
        // not fetched.
        params.put("start","0");
        params.put("limit","500");
        BaseHttpUtils.post(mActivity,
                "https://203.0.113.10/jkt-api/gold_teacher_query_teachers_result"
                , params, false, new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        ClosedClassResult closedClassResult = new Gson().fromJson(response, ClosedClassResult.class);
                        if (closedClassResult.getCode().equals("0")){
                            List<ClosedClassResult.ResultsBeanX.ResultsBean> results = closedClassResult.getResult().getResults();
                            // A code "0" reply with a null or empty list leaves the views
                            // untouched rather than showing zero counts.
                            if(results!=null&&results.size()>0){
                                initView(results);
                            }

                        }else {
                            ToastUtils.showToast(closedClassResult.getMessage());
                        }

                    }
                }
        );

    }

    /**
     * Counts by result code: "0" adds to hege, while "1" and "2" both add to buhege, and any other
     * code is counted in neither. For example, codes 0, 1, 2, 0, 5 give hege 2 and buhege 2, yet
     * the adapter still lists all five rows.
     */
    private void initView(List<ClosedClassResult.ResultsBeanX.ResultsBean> results) {
        int hege=0;
        int buhege=0;
        for (int i = 0; i < results.size(); i++) {
            String result = results.get(i).getResult();
            switch (result){
                case "0":
                    hege++;
                    break;
                case "1":
                    buhege++;
                    break;
                case "2":
                    buhege++;
                    break;
            }
        }

        // Appending "" turns the int into text; passing the int to setText directly would be taken
        // as a string resource id.
        tvHege.setText(hege+"");
        tvBuhege.setText(buhege+"");
        rlResult.setLayoutManager(new LinearLayoutManager(getContext()));
        ClosedClassResultAdapter closedClassResultAdapter = new ClosedClassResultAdapter(getContext(), results);
        rlResult.setAdapter(closedClassResultAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
