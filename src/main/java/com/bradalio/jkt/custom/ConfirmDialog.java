/*
 * Two-button dialog that inflates dialog_confirm in its constructor. Chained setters fill the
 * title, content and button labels before the dialog is shown. Either button first dismisses the
 * dialog and then reports to the Callback passed at construction: 1 for confirm, 0 for cancel. The
 * getters expose the raw TextViews so callers can style them directly.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.R;

/**
 * 确认/取消弹窗，点击按钮后关闭并回调：1确认 0取消
 */
public class ConfirmDialog extends Dialog {
    private Callback callback;
    private TextView sureBtn;
    private TextView cancleBtn;
    private TextView title;
    private TextView content;

    public ConfirmDialog(Context context, Callback callback) {
        // setCustomDialog runs inside the constructor, so the view fields used by the setters are
        // assigned before any setter can be called.
        super(context, R.style.CustomDialog);
        this.callback = callback;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        cancleBtn = mView.findViewById(R.id.dialog_confirm_cancle);
        title = mView.findViewById(R.id.dialog_confirm_title);
        content = mView.findViewById(R.id.dialog_confirm_content);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback never sees it
                // still on screen waiting for input.
                dismiss();
                callback.callback(1);
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                callback.callback(0);
            }
        });
        super.setContentView(mView);
    }

    /**
     * 标题
     */
    public ConfirmDialog setTitle(String title) {
        // Takes a String, so a String argument picks this overload over
        // Dialog.setTitle(CharSequence); it writes the layout's title view, not the window title.
        this.title.setText(title);
        return this;
    }

    /**
     * 提示内容
     */
    public ConfirmDialog setContent(String content) {
        this.content.setText(content);
        return this;
    }

    /**
     * 确认按钮文字
     */
    public ConfirmDialog setSureText(String sureText) {
        sureBtn.setText(sureText);
        return this;
    }

    /**
     * 取消按钮文字
     */
    public ConfirmDialog setCancleText(String cancleText) {
        cancleBtn.setText(cancleText);
        return this;
    }

    /**
     * Returns the same view the setContent setter writes, for callers that need more than plain
     * text.
     */
    public TextView getContent() {
        return content;
    }

    public TextView getCancleBtn() {
        return cancleBtn;
    }

    public TextView getConfirmBtn() {
        return sureBtn;
    }
}
