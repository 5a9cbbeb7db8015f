package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

// 替身：闪验 SDK 的授权页界面配置。授权页不会显示，各项设置不保存
public class ShanYanUIConfig {
    private ShanYanUIConfig() {
    }

    public static class Builder {
        public Builder setNavText(String navText) { return this; }
        public Builder setLogoImgPath(Drawable logoImg) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setSloganOffsetY(int offsetY) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setLogBtnImgPath(Drawable logBtnImg) { return this; }
        public Builder setNavReturnImgHidden(boolean hidden) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnWidth(int width) { return this; }
        public Builder setUncheckedImgPath(Drawable uncheckedImg) { return this; }
        public Builder setCheckedImgPath(Drawable checkedImg) { return this; }
        public Builder setPrivacyState(boolean state) { return this; }
        public Builder setPrivacyOffsetX(int offsetX) { return this; }
        /**
         * This stub never attaches the view or calls its listener, whereas the SDK places the view
         * on its authorization page and calls the listener on click.
         */
        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) { return this; }
        public Builder setCheckBoxHidden(boolean hidden) { return this; }
        public Builder setPrivacyOffsetBottomY(int offsetBottomY) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int privacyColor) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) { return this; }
        public Builder setPrivacyTextSize(int size) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean gravityLeft) { return this; }
        public Builder setPrivacyCustomToastText(String toastText) { return this; }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
