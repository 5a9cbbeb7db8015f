/*
 * Shows a manual page chosen by the user's role in an embedded AgentWeb view placed inside
 * rl_webview. onCreateView reads the saved role from SPUtils under "SP_ROLE", picks the page and
 * starts loading it. onPause, onResume and onDestroy pass the fragment's lifecycle on to the web
 * view, so it pauses and resumes with the fragment and is released at the end.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.just.library.AgentWeb;

public class HomeSkillFragment extends BaseFragment {

    private Activity mActivity;
    private AgentWeb agentWeb;

    public HomeSkillFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_skill, container, false);
        RelativeLayout linearLayout = v.findViewById(R.id.rl_webview);
        // Each of the two known role values selects its own manual page; any other role keeps the
        // initial url value.
        String oldUrl = (String) SPUtils.get(mActivity, "SP_ROLE", "");
        String url = "";
        if ("普通用户".equals(oldUrl)) {
            url = "https://manuals.example/manual-student.html";
        } else if ("金牌培训师".equals(oldUrl)) {
            url = "https://manuals.example/manual-teacher.html";
        }
        // LayoutParams of -1 by -1 are MATCH_PARENT in both directions, so the web view fills
        // rl_webview.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linearLayout, new RelativeLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
        return v;
    }

    @Override
    public void onPause() {
        // Pauses the web view before the fragment's own pause. The null check is there because
        // agentWeb is only assigned in onCreateView.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes the web view in step with the fragment, under the same guard as onPause.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null) {
            mActivity = null;
        }
    }

    @Override
    public void onDestroy() {//在onDestroy（）接口内调用 agentWeb.destroy();
        super.onDestroy();
        agentWeb.destroy();
    }

}
