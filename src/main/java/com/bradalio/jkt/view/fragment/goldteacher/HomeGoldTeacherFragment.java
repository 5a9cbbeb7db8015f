/*
 * Home screen with three tiles that open the invite list, class list and cooperation record
 * activities, plus an image that reflects a count from the server. Each tile's click listener
 * forwards to onViewClicked, which picks the activity by the clicked view's id. On every onResume,
 * getInviteNum fetches the count and sets ivInvite to one drawable for a non-zero count and to
 * another for zero or null. Request errors and non-"0" codes leave the image as it was.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherInviteNumber;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherClassListActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherInviteListActivity;
import com.bradalio.jkt.view.activity.goldteacher.GoldTeacherOrgaActivity;
import com.bradalio.jkt.view.fragment.common.BaseFragment;

import okhttp3.Call;

public class HomeGoldTeacherFragment extends BaseFragment {

    RelativeLayout llInvite;
    RelativeLayout llResults;
    RelativeLayout rlOrga;
    /**
     * Its image is the only view this fragment changes after a server reply.
     */
    ImageView ivInvite;

    private Activity mActivity;

    public HomeGoldTeacherFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goldteacher, container, false);
        llInvite = (RelativeLayout) view.findViewById(R.id.ll_invite);
        llResults = (RelativeLayout) view.findViewById(R.id.ll_results);
        rlOrga = (RelativeLayout) view.findViewById(R.id.rl_orga);
        ivInvite = (ImageView) view.findViewById(R.id.iv_invite);

        // All three listeners delegate to onViewClicked, so the routing lives in one switch keyed
        // by view id.
        view.findViewById(R.id.rl_orga).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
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
        // Refetched each time the screen is shown, so a count that changed while another screen
        // was open is reflected on return.
        getInviteNum();
    }

    /**
     * Only the three tile ids open an activity; any other view id falls through the switch and
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_invite:
                Intent gtinvite=new Intent(mActivity, GoldTeacherInviteListActivity.class);
                startActivity(gtinvite);
                break;
            case R.id.ll_results:
                Intent inviteResult=new Intent(mActivity, GoldTeacherClassListActivity.class);
                startActivity(inviteResult);
                break;
            case R.id.rl_orga:
                Intent gtorga=new Intent(mActivity, GoldTeacherOrgaActivity.class);
                startActivity(gtorga);
                break;

        }
    }

    private void getInviteNum() {
        // No parameters are sent; the server is expected to answer with a result holding a counts
        // string.
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/gold_teacher_query_invited_train_classes_counts", null, true,
                new HttpCallBack() {
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        GoldTeacherInviteNumber goldTeacherInviteNumber = new Gson().fromJson(response, GoldTeacherInviteNumber.class);
                        // Only code "0" changes the image; any other code leaves the current
                        // drawable in place.
                        if (goldTeacherInviteNumber!=null&&goldTeacherInviteNumber.getCode().equals("0")){
                            String counts = goldTeacherInviteNumber.getResult().getCounts();
                            // A string comparison, not a number: "3" selects bj2_1, while "0" or a
                            // null counts selects bj2_2. Any other text, such as "00", also counts
                            // as non-zero.
                            if (counts!=null&&!counts.equals("0")){
                                ivInvite.setImageResource(R.mipmap.bj2_1);
                            }else {
                                ivInvite.setImageResource(R.mipmap.bj2_2);
                            }

                        }

                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreateView and used as the context for both the activity intents and the
        // request.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not keep a reference to the activity after it is detached.
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
