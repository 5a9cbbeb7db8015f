/*
 * Hosts the organization list as the only page of a ViewPager, using MyFragmentPagerAdapter with a
 * single GoldTeacherOrgaListFragment. The back button closes the screen through
 * ActivityManagerUtils.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherOrgaListFragment;

import java.util.ArrayList;

/**
 * 机构列表页
 */
public class GoldTeacherOrgaActivity extends BaseActivity {
    LinearLayout llBack;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_orga);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });


        initView();

    }

    /**
     * The fragment list has exactly one entry, so the pager has one page. setCurrentItem(0)
     * selects it.
     */
    private void initView() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new GoldTeacherOrgaListFragment());

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.setCurrentItem(0);

    }

    /**
     * Only the back view is handled; clicks on any other id are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }
}
