/*
 * Home screen with four bottom tabs whose fragments depend on the role saved under SP_ROLE.
 * initTabs reads the role and either hands off to InvigilatorActivity or clears the previous
 * fragments and fills the four-slot array from FragmentFactory. showTab then swaps the visible
 * fragment whenever the RadioGroup selection changes. The role field remembers which role the tabs
 * were built for, so onNewIntent and onRestart rebuild them only when the stored role has changed.
 * onResume refreshes the unread-message dot, and activity results are passed on to every added tab
 * fragment.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.URLUtils;
import com.bradalio.jkt.view.activity.invigilator.InvigilatorActivity;
import com.bradalio.jkt.view.fragment.common.FragmentFactory;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页，底部四个标签，标签的Fragment按SP_ROLE创建
 */
public class MainActivity extends BaseActivity {
    RadioGroup rgMain;
    RadioButton rbAss;
    ImageView ivMe;

    /**
     * Role the current tabs were built for; it is set by initTabs, which runs in onCreate before
     * any comparison or checkNotification reads it.
     */
    private String role;
    //四个标签的Fragment，依次对应rb_news、rb_teach、rb_ass、rb_me，没有的标签为null
    private final Fragment[] fragments = new Fragment[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rgMain = (RadioGroup) findViewById(R.id.rg_main);
        rbAss = (RadioButton) findViewById(R.id.rb_ass);
        ivMe = (ImageView) findViewById(R.id.iv_me);
        // Each radio button maps to a fixed slot of the fragments array: news 0, teach 1, ass 2,
        // me 3.
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_news:
                        showTab(0);
                        break;
                    case R.id.rb_teach:
                        showTab(1);
                        break;
                    case R.id.rb_ass:
                        showTab(2);
                        break;
                    case R.id.rb_me:
                        showTab(3);
                        break;
                }
            }
        });
        // Runs after the listener is attached so the rb_news check inside initTabs is also seen by
        // it.
        initTabs();
    }

    //再次进入首页时角色可能已改变
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the extras of this new launch.
        setIntent(intent);
        // Rebuilding only on a role change keeps the current tab and fragment state when the same
        // user returns.
        if (!role.equals(SPUtils.get(this, "SP_ROLE", ""))) {
            initTabs();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Covers coming back from another screen where the role may have been switched without a
        // new intent.
        if (!role.equals(SPUtils.get(this, "SP_ROLE", ""))) {
            initTabs();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen so the dot reflects messages read elsewhere.
        checkNotification();
    }

    /**
     * 按角色创建标签
     */
    private void initTabs() {
        role = (String) SPUtils.get(this, "SP_ROLE", "");
        int[] tabs;
        // The role text chooses the FragmentFactory ids for the four slots; any unknown or empty
        // role gets the default set.
        switch (role) {
            case "监考":
                // This role uses a separate screen, so initTabs starts it, finishes this activity
                // and returns before building any tabs.
                startActivity(new Intent(this, InvigilatorActivity.class));
                finish();
                return;
            case "金牌培训师":
                tabs = new int[]{FragmentFactory.TAB_NEWS_BASE_FRAGMENT, FragmentFactory.TAB_GOLD_TEACHER_FRAGMENT,
                        FragmentFactory.TAB_ASSFRAGMENT, FragmentFactory.TAB_ME_GOLD_TEACHER_FRAGMENT};
                rbAss.setText("帮助");
                break;
            // This role passes -1 for slot 2; the third button is hidden below whenever the
            // factory gives no fragment for that slot.
            case "考官":
                //考官没有第三个标签
                tabs = new int[]{FragmentFactory.TAB_NEWS_BASE_FRAGMENT, FragmentFactory.TAB_EXAM_TEACHER_FRAGMENT_XM,
                        -1, FragmentFactory.TAB_ME_EXAMTEACHER_FRAGMENT};
                break;
            default:
                tabs = new int[]{FragmentFactory.TAB_NEWS_BASE_FRAGMENT, FragmentFactory.TAB_USER_TEACH_FRAGMENT,
                        FragmentFactory.TAB_VIDEO_FRAGMENT, FragmentFactory.TAB_USER_DATA_FRAGMENT};
                rbAss.setText("课程");
                break;
        }
        //移除之前角色的Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every fragment from the previous role is removed, so old tabs do not stay stacked in
        // fl_fragment under the new ones.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            transaction.remove(fragment);
        }
        // The removal commits at once, so the new fragments added by showTab never mix with
        // pending removals.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            // The slots are filled in order from tabs, and the index matches the radio button
            // mapping in onCreate.
            fragments[i] = FragmentFactory.getInstatic().createFragment(tabs[i]);
        }
        // showTab reads fragments[index] without a null check, so hiding the button keeps the
        // empty slot from being selected.
        rbAss.setVisibility(fragments[2] == null ? View.GONE : View.VISIBLE);
        // check fires the listener only when the selection actually changes. The explicit
        // showTab(0) covers the case where rb_news was already checked; a second call just finds
        // the fragment added and shows it.
        rgMain.check(R.id.rb_news);
        showTab(0);
    }

    /**
     * 显示第index个标签，Fragment第一次显示时才添加
     */
    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every added fragment is hidden first, so only the chosen one stays visible in the shared
        // container.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Fragments are added lazily on first selection and afterwards only shown or hidden, which
        // keeps their views and state between tab switches.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_fragment, fragments[index]);
        }
        // commitNow makes isAdded accurate for the next call, and allowing state loss lets the
        // swap run even after state has been saved.
        transaction.commitNowAllowingStateLoss();
    }

    //判断是否有未读信息，考官的消息不在这里
    private void checkNotification() {
        // No request is made for this role; the dot stays hidden.
        if (role.equals("考官")) {
            ivMe.setVisibility(View.GONE);
            return;
        }
        BaseHttpUtils.post(this, URLUtils.CHECK_NOTIFICATION, null, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    //result为"0"表示没有未读信息
                    if (json.get("code").toString().equals("0")) {
                        ivMe.setVisibility(json.get("result").toString().equals("0") ? View.GONE : View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 我的页面选择头像后的结果交给标签Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every added tab fragment gets every result and must filter by requestCode itself.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
