/*
 * Shows one finished class across four swipeable pages under a row of four tab labels. onCreate
 * reads the class bean passed under the "bean" extra, gives the detail page the whole bean, and
 * gives the result, report and comment pages a shared Bundle holding only its id, number and
 * danceType. Tab state is kept in sync two ways: onClickBack maps a tapped label to a page index,
 * and MyPagerChangeListener maps the selected page back to a select method that marks exactly one
 * label as selected. The indices 0 to 3 in both switches must match the order in which the
 * fragments are added to the list.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.ClosedClass;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherClosedClassCommentFragment;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherClosedClassDetailFragment;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherClosedReportDetailFragment;
import com.bradalio.jkt.view.fragment.goldteacher.GoldTeacherClosedResultDetailFragment;

import java.util.ArrayList;

//已结束课程详情
public class GoldTeacherClosedClassDetailActivity extends BaseActivity {


    LinearLayout llBack;
    TextView tvDetail;
    TextView tvResult;
    TextView tvReport;
    ViewPager viewpager;
    TextView tvComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherclassdetail);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvReport = (TextView) findViewById(R.id.tv_report);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        // All five clickable views route through onClickBack, which tells them apart by view id.
        findViewById(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.tv_result).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });

        // The caller puts a ClassesBean under the "bean" extra, as
        // GoldTeacherClosedClassListActivity does when a row is tapped; the getters below are
        // called on it directly.
        ClosedClass.ResultBean.ClassesBean classesBean = (ClosedClass.ResultBean.ClassesBean) getIntent().
                getSerializableExtra("bean");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Bundle bean = new Bundle();
        // The detail page gets the full bean under the key "classesBean", unlike the other three
        // pages, which get only three strings.
        bean.putSerializable("classesBean",classesBean);
        GoldTeacherClosedClassDetailFragment detailFragment = new GoldTeacherClosedClassDetailFragment();
        detailFragment.setArguments(bean);


        // This one Bundle instance is handed to all three remaining fragments, so they read the
        // same id, number and danceType.
        Bundle bundle = new Bundle();
        bundle.putString("id", classesBean.getId());
        bundle.putString("number", classesBean.getNumber());
        bundle.putString("danceType", classesBean.getDanceType());
        GoldTeacherClosedResultDetailFragment resultFragment = new GoldTeacherClosedResultDetailFragment();
        resultFragment.setArguments(bundle);

        GoldTeacherClosedReportDetailFragment reportFragment = new GoldTeacherClosedReportDetailFragment();
        reportFragment.setArguments(bundle);

        GoldTeacherClosedClassCommentFragment commentFragment = new GoldTeacherClosedClassCommentFragment();
        commentFragment.setArguments(bundle);

        // Add order fixes page indices: detail 0, result 1, report 2, comment 3, which both
        // onClickBack and onPageSelected rely on.
        fragmentList.add(detailFragment);
        fragmentList.add(resultFragment);
        fragmentList.add(reportFragment);
        fragmentList.add(commentFragment);

        MyFragmentPagerAdapter mFragmentAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        //viewpager加载adapter
        viewpager.setAdapter(mFragmentAdapter);
        viewpager.setCurrentItem(0);
        // Called directly because the page-change listener is attached only on the next line, so
        // nothing else would mark the first label as selected on open.
        selectDetail();
        //viewpager和tab关联
        viewpager.addOnPageChangeListener(new MyPagerChangeListener());
    }

    //切换各tab的选中状态
    private void selectDetail() {
        // Each select method sets all four labels, so exactly one ends up selected whatever the
        // previous state was.
        tvDetail.setSelected(true);
        tvResult.setSelected(false);
        tvReport.setSelected(false);
        tvComment.setSelected(false);
    }

    private void selectResult() {
        tvDetail.setSelected(false);
        tvResult.setSelected(true);
        tvReport.setSelected(false);
        tvComment.setSelected(false);
    }

    private void selectReport() {
        tvDetail.setSelected(false);
        tvResult.setSelected(false);
        tvReport.setSelected(true);
        tvComment.setSelected(false);
    }

    private void selectComment() {
        tvDetail.setSelected(false);
        tvResult.setSelected(false);
        tvReport.setSelected(false);
        tvComment.setSelected(true);
    }

    //viewpager页面change引起状态变更
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs after swipes and after the setCurrentItem calls in onClickBack alike, so the
            // label highlight follows the page either way.
            switch (position) {
                case 0:
                    selectDetail();
                    break;
                case 1:
                    selectResult();
                    break;
                case 2:
                    selectReport();
                    break;
                case 3:
                    selectComment();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    //返回或切换到所点击的tab
    public void onClickBack(View view) {
        // Label taps only change the page; the label highlight then changes through
        // onPageSelected, not here.
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_detail:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_result:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_report:
                viewpager.setCurrentItem(2);
                break;
            case R.id.tv_comment:
                viewpager.setCurrentItem(3);
                break;
        }
    }
}
