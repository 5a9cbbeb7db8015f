/*
 * Shows a one-button notice dialog whose title and message are set through chained setters. The
 * layout is inflated in the constructor, so setTitle and setContent work before show, and the
 * confirm button cancels the dialog.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.R;

public class PromptBoxDialog extends Dialog {
    Callback callback;
    private TextView sureBtn;
    private TextView title;
    private TextView content;

    public PromptBoxDialog(Context context) {
        super(context, R.style.CustomDialog);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt, null);
        sureBtn = mView.findViewById(R.id.dialog_confirm_sure);
        title = mView.findViewById(R.id.dialog_confirm_title);
        content = mView.findViewById(R.id.dialog_confirm_content);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancel() notifies any cancel listener and then dismisses the dialog.
                cancel();
            }
        });
        super.setContentView(mView);
    }

    /**
     * 是大标题
     */
    public PromptBoxDialog setTitle(String title) {
        // A String argument resolves to this overload rather than Dialog's setTitle(CharSequence),
        // so it fills the layout's title view instead of the window title and returns this for
        // chaining.
        this.title.setText(title);
        return this;
    }

    /**
     * 是当做提示话语
     */
    public PromptBoxDialog setContent(String content) {
        this.content.setText(content);
        return this;
    }
}
