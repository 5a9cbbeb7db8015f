/*
 * Loads the course materials visible for one danceType code and lists them vertically; tapping an
 * entry opens TeachingMaterialActivity with that entry. The type string comes from the constructor
 * or, after recreation, from the saved instance state. initData maps it to a numeric code and
 * posts it. The callback then either builds the list through initView or shows the empty-state
 * layout, with a toast of the server message when the code is not success. mActivity is kept
 * between onAttach and onDetach and serves as context for the request, adapter and intents.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeachigVisiableMaterialListBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.TeachingMaterialActivity;
import com.bradalio.jkt.view.adapter.VisiableMaterialAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class TeachingMyMaterialListFragment extends BaseFragment {


    LinearLayout llNowifi;
    LinearLayout llNodata;
    RecyclerView rvResult;
    private Activity mActivity;
    private String type;

    public TeachingMyMaterialListFragment() {
    }

    public TeachingMyMaterialListFragment(String type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restores the type only when the constructor did not supply one and a saved bundle
        // exists.
        if (type == null && savedInstanceState != null) {
            type = savedInstanceState.getString("type");
        }
        View view = inflater.inflate(R.layout.fragment_teaching_material_list, container, false);
        llNowifi = (LinearLayout) view.findViewById(R.id.ll_nowifi);
        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        rvResult = (RecyclerView) view.findViewById(R.id.rv_result);

        initData();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initData still has a type to map after the system recreates the fragment.
        outState.putString("type", type);
    }

    private void initData() {
        // The first named case maps to "2" and the second to "3". The third named case and any
        // unmatched string fall through to the default "4".
        String danceType = "";
        switch (type) {
            case "\u5929\u4f7f\u82ad\u857e":
                danceType = "2";
                break;
            case "\u5065\u5eb7\u517b\u751f\u821e":
                danceType = "3";
                break;
            case "\u5b9d\u5b9d\u5b9d":
            default:
                danceType = "4";
                break;
        }


        HashMap<String, String> map = new HashMap<>();
        map.put("danceType", danceType);
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/multi/getVisibleCourse", map, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // On failure the list is hidden with INVISIBLE, which keeps its layout space, and
                // the empty state is shown.
                rvResult.setVisibility(View.INVISIBLE);
                llNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String string) {
                Gson gson = new Gson();
                TeachigVisiableMaterialListBean bean = gson.fromJson(string, TeachigVisiableMaterialListBean.class);
                // Success needs code "0" and a non-empty result list; either failing shows the
                // empty state.
                if (bean.getCode().equals("0") && bean.getResult() != null && bean.getResult().size() > 0) {
                    rvResult.setVisibility(View.VISIBLE);
                    llNodata.setVisibility(View.INVISIBLE);

                    List<TeachigVisiableMaterialListBean.ResultEntity> result = bean.getResult();
                    initView(result);
                } else {
                    // A toast appears only for a non-success code that carries a message; a
                    // successful response with an empty list shows the empty state silently.
                    if (!bean.getCode().equals("0") && bean.getMessage() != null) {
                        ToastUtils.showToast(bean.getMessage());
                    }
                    rvResult.setVisibility(View.INVISIBLE);
                    llNodata.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initView(List<TeachigVisiableMaterialListBean.ResultEntity> result) {
        rvResult.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        VisiableMaterialAdapter adapter = new VisiableMaterialAdapter(mActivity, result);
        adapter.setOnItemClickListener(new VisiableMaterialAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes the same list given to the adapter, and the whole
                // Serializable entity is passed as the result extra.
                TeachigVisiableMaterialListBean.ResultEntity entity = result.get(position);
                Intent intent = new Intent(mActivity, TeachingMaterialActivity.class);
                intent.putExtra("result", entity);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        rvResult.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so later uses of mActivity see null.
        mActivity = null;
    }
}
