/*
 * Shows one class's details and its sign-in records. The class comes in the arguments as a
 * serialized ClassesBean under "classesBean". onCreateView fills the header text fields straight
 * from it, then passes the class number to initData. initData requests the sign-in records and, on
 * code "0", initView binds them to a RecyclerView through GoldTeacherClockInAdapter. Without
 * arguments or a bean, no request is sent and the fields stay blank.
 */
package com.bradalio.jkt.view.fragment.goldteacher;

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
import com.bradalio.jkt.model.ClosedClass;
import com.bradalio.jkt.model.GoldTeacherCommentHistoryBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.adapter.GoldTeacherClockInAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @description :顶级老师-个人签到
 */
public class GoldTeacherClosedClassDetailFragment extends Fragment {

    TextView tvTraintime;
    TextView tvTrainaddress;
    TextView tvTrainunit;
    TextView tvDancetype;
    TextView tvDancelevel;
    TextView tvName;
    TextView tvPhone;
    TextView tvNumber;
    RecyclerView rlList;

    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout attributes are not resolved against
        // the container.
        View inflate = inflater.inflate(R.layout.fragment_goldteacher_class_detail, null);
        tvTraintime = (TextView) inflate.findViewById(R.id.tv_traintime);
        tvTrainaddress = (TextView) inflate.findViewById(R.id.tv_trainaddress);
        tvTrainunit = (TextView) inflate.findViewById(R.id.tv_trainunit);
        tvDancetype = (TextView) inflate.findViewById(R.id.tv_dancetype);
        tvDancelevel = (TextView) inflate.findViewById(R.id.tv_dancelevel);
        tvName = (TextView) inflate.findViewById(R.id.tv_name);
        tvPhone = (TextView) inflate.findViewById(R.id.tv_phone);
        tvNumber = (TextView) inflate.findViewById(R.id.tv_number);
        rlList = (RecyclerView) inflate.findViewById(R.id.rl_list);

        Bundle arguments = getArguments();
        // Both the Bundle and the bean are checked, so a missing class leaves the screen empty
        // instead of sending a request.
        if (arguments != null) {
            ClosedClass.ResultBean.ClassesBean classesBean =
                    (ClosedClass.ResultBean.ClassesBean) arguments.getSerializable("classesBean");
            if (classesBean != null) {
                tvNumber.setText(classesBean.getNumber());
                tvTraintime.setText(classesBean.getTrain_date());
                tvTrainaddress.setText(classesBean.getAddress());
                tvTrainunit.setText(classesBean.getOrganization());
                tvDancelevel.setText(classesBean.getTrain_level());
                tvName.setText(classesBean.getResponsible_person());
                tvPhone.setText(classesBean.getResponsible_phone());
                tvDancetype.setText(classesBean.getDanceType());
                // The class number from the bean is the only key sent for the sign-in lookup.
                initData(classesBean.getNumber());
            }
        }
        return inflate;
    }

    private void initData(String number) {
        HashMap<String, String> map = new HashMap<>();
        map.put("number", number);
        // Errors are ignored, so the list simply stays empty.
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/goldTeacherSignInfo", map, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String result) {
                GoldTeacherCommentHistoryBean bean = new Gson().
                        fromJson(result, GoldTeacherCommentHistoryBean.class);
                // The list is bound only on code "0". Any other reply leaves it empty without a
                // message.
                if (bean != null && bean.getCode().equals("0")) {
                    initView(bean.getResult());
                }
            }
        });
    }

    private void initView(List<GoldTeacherCommentHistoryBean.ResultEntity> resultEntityList) {
        // Turns off nested scrolling and focus on the list so that it does not take part in nested
        // scrolling or take focus when its data arrives.
        rlList.setNestedScrollingEnabled(false);
        rlList.setFocusable(false);
        // A new adapter and layout manager are created for each response.
        GoldTeacherClockInAdapter adapter = new GoldTeacherClockInAdapter(mActivity, resultEntityList);
        rlList.setLayoutManager(new LinearLayoutManager(mActivity));
        rlList.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is cast to Activity, and that Activity is used for the request, the adapter and
        // the layout manager.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
