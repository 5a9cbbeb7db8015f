/*
 * Shows the tool page, whose audio-explanation row opens AudioPlayListActivity. The Activity saved
 * in onAttach is used to build the Intent and is cleared in onDetach.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.AudioPlayListActivity;

/**
 * 工具
 */
public class HomeToolFragment extends BaseFragment {

    private Activity mActivity;

    //音频讲解
    private RelativeLayout rlAudioPlay;

    public HomeToolFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tool, container, false);
        rlAudioPlay = v.findViewById(R.id.rl_audio_play);
        rlAudioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips navigation if a click arrives while the fragment is detached and mActivity
                // is null.
                if (null != mActivity) {
                    startActivity(new Intent(mActivity, AudioPlayListActivity.class));
                }
            }
        });
        return v;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an Activity host; any other context throws ClassCastException.
        mActivity = (Activity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference means the click handler never starts an Activity from a host the
        // fragment has left.
        if (mActivity != null) {
            mActivity = null;
        }
    }

}
