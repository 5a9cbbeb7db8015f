/*
 * Builds a full-width dialog pinned to the bottom of the screen, with two share targets and a
 * cancel button. create() reads the screen width from the WindowManager, sizes and anchors the
 * dialog window, and then wires each target to its builder listener only if one was set. Both
 * targets report DialogInterface.BUTTON_POSITIVE, so if one listener is passed to both setters, it
 * cannot tell them apart by the which argument. Tapping a target leaves the dialog open, and only
 * cancel dismisses it here, so a target listener must dismiss it when needed.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradalio.jkt.R;

public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }


    public ShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        /**
         * Listeners for the first and second targets; a target whose listener is left null ignores
         * taps.
         */
        private DialogInterface.OnClickListener btnOneClickListener;
        private DialogInterface.OnClickListener btnTwoClickListener;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setBtnListener(DialogInterface.OnClickListener listener) {
            this.btnOneClickListener = listener;
            return this;
        }

        public Builder setBtnTwoListener(DialogInterface.OnClickListener listener) {
            this.btnTwoClickListener = listener;
            return this;
        }


        public ShareDialog create() {
            //设置dialogg底部划上来的效果
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ShareDialog customRadiobuttonDialog = new ShareDialog(context, R.style.Dialog_Fullscreen);
            // 加载布局文件
            View layout = inflater.inflate(R.layout.share_dialog, null);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // When the WindowManager is null, the window keeps the size and position from its
            // theme, and the layout is attached only by the setContentView call below.
            if (m != null) {
                DisplayMetrics dm = new DisplayMetrics();
                // 获取屏幕宽、高用
                m.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;// 宽度
                Window window = customRadiobuttonDialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                // The width in raw pixels equals the full display width, so with bottom gravity
                // the dialog spans the screen edge to edge while its height wraps the content.
                wl.width = width;
                wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // 设置位置在底部
                wl.gravity = Gravity.BOTTOM;
                window.setAttributes(wl);
                customRadiobuttonDialog.addContentView(layout, wl);
            }
            if (null != btnOneClickListener) {
                layout.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog itself is passed as the DialogInterface, so the listener can
                        // dismiss it.
                        btnOneClickListener.onClick(customRadiobuttonDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            if (null != btnTwoClickListener) {
                layout.findViewById(R.id.ll_pyq).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        btnTwoClickListener.onClick(customRadiobuttonDialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            TextView cancel = layout.findViewById(R.id.tv_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customRadiobuttonDialog.dismiss();
                }
            });

            customRadiobuttonDialog.setContentView(layout);
            return customRadiobuttonDialog;
        }
    }
}
