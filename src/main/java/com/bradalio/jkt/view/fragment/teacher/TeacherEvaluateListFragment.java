package com.bradalio.jkt.view.fragment.teacher;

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
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.model.TeacherEvaluateBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.teacher.TeacherEvaluateDetailActivity;
import com.bradalio.jkt.view.adapter.TeacherEvaluateListAdapter;
import com.bradalio.jkt.view.fragment.common.BaseFragment;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 评价列表页面（未评价/已评价）
 * */
public class TeacherEvaluateListFragment extends BaseFragment {
    private Activity mActivity;
    private String state;
    private LinearLayout llNodata;
    private RecyclerView rvList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //通过inflate（）方法装载布局
        View view = inflater.inflate(R.layout.fragment_teacher_evaluate_list, container, false);

        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        rvList = (RecyclerView) view.findViewById(R.id.rv_list);

        EventBus.getDefault().register(this);//eventbus

        Bundle bundle = getArguments();
        if (bundle != null) {
            String name = bundle.getString("name");
            state = name;
            initData(name);
        }

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        String message = messageEvent.message;
        if (message != null && message.equals("评价成功")) {

            initData(state);
        }
    }

    private void initData(String name) {
        String isEvaluate = null;
        if (name != null && name.equals("未评价")) {
            isEvaluate = "0";
        } else if (name != null && name.equals("已评价")) {
            isEvaluate = "1";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("start", "0");
        map.put("limit", "500");
        if (isEvaluate != null){
            map.put("isEvaluate", isEvaluate);
        }
        String url = "https://203.0.113.10/jkt-api/myEvaluateList";
        BaseHttpUtils.post(mActivity, url, map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {

                TeacherEvaluateBean teacherEvaluateBean = new Gson().fromJson(response, TeacherEvaluateBean.class);
                if (teacherEvaluateBean != null && teacherEvaluateBean.getCode() != null
                        && teacherEvaluateBean.getCode().equals("0") && teacherEvaluateBean.getResult() != null && teacherEvaluateBean.getResult().size() > 0) {
                    List<TeacherEvaluateBean.ResultEntity> list = teacherEvaluateBean.getResult();
                    initView(list);
                } else {
                    initView(null);
                }
            }
        });

    }

    private void initView(final List<TeacherEvaluateBean.ResultEntity> list) {
        if (list == null || list.size() == 0) {
            llNodata.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llNodata.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            TeacherEvaluateListAdapter adapter = new TeacherEvaluateListAdapter(mActivity, list);
            rvList.setLayoutManager(new LinearLayoutManager(mActivity));
            rvList.setAdapter(adapter);

            adapter.setOnItemClickListener(new TeacherEvaluateListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Intent intent = new Intent(mActivity, TeacherEvaluateDetailActivity.class);
                    String number = list.get(position).getClassSerialNo();
                    String isEvaluate = list.get(position).getIsEvaluate();
                    intent.putExtra("number", number);
                    intent.putExtra("isEvaluate", isEvaluate);
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroy() {
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
