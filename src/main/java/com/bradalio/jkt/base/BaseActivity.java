/*
 * Every screen that extends this class is added to the ActivityManagerUtils singleton when it is
 * created and removed when it is destroyed. That registry therefore holds the activities that are
 * still alive.
 */
package com.bradalio.jkt.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bradalio.jkt.utils.ActivityManagerUtils;

/**
 * 所有页面的父类
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入activity栈
        ActivityManagerUtils.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移出activity栈
        ActivityManagerUtils.getInstance().removeActivity(this);
    }
}
