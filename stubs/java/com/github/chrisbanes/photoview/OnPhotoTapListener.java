package com.github.chrisbanes.photoview;

import android.widget.ImageView;

// 替身：PhotoView 2.x 的点击图片回调，x、y 为点击处在图片中的相对位置（0-1）
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
