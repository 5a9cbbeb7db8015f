/*
 * Inflates a container layout and puts a new HomeExamTeacherFragment into fl_home_content through
 * the child fragment manager.
 */
package com.bradalio.jkt.view.fragment.examteacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradalio.jkt.R;
import com.bradalio.jkt.view.fragment.common.BaseFragment;

/**
 * 考官首页，把HomeExamTeacherFragment放进fl_home_content
 */
public class HomeExamTeacherXmFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_examteacher_xm, container, false);
        // replace rather than add, so a second onCreateView swaps in a fresh workbench instead of
        // stacking two.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_home_content, new HomeExamTeacherFragment()).commit();
        return view;
    }
}
