/*
 * Shows the examiner's grading activities as eight tabbed pages, one ExamTeacherClassListFragment
 * per status label. The newsCategoryNameList label list drives both the pager's fragments and the
 * tab titles, so tab i and page i always share the same label. A MagicIndicator CommonNavigator
 * draws the tab strip and a sliding underline, and ViewPagerHelper keeps the strip in step with
 * pager swipes. The back row closes the screen through ActivityManagerUtils.
 */
package com.bradalio.jkt.view.activity.examteacher;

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
import com.bradalio.jkt.view.fragment.examteacher.ExamTeacherClassListFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ExamTeacherClassListActivity extends BaseActivity {
    LinearLayout llBack;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    /**
     * Tab labels in display order; initView reads them, so they must be filled before it is
     * called.
     */
    private ArrayList<String> newsCategoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_teacher_class_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Each label is handed to its fragment's constructor, so adding, removing or reordering
        // labels here changes the pages and the tabs together.
        newsCategoryNameList = new ArrayList<>();
        newsCategoryNameList.add("全部");
        newsCategoryNameList.add("未开始");
        newsCategoryNameList.add("进行中");
        newsCategoryNameList.add("未提交报告");
        newsCategoryNameList.add("已结束");
        newsCategoryNameList.add("请假审核中");
        newsCategoryNameList.add("未提交成绩");
        newsCategoryNameList.add("已取消");
        initView();
    }

    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < newsCategoryNameList.size(); i++) {
            // Fragments are created in the same order as the labels, matching the index that
            // getTitleView uses for each title.
            fragments.add(new ExamTeacherClassListFragment(newsCategoryNameList.get(i)));
        }
        MyFragmentPagerAdapter newsFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(newsFragmentPagerAdapter);
        // Opens on the first tab, the one labelled with the first entry of the list.
        viewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the same list as the fragment count, so taps never
                // select a page index the adapter lacks.
                return newsCategoryNameList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorSizePagerTitleTextView simplePagerTitleView = new ColorSizePagerTitleTextView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#8B8B8B")); //未被选中颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FF7500"));//被选中颜色
                simplePagerTitleView.setText(newsCategoryNameList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so that each title's listener keeps the page it was
                        // created for.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(AbScreenUtils.dp2px(ExamTeacherClassListActivity.this, 3));
                indicator.setLineWidth(AbScreenUtils.dp2px(ExamTeacherClassListActivity.this, 30));
                indicator.setLineHeight(AbScreenUtils.dp2px(ExamTeacherClassListActivity.this, 2));
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set above instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Accelerating start and decelerating end let the underline stretch and then catch
                // up while it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setColors(Color.parseColor("#FF7500"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swipes would move the pages but the tab highlight and underline
        // would not follow.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;

        }
    }

}
