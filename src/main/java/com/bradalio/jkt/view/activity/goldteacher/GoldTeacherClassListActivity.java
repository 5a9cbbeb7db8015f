/*
 * Builds a tabbed list of gold-teacher classes: onCreate binds the views and fills
 * newsCategoryNameList with seven category titles, then initView creates one
 * GoldTeacherClassListFragment per title in the same order. The ViewPager pages and the
 * MagicIndicator tabs both read that list, so page index i and tab index i refer to the same
 * title. Tab clicks move the pager, and ViewPagerHelper forwards pager scroll and selection events
 * back to the indicator, keeping the two in step in both directions. initView must run after the
 * list is filled, since both adapters size themselves from it.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.ColorSizePagerTitleTextView;
import com.bradalio.jkt.utils.AbScreenUtils;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherClassListFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 课程类别
 **/
public class GoldTeacherClassListActivity extends BaseActivity {

    LinearLayout llBack;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Ordered tab titles, shared by the fragment loop, the pager adapter and the navigator
     * adapter, so its order sets both page order and tab order.
     */
    private ArrayList<String> newsCategoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_class_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });

        // The first entry becomes page 0, the page shown on open; adding or reordering entries
        // here changes pages and tabs together with no other edits.
        newsCategoryNameList = new ArrayList<>();
        newsCategoryNameList.add("全部");
        newsCategoryNameList.add("未开始");
        newsCategoryNameList.add("进行中");
        newsCategoryNameList.add("取消开班");
        newsCategoryNameList.add("请假审核中");
        newsCategoryNameList.add("未提交报告");
        newsCategoryNameList.add("已结束");

        // Runs last because initView reads newsCategoryNameList to size both adapters; calling it
        // before the list is filled would build no pages.
        initView();
    }


    private void initView() {
        //附加Fragment，并赋予状态
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < newsCategoryNameList.size(); i++) {
            // Each fragment receives its own title string, so fragment i stays paired with the
            // title at index i.
            fragmentList.add(new GoldTeacherClassListFragment(newsCategoryNameList.get(i)));
        }
        MyFragmentPagerAdapter mFragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        //viewpager加载adapter
        viewPager.setAdapter(mFragmentAdapter);

        // Page 0 holds the first title, so the screen opens on it.
        viewPager.setCurrentItem(0);

        //将ViewPager和Tab标题栏绑定
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return newsCategoryNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // CommonNavigator asks for one title view per index from 0 to getCount() minus 1;
                // each view keeps its own index for the click listener below.
                ColorSizePagerTitleTextView colorSizePagerTitleTextView = new ColorSizePagerTitleTextView(context);
                colorSizePagerTitleTextView.setNormalColor(Color.parseColor("#8B8B8B"));
                colorSizePagerTitleTextView.setSelectedColor(Color.parseColor("#FF7500"));
                colorSizePagerTitleTextView.setText(newsCategoryNameList.get(index));
                colorSizePagerTitleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only moves the pager; the indicator line and title colours then follow
                        // through the ViewPagerHelper binding rather than being set here.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorSizePagerTitleTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A 30dp wide, 2dp tall line with 3dp rounded ends; MODE_EXACTLY keeps it at that
                // fixed width instead of matching each title's width, and the accelerating start
                // with decelerating end make the line stretch and then catch up during a swipe.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(AbScreenUtils.dp2px(GoldTeacherClassListActivity.this, 3f));
                indicator.setLineWidth(AbScreenUtils.dp2px(GoldTeacherClassListActivity.this, 30f));
                indicator.setLineHeight(AbScreenUtils.dp2px(GoldTeacherClassListActivity.this, 2f));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF7500"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping pages would leave the indicator and title colours
        // unchanged; only title taps would stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);


    }

    public void onViewClicked(View view) {
        // Only the back row is wired to this method, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }

}
