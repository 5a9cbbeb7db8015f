/*
 * Builds the look of a one-tap phone-number login screen and returns it as a ShanYanUIConfig. It
 * loads four drawables from resources and creates two TextViews placed inside a RelativeLayout. It
 * then passes all of them to a ShanYanUIConfig.Builder. Both text views are registered as custom
 * views. Their click handlers open another login-related activity in a new task and then ask
 * ActivityManagerUtils to finish SplashActivity. Each call builds new drawables, new views and a
 * new config, so nothing is shared between calls.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.common.SplashActivity;
import com.bradalio.jkt.view.activity.user.LoginCodeActivity;
import com.bradalio.jkt.view.activity.user.LoginHelpActivity;

public class ConfigUtils {
    public static ShanYanUIConfig getCConfig(final Context context) {
        // The drawables come from this context's resources on every call, so the returned config
        // holds objects tied to the context that was passed in.
        Drawable drawableDL = context.getResources().getDrawable(R.drawable.btn_select_bg_sahpe1);
        Drawable drawableLG = context.getResources().getDrawable(R.mipmap.android_template);
        Drawable drawableUnChecked = context.getResources().getDrawable(R.mipmap.choice_1);
        Drawable drawableChecked = context.getResources().getDrawable(R.mipmap.choice_2);

        //配置自定义控件
        TextView wxTv = new TextView(context);
        wxTv.setText("其他方式登录");
        wxTv.setTextColor(Color.parseColor("#FF6400"));
        wxTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        RelativeLayout.LayoutParams relativeParamsTv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The 315 dp top margin goes through AbScreenUtils.dp2px before use, because LayoutParams
        // margins are in pixels. CENTER_HORIZONTAL then centres the label across the parent's
        // width.
        relativeParamsTv.setMargins(0, AbScreenUtils.dp2px(context,315), 0, 0);
        relativeParamsTv.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wxTv.setLayoutParams(relativeParamsTv);

        TextView helpTv = new TextView(context);
        helpTv.setText("帮助");
        helpTv.setTextColor(Color.parseColor("#666666"));
        helpTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        RelativeLayout.LayoutParams relativeParamsHotlineTv = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A top margin of 60 dp and a right margin of 34 dp, together with ALIGN_PARENT_RIGHT, pin
        // this label near the top-right corner of the parent layout.
        relativeParamsHotlineTv.setMargins(0, AbScreenUtils.dp2px(context,60), AbScreenUtils.dp2px(context,34), 0);
        relativeParamsHotlineTv.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        helpTv.setLayoutParams(relativeParamsHotlineTv);

        // The number field, slogan and login button are stacked by increasing Y offsets of 150,
        // 190 and 250. Changing one offset without the others can make them overlap.
        // setPrivacyState(false) means the agreement checkbox starts unchecked, and the custom
        // toast text is the prompt tied to that checkbox.
        return new ShanYanUIConfig.Builder()
                .setNavText("")
                .setLogoImgPath(drawableLG)//logo图标
                .setNumFieldOffsetY(150)//号码栏的Y轴偏移，单位dp
                .setNumberSize(20)
                .setSloganOffsetY(190)//描述文字的Y轴偏移
                .setLogBtnOffsetY(250)//登录按钮的Y轴偏移，单位dp
                .setLogBtnImgPath(drawableDL)//登录按钮的背景
                .setNavReturnImgHidden(true)//是否隐藏返回图标
                .setLogBtnHeight(44)//登录按钮的高度
                .setLogBtnWidth(315)//登录按钮的宽度
                .setUncheckedImgPath(drawableUnChecked)//未选中的checkbox样式
                .setCheckedImgPath(drawableChecked)//选中的checkbox样式
                .setPrivacyState(false)//设置默认checkbox是否选中
                .setPrivacyOffsetX(28)//设置协议文字的左右边距
                .addCustomView(wxTv, true, false, new ShanYanCustomInterface() {
                    // Both custom views are added with the same flag pair and differ only in the
                    // activity their handler opens.
                    @Override
                    public void onClick(Context context, View view) {
                        // The handler uses the context handed to the callback, not the outer one.
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when that context
                        // is not an Activity.
                        Intent intent = new Intent(context, LoginCodeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        // SplashActivity is finished only after the new activity has been started.
                        ActivityManagerUtils.getInstance().finishActivityclass(SplashActivity.class);
                    }
                })
                .addCustomView(helpTv, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // Same flow as the other handler, but it opens LoginHelpActivity.
                        Intent intent = new Intent(context, LoginHelpActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ActivityManagerUtils.getInstance().finishActivityclass(SplashActivity.class);
                    }
                })
                .setCheckBoxHidden(false)
                .setPrivacyOffsetBottomY(50)//设置协议文字底部相对屏幕的偏移量
                .setAppPrivacyColor(Color.parseColor("#9c9c9c"),Color.parseColor("#666666"))
                .setAppPrivacyOne("用户协议", "http://static.vendor.example/docs/user-agreement.html")
                .setAppPrivacyTwo("隐私协议","http://static.vendor.example/docs/privacy-agreement.html")
                .setPrivacyText("我已阅读并同意","和","及", "","并授权获取本机号码")
                .setPrivacyTextSize(12)
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyCustomToastText("请阅读并同意下方协议")
                .build();
    }
}
