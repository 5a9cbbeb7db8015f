/*
 * Shows a full-width popup with two share entries and a cancel entry, all built in the
 * constructor. Both entries use the caller's single click listener, which can tell them apart by
 * view id, and neither entry closes the popup by itself. Any dismissal, including cancel, resets
 * the host activity's window alpha to 1 through backgroundalpha, so a caller that lowered the
 * alpha before showing the popup gets it back.
 */
package com.bradalio.jkt.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradalio.jkt.R;

public class SharePopwindow extends PopupWindow {

    public SharePopwindow(final Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        initview(context, itemsOnClick);
    }

    private void initview(final Activity context, View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_share, null);
        LinearLayout weixinghaoyou = (LinearLayout) view.findViewById(R.id.weixinghaoyou);
        LinearLayout pyq = (LinearLayout) view.findViewById(R.id.pengyouquan);
        TextView share_cancle = (TextView) view.findViewById(R.id.share_cancle);
        share_cancle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // dismiss() already fires the dismiss listener below, which also resets alpha, so
                // the next call only sets the same value again.
                dismiss();
                backgroundalpha(context, 1f);
            }
        });


        // Both entries share itemsOnClick, and neither click dismisses the popup; the listener has
        // to do that if it is needed.
        weixinghaoyou.setOnClickListener(itemsOnClick);
        pyq.setOnClickListener(itemsOnClick);

        // 导入布局
        this.setContentView(view);
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take input focus, such as the back key.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundalpha(context, 1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundalpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND; the flag stays
        // set after each call, and passing 1 restores only the alpha.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

}
