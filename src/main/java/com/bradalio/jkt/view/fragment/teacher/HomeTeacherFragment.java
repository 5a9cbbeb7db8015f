/*
 * Shows the trainer's home page with entries for training sign-up, results entry and tools, and
 * the first two are blocked until real-name verification is done. onResume reads the stored flag
 * into isRealName and shows or hides the notice tvNote. onViewClicked checks the same field
 * through dialogShow, which pops a dialog offering a jump to the verification screen instead of
 * opening the page. mActivity, set in onAttach and cleared in onDetach, supplies the context for
 * the dialog and the intents.
 */
package com.bradalio.jkt.view.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.ToolActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherResultListActivity;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpListActivity;
import com.bradalio.jkt.view.activity.user.UserRealNameActivity;
import com.bradalio.jkt.view.fragment.common.BaseFragment;

//讲师 训练端的首页
public class HomeTeacherFragment extends BaseFragment {

    RelativeLayout llTraining;
    RelativeLayout llResults;
    TextView tvNote;
    private Activity mActivity;
    private Dialog dialog;
    /**
     * Cached value of the "SP_IS_REAL_NAME" preference, refreshed in every onResume; an empty
     * value or "0" counts as not verified.
     */
    private String isRealName;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //通过inflate（）方法装载布局
        View view = inflater.inflate(R.layout.fragment_teacher_zgw, container, false);

        llTraining = (RelativeLayout) view.findViewById(R.id.ll_training);
        llResults = (RelativeLayout) view.findViewById(R.id.ll_results);
        tvNote = (TextView) view.findViewById(R.id.tv_note);

        view.findViewById(R.id.ll_results).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        view.findViewById(R.id.ll_training).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // The tool entry skips the verification check and opens ToolActivity whenever the fragment
        // is attached.
        view.findViewById(R.id.rl_tool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null)
                    startActivity(new Intent(mActivity,ToolActivity.class));
            }
        });
        view.findViewById(R.id.tv_note).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        //加载dialog布局
        View dia_view = getLayoutInflater().inflate(R.layout.dialog_data, null);
        // Built once per view from mActivity, which is already set because onAttach runs before
        // onCreateView.
        dialog = new Dialog(mActivity, R.style.dialog);
        dialog.setContentView(dia_view);
        TextView tvData = (TextView) dia_view.findViewById(R.id.tv_data);
        ImageView ivDismiss = (ImageView) dia_view.findViewById(R.id.iv_dismiss);
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity != null){
                    //跳转实名认证的页面
                    Intent userRealIntent = new Intent(mActivity, UserRealNameActivity.class);
                    startActivity(userRealIntent);
                    // Dismissed after starting verification, so the dialog is gone when the user
                    // comes back.
                    dialog.dismiss();
                }
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        return view;
    }

    //检查是否已实名认证
    @Override
    public void onResume() {
        super.onResume();

        isRealName = (String) SPUtils.get(mActivity, "SP_IS_REAL_NAME", "");
        // Checked on every resume, so coming back from the verification screen picks up an updated
        // flag; a missing value leaves the notice visible.
        if (MyUtils.isStringEmpty(isRealName) || isRealName.equals("0")) {
            tvNote.setVisibility(View.VISIBLE);
        } else {
            tvNote.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_results: //成绩录入

               // dialogShow returns true when the user is not verified, so the click stops after
               // showing the dialog and the results list never opens.
               if (dialogShow()) return;
                //跳转成绩单的界面
                startActivity(new Intent(mActivity, TeacherResultListActivity.class));
                break;
            case R.id.ll_training://培训报名
                if (dialogShow()) return;

                startActivity(new Intent(mActivity, TeacherSignUpListActivity.class));
                break;
            case R.id.tv_note://弹出提示框
                // The notice only needs the dialog, so the return value is ignored here.
                dialogShow();
                break;
        }
    }

    /**
     * Returns true and shows the dialog when isRealName is empty or "0"; any other value, such as
     * "1", returns false and lets the caller go on. It reads the cached field, so a flag that
     * changes while the page is visible only counts after the next onResume.
     */
    private boolean dialogShow() {
        if (MyUtils.isStringEmpty(isRealName) || isRealName.equals("0")) {
            if (dialog != null) {
                dialog.show();
            }
            return true;
        }

        return false;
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
}
