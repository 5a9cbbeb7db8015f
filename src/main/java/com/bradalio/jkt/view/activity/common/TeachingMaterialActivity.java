/*
 * Shows the teaching materials of one dance type as three swipeable pages for audio, video and
 * documents, with a tab row kept in step with the ViewPager. onCreate reads the ResultEntity
 * passed in the "result" extra, titles the screen by its dance type and builds the category list.
 * initView then creates one TeachingMaterialListFragment per category, all sharing that same
 * entity. Tab clicks move the pager and page changes update the tab highlights, so both directions
 * go through page indices 0 to 2.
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
import com.bradalio.jkt.model.TeachigVisiableMaterialListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.common.TeachingMaterialListFragment;

import java.util.ArrayList;

/**
 * 教材页面
 */
public class TeachingMaterialActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvTitle;
    LinearLayout llAudio;
    LinearLayout llVideo;
    LinearLayout llFiles;
    ViewPager viewPager;
    /**
     * Read from the "result" extra and passed unchanged to every page fragment.
     */
    private TeachigVisiableMaterialListBean.ResultEntity result;
    private String danceType;
    private ArrayList<String> categoryNameList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_material);
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        llAudio = findViewById(R.id.ll_audio);
        llVideo = findViewById(R.id.ll_video);
        llFiles = findViewById(R.id.ll_files);
        viewPager = findViewById(R.id.viewPager);
        llFiles.setOnClickListener(this::onViewClicked);
        llVideo.setOnClickListener(this::onViewClicked);
        llAudio.setOnClickListener(this::onViewClicked);
        llBack.setOnClickListener(this::onViewClicked);
        result = (TeachigVisiableMaterialListBean.ResultEntity) getIntent().getSerializableExtra("result");
        danceType = result.getDanceType();
        // Dance types "1" to "3" get their own title, and any other value uses the generic title.
        switch (danceType){
            case "1":
                tvTitle.setText("中国舞教材");
                break;
            case "2":
                tvTitle.setText("天使芭蕾教材");
                break;
            case "3":
                tvTitle.setText("健康养生教材");
                break;
            default:
                tvTitle.setText("教材");
                break;
        }
        // The list order fixes the page index: audio 0, video 1, documents 2. This matches the tab
        // ids in onViewClicked and onPageSelected.
        categoryNameList = new ArrayList<>();
        categoryNameList.add("音频");
        categoryNameList.add("视频");
        categoryNameList.add("文档");
        initView();
    }

    private void initView() {
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        for (int i = 0; i < categoryNameList.size(); i++) {
            list_fragment.add(new TeachingMaterialListFragment(categoryNameList.get(i), result));
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list_fragment);
        viewPager.setAdapter(myFragmentPagerAdapter);
        // Tab highlights are set by hand here because the page listener is only added afterwards.
        viewPager.setCurrentItem(0);
        llAudio.setSelected(true);
        llVideo.setSelected(false);
        llFiles.setSelected(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // Each index from 0 to 2 selects one tab and clears the other two, and any other
                // index leaves the highlights unchanged.
                switch (index) {
                    case 0:
                        llAudio.setSelected(true);
                        llVideo.setSelected(false);
                        llFiles.setSelected(false);
                        break;
                    case 1:
                        llAudio.setSelected(false);
                        llVideo.setSelected(true);
                        llFiles.setSelected(false);
                        break;
                    case 2:
                        llAudio.setSelected(false);
                        llVideo.setSelected(false);
                        llFiles.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    public void onViewClicked(View view) {
        // Tab clicks only move the pager, and the highlight change follows through onPageSelected.
        switch (view.getId()) {
            case R.id.ll_back:
                // Back closes the screen through ActivityManagerUtils rather than a direct finish
                // call.
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.ll_audio:
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_video:
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_files:
                viewPager.setCurrentItem(2);
                break;
        }
    }
}
