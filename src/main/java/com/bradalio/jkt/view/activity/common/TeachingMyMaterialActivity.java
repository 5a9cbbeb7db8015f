/*
 * Shows the user's own teaching materials as three ViewPager pages, one per dance category name,
 * with a tab row that mirrors the pager. initView creates one TeachingMyMaterialListFragment per
 * name in categoryNameList and registers a page listener that highlights the matching tab. It then
 * shows page 0 with the first tab highlighted. Tab clicks call setCurrentItem, so the highlights
 * follow from the listener.
 */
package com.bradalio.jkt.view.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.common.TeachingMyMaterialListFragment;

import java.util.ArrayList;

/**
 * 我的教材页面
 */
public class TeachingMyMaterialActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvTitle;
    LinearLayout llBbb;
    LinearLayout llTsbl;
    LinearLayout llJkys;
    ViewPager viewPager;
    private ArrayList<String> categoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_teaching_material);
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        llTsbl = findViewById(R.id.ll_tsbl);
        llJkys = findViewById(R.id.ll_jkys);
        viewPager = findViewById(R.id.viewPager);
        llBbb = findViewById(R.id.ll_bbb);
        llBbb.setOnClickListener(this::onViewClicked);
        llJkys.setOnClickListener(this::onViewClicked);
        llTsbl.setOnClickListener(this::onViewClicked);
        llBack.setOnClickListener(this::onViewClicked);
        // The fragments receive the names in this order, so indices 0 to 2 must match ll_bbb,
        // ll_tsbl and ll_jkys.
        categoryNameList = new ArrayList<>();
        categoryNameList.add("宝宝宝");
        categoryNameList.add("天使芭蕾");
        categoryNameList.add("健康养生舞");
        initView();
    }

    private void initView() {
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        for (int i = 0; i < categoryNameList.size(); i++) {
            // Unlike the per-type material screen, each fragment here receives only the category
            // name.
            list_fragment.add(new TeachingMyMaterialListFragment(categoryNameList.get(i)));
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Each index from 0 to 2 selects one tab and clears the other two.
                switch (index) {
                    case 0:
                        llBbb.setSelected(true);
                        llTsbl.setSelected(false);
                        llJkys.setSelected(false);
                        break;
                    case 1:
                        llBbb.setSelected(false);
                        llTsbl.setSelected(true);
                        llJkys.setSelected(false);
                        break;
                    case 2:
                        llBbb.setSelected(false);
                        llTsbl.setSelected(false);
                        llJkys.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The highlights are also set directly, so the first tab is selected without relying on an
        // onPageSelected call for the initial page.
        viewPager.setCurrentItem(0);
        llBbb.setSelected(true);
        llTsbl.setSelected(false);
        llJkys.setSelected(false);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bbb:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_tsbl:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_jkys:
                viewPager.setCurrentItem(2);
                break;
            // Back goes through ActivityManagerUtils rather than calling finish directly.
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }
}
