/*
 * Shows the exam teacher's workbench: two tiles open the invite list and the class list, and an
 * invite icon switches between two images by the pending count the server reports. The count is
 * fetched on every onResume, so coming back from the invite list refreshes the icon. Intents and
 * requests all go through mActivity, which onAttach sets and onDetach clears, so they rely on the
 * fragment being attached.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherInviteNumber;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherClassListActivity;
import com.bradalio.jkt.view.activity.examteacher.ExamTeacherInviteListActivity;
import com.bradalio.jkt.view.fragment.common.BaseFragment;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 考官首页 工作台
 */
public class HomeExamTeacherFragment extends BaseFragment {

    /**
     * Set to bj2_1 when the server reports a nonzero count, and to bj2_2 for zero or no count.
     */
    ImageView ivInvite;

    private Activity mActivity;

    public HomeExamTeacherFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examteacher, container, false);
        ivInvite = (ImageView) view.findViewById(R.id.iv_invite);

        // Both tiles route to onViewClicked, which picks the target screen by view id.
        view.findViewById(R.id.ll_results).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        view.findViewById(R.id.ll_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the icon follows changes made on other
        // screens.
        getInviteNum();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite:
                startActivity(new Intent(mActivity, ExamTeacherInviteListActivity.class));
                break;
            case R.id.ll_results:
                startActivity(new Intent(mActivity, ExamTeacherClassListActivity.class));
                break;
        }
    }

    //待接受的邀请数量，回复与金牌老师的相同
    private void getInviteNum() {
        HashMap<String, String> params = new HashMap<>();
        // The exam teacher's uuid saved under this key, or an empty string when nothing was saved.
        params.put("uuid", (String) SPUtils.get(mActivity, "SP_LOGIN_UUID_EXAM_TEACHER", ""));
        BaseHttpUtils.post(mActivity, URLUtils.EXAM_TEACHER_INVITE_NUM, params, true,
                new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        GoldTeacherInviteNumber inviteNumber = new Gson().fromJson(response, GoldTeacherInviteNumber.class);
                        // Only a reply with code "0" changes the icon; other codes and failed
                        // requests leave the current image.
                        if (inviteNumber != null && inviteNumber.getCode().equals("0")) {
                            String counts = inviteNumber.getResult().getCounts();
                            // Counts arrives as a string: "3" picks bj2_1, while "0" or a missing
                            // value picks bj2_2.
                            if (counts != null && !counts.equals("0")) {
                                ivInvite.setImageResource(R.mipmap.bj2_1);
                            } else {
                                ivInvite.setImageResource(R.mipmap.bj2_2);
                            }
                        }
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast needs an Activity host; every intent and request in this class takes this
        // reference.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

}
