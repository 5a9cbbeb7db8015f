/*
 * Shows invitation lists in three swipeable tabs, one tab for each label in categoryNameList. Each
 * label builds both a GoldTeacherInviteListFragment, constructed with that label, and a title in
 * the MagicIndicator tab strip. onCreate binds the views, wires the back row and fills
 * categoryNameList before it calls initView, which builds the pager and the navigator from that
 * same list. Because of that order, the number of pages and the number of titles always match.
 * Swiping moves the indicator, and tapping a title moves the pager.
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
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherInviteListFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class GoldTeacherInviteListActivity extends BaseActivity{

    LinearLayout llBack;

    MagicIndicator magicIndicator;

    ViewPager viewPager;

    private ArrayList<String> categoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherjxyqlist);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoldTeacherInviteListActivity.this.onClickBack();
            }
        });

        // The order of these adds fixes the tab order, and index 0 is the page shown first. The
        // list must be filled before initView, which reads it for the fragments, getCount and the
        // titles.
        categoryNameList = new ArrayList<>();
        categoryNameList.add("未接受");
        categoryNameList.add("已接受");
        categoryNameList.add("取消开班");

        initView();
    }

    private void initView(){
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // Fragment i is built from label i, so the page index matches the title index that
        // getTitleView later uses for clicks.
        for (int i = 0; i < categoryNameList.size(); i++) {
            fragmentList.add(new GoldTeacherInviteListFragment(categoryNameList.get(i)));
        }

        final MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);
        viewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount(){
                // The tab count comes from the same list as the fragments, so adding a label adds
                // both a page and a title.
                return categoryNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index){
                ColorSizePagerTitleTextView colorSizePagerTitleTextView = new ColorSizePagerTitleTextView(context);
                colorSizePagerTitleTextView.setNormalColor(Color.parseColor("#8B8B8B"));
                // The selected color is the same #FF7500 given to the indicator line below, so the
                // active title and its underline share one color.
                colorSizePagerTitleTextView.setSelectedColor(Color.parseColor("#FF7500"));
                colorSizePagerTitleTextView.setText(categoryNameList.get(index));
                colorSizePagerTitleTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorSizePagerTitleTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setLineWidth(70);
                indicator.setLineHeight(6);
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF7500"));
                return indicator;
            }
        });
        // The navigator must be set on the MagicIndicator before the bind call, because bind only
        // forwards pager events to it.
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator. Without this, the
        // titles and the line would not follow swipes, and only title taps would change pages.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Runs from the back row's listener in onCreate and closes this screen through
     * ActivityManagerUtils.
     */
    public void onClickBack(){
        ActivityManagerUtils.getInstance().finishActivity(this);
    }

}
