/*
 * Shows a closed grade activity's summary: its number, date, organization, address and level. The
 * values are read from a serialized entity passed in the fragment arguments, and no network
 * request is made.
 */
package com.bradalio.jkt.view.fragment.examteacher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ExamTeacherClassListBean;

/**
 * 已关闭考级活动概况
 */
public class ExamTeacherClosedClassDetailFragment extends Fragment {

    TextView tvNumber;
    TextView tvTime;
    TextView tvOrga;
    TextView tvAddress;
    TextView tvLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container's layout parameters are not applied to the
        // root.
        View rootView = inflater.inflate(R.layout.fragment_examteacher_class_detail, null);
        tvNumber = rootView.findViewById(R.id.tv_number);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvOrga = rootView.findViewById(R.id.tv_orga);
        tvAddress = rootView.findViewById(R.id.tv_address);
        tvLevel = rootView.findViewById(R.id.tv_level);
        // The caller must store the entity under "classesBean"; if the arguments or the entity are
        // missing, the text views keep their layout defaults.
        Bundle arguments = getArguments();
        if (arguments != null) {
            ExamTeacherClassListBean.ResultEntity classesBean =
                    (ExamTeacherClassListBean.ResultEntity) arguments.getSerializable("classesBean");
            if (classesBean != null) {
                tvNumber.setText(classesBean.getGradeActivityNumber());
                tvTime.setText(classesBean.getGradeDate());
                tvOrga.setText(classesBean.getOrganization());
                tvAddress.setText(classesBean.getAddress());
                tvLevel.setText(classesBean.getGradeLevel());
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
