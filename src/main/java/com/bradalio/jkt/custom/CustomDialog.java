/*
 * Notice dialog built by a nested Builder. The builder collects a title, a message and one button
 * label with its listener. create() inflates dialog_notice, fills the three text views and wires
 * the button. A click only forwards to the listener with BUTTON_NEGATIVE; nothing here dismisses
 * the dialog, so the listener has to do it.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bradalio.jkt.R;

/**
 * 提示弹窗：标题、内容和一个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String negativeButtonText;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            // Uses the CustomDialog style; the local is final so the click handler can pass this
            // exact instance to the listener.
            final CustomDialog dialog = new CustomDialog(context, R.style.CustomDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            TextView negativeButton = layout.findViewById(R.id.negativeButton);
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the button is clicked, so setNegativeButton must
                    // have supplied one before the button is pressed.
                    negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
