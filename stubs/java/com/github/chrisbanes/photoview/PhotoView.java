package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// 替身：PhotoView 2.x，普通 ImageView（不缩放），单击时先回调点击事件，有图片时再回调 OnPhotoTapListener
public class PhotoView extends ImageView {
    private OnPhotoTapListener mOnPhotoTapListener;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mOnPhotoTapListener != null && getDrawable() != null) {
            //不缩放，点击位置记为图片中心
            mOnPhotoTapListener.onPhotoTap(this, 0.5f, 0.5f);
        }
        return handled;
    }
}
