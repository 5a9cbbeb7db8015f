/*
 * Shows a single manual card whose image and texts depend on the saved user role, and opens
 * AssDetailActivity when the card is tapped. onAttach stores the host activity. onCreateView uses
 * it to read the role through SPUtils, onViewClicked uses it to build the Intent, and onDetach
 * clears it.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.AssDetailActivity;

public class HomeAssFragment extends BaseFragment {

    LinearLayout llBook;
    ImageView ivBook;
    TextView tvTitle;
    TextView tvContent;
    /**
     * Host activity set in onAttach; it is non-null only between onAttach and onDetach.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ass, container, false);
        llBook = view.findViewById(R.id.ll_book);
        ivBook = view.findViewById(R.id.iv_book);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        view.findViewById(R.id.ll_book).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        // The role is read under the key SP_ROLE with an empty default. This depends on mActivity,
        // which the fragment lifecycle sets in onAttach before onCreateView runs.
        String role = (String) SPUtils.get(mActivity, "SP_ROLE", "");
        // Only one role has a case. Any other value, including the empty default, leaves the image
        // and texts defined in the layout unchanged.
        switch (role) {
            case "普通用户":
                ivBook.setImageResource(R.mipmap.book);
                tvTitle.setText("培训学员操作手册");
                tvContent.setText("培训学员角色操作介绍说明书");
                break;
        }

        return view;
    }

    /**
     * Runs from the card's click listener and uses mActivity as the Intent's context, so it must
     * run while the fragment is attached.
     */
    public void onViewClicked() {
        startActivity(new Intent(mActivity, AssDetailActivity.class));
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
    public void onDestroyView() {
        super.onDestroyView();
    }
}
