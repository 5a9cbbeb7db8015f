/*
 * Dialog pinned to the bottom of the screen with a title, two option rows and a cancel row, built
 * by a nested Builder. create() inflates radiobutton_dialog, fills the texts and wires the three
 * click handlers. It then makes the window full width and places it at the bottom edge. Option
 * clicks only forward to their own listeners, which must dismiss the dialog themselves; only the
 * cancel row dismisses directly.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradalio.jkt.R;

/**
 * 底部两项选择弹窗，选项的监听自己关闭弹窗
 */
public class CustomRadiobuttonDialog extends Dialog {

    public CustomRadiobuttonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String btnOneText;
        private String btnTwoText;
        private DialogInterface.OnClickListener btnOneClickListener;
        private DialogInterface.OnClickListener btnTwoClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBtnOneText(String text, DialogInterface.OnClickListener listener) {
            this.btnOneText = text;
            this.btnOneClickListener = listener;
            return this;
        }

        public Builder setBtnTwoText(String text, DialogInterface.OnClickListener listener) {
            this.btnTwoText = text;
            this.btnTwoClickListener = listener;
            return this;
        }

        public CustomRadiobuttonDialog create() {
            // Uses the Dialog_Fullscreen style; the local is final so the option handlers can pass
            // this instance to their listeners.
            final CustomRadiobuttonDialog dialog = new CustomRadiobuttonDialog(context, R.style.Dialog_Fullscreen);
            // 加载布局文件
            View layout = LayoutInflater.from(context).inflate(R.layout.radiobutton_dialog, null);
            ((TextView) layout.findViewById(R.id.tv_title)).setText(title);
            TextView tvBtnOne = layout.findViewById(R.id.tv_btnone);
            TextView tvBtnTwo = layout.findViewById(R.id.tv_btntwo);
            tvBtnOne.setText(btnOneText);
            tvBtnTwo.setText(btnTwoText);
            tvBtnOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both options report BUTTON_POSITIVE. A single listener shared by both rows
                    // therefore cannot tell them apart from the which argument, so give each row
                    // its own listener.
                    btnOneClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            tvBtnTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the same constant as option one; only the listener object tells the
                    // rows apart.
                    btnTwoClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            //取消
            layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // The window is resized after the content is set. MATCH_PARENT width with WRAP_CONTENT
            // height and BOTTOM gravity spans the screen width at its lower edge.
            dialog.setContentView(layout);
            //宽度铺满，位置在底部
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            return dialog;
        }
    }
}
