/*
 * Shows a two-tab screen in which a ViewPager holds one TeacherEvaluateListFragment per category
 * title, and a MagicIndicator tab strip both drives the pager and follows it. onCreate binds the
 * views, wires the back row and fills the title list, and only then calls initView, because the
 * fragment arguments and the navigator adapter both read that list. The list alone sets the tab
 * count, the tab text and the "name" argument each fragment gets, so adding a title adds a page
 * and a tab together.
 */
package com.bradalio.jkt.view.activity.teacher;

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
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.teacher.TeacherEvaluateListFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TeacherEvaluateListActivity extends BaseActivity {

    LinearLayout llBack;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Category titles in tab order. Index i names both the i-th page and the i-th tab, so the list
     * must be filled before initView runs.
     */
    private ArrayList<String> newsCategoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tapping the back row goes through onViewClicked, so every way of leaving the screen
        // closes it through ActivityManagerUtils.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        newsCategoryNameList = new ArrayList<>();
        newsCategoryNameList.add("未评价");
        newsCategoryNameList.add("已评价");

        initView();
    }

    private void initView() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Builds one fragment per title, each told its category through the "name" string
        // argument. For example, index 1 gets the second title.
        for (int i = 0; i < newsCategoryNameList.size(); i++) {
            TeacherEvaluateListFragment fragment = new TeacherEvaluateListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", newsCategoryNameList.get(i));
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the same list that built the pager's fragments, so the
                // strip and the pager always have the same number of entries.
                return newsCategoryNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorSizePagerTitleTextView colorSizePagerTitleTextView = new ColorSizePagerTitleTextView(context);
                colorSizePagerTitleTextView.setNormalColor(Color.parseColor("#8B8B8B"));
                colorSizePagerTitleTextView.setSelectedColor(Color.parseColor("#FF7500"));
                colorSizePagerTitleTextView.setText(newsCategoryNameList.get(index));
                colorSizePagerTitleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The captured final index makes tapping tab i select page i; swiping is
                        // reported back through ViewPagerHelper.bind.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorSizePagerTitleTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setRoundRadius(10);
                linePagerIndicator.setLineWidth(70);
                linePagerIndicator.setLineHeight(6);
                // MODE_EXACTLY makes the underline keep the fixed width of 70 set above instead of
                // stretching to the width of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator());
                linePagerIndicator.setColors(Color.parseColor("#FF7500"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // the title colors track swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Closes this activity through ActivityManagerUtils rather than calling finish directly.
     */
    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
