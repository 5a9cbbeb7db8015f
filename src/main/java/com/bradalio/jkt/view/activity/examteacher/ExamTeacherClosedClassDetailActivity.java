/*
 * Shows one closed class in three swipeable pages (class details, results and report), with three
 * tab labels kept in step with the pager. onCreate reads the serialized class entry from the
 * "bean" extra. It hands the whole entry to the first fragment, and the entry's
 * getGradeActivityNumber value as "siteNumber" to the other two, then binds the three fragments to
 * the ViewPager in a fixed order. Tab clicks and the back row all go through onClickBack, which
 * either moves the pager or finishes the activity. Every page change, by swipe or by tab, comes
 * back through MyPagerChangeListener, which sets which tab looks selected.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.ExamTeacherClassListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.MyFragmentPagerAdapter;
import com.bradalio.jkt.view.fragment.examteacher.ExamTeacherClosedClassDetailFragment;
import com.bradalio.jkt.view.fragment.examteacher.ExamTeacherClosedReportDetailFragment;
import com.bradalio.jkt.view.fragment.examteacher.ExamTeacherClosedResultDetailFragment;

import java.util.ArrayList;

public class ExamTeacherClosedClassDetailActivity extends BaseActivity {

	TextView tvDetail;
	TextView tvResult;
	TextView tvReport;
	ViewPager viewpager;
	LinearLayout llBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examteacherclassdetail);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		tvDetail = (TextView) findViewById(R.id.tv_detail);
		tvResult = (TextView) findViewById(R.id.tv_result);
		tvReport = (TextView) findViewById(R.id.tv_report);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// The four listeners look each view up again by id instead of using the fields, and all
		// delegate to onClickBack, which dispatches on the clicked view's id.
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

		// The launching screen must have stored a Serializable ResultEntity under "bean"; the
		// closed class list does this when an item is tapped.
		ExamTeacherClassListBean.ResultEntity classesBean = (ExamTeacherClassListBean.ResultEntity) getIntent().getSerializableExtra("bean");
		ArrayList<Fragment> list = new ArrayList<>();
		Bundle bundle = new Bundle();
		bundle.putSerializable("classesBean", classesBean);
		ExamTeacherClosedClassDetailFragment classDetailFragment = new ExamTeacherClosedClassDetailFragment();
		classDetailFragment.setArguments(bundle);

		// The same Bundle instance becomes the arguments of both the result and the report
		// fragment, so both read the same "siteNumber".
		Bundle bundle2 = new Bundle();
		bundle2.putString("siteNumber", classesBean.getGradeActivityNumber());
		ExamTeacherClosedResultDetailFragment resultDetailFragment = new ExamTeacherClosedResultDetailFragment();
		resultDetailFragment.setArguments(bundle2);

		ExamTeacherClosedReportDetailFragment reportDetailFragment = new ExamTeacherClosedReportDetailFragment();
		reportDetailFragment.setArguments(bundle2);

		// The insertion order fixes the page indices 0, 1 and 2 that both onClickBack and
		// onPageSelected hard-code, so reordering the pages means updating both switches.
		list.add(classDetailFragment);
		list.add(resultDetailFragment);
		list.add(reportDetailFragment);

		MyFragmentPagerAdapter myadapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), list);
		viewpager.setAdapter(myadapter);
		// The page listener is only added after this, so the first tab's highlight is set by
		// calling selectDetail directly.
		viewpager.setCurrentItem(0);
		selectDetail();
		viewpager.addOnPageChangeListener(new MyPagerChangeListener());
	}

	/**
	 * Each of the three select methods marks exactly one tab as selected and clears the other two.
	 */
	private void selectDetail() {
		tvDetail.setSelected(true);
		tvResult.setSelected(false);
		tvReport.setSelected(false);
	}

	private void selectResult() {
		tvDetail.setSelected(false);
		tvResult.setSelected(true);
		tvReport.setSelected(false);

	}

	private void selectReport() {
		tvDetail.setSelected(false);
		tvResult.setSelected(false);
		tvReport.setSelected(true);

	}

	/**
	 * A tab click only changes the pager position; the tab highlight follows later through
	 * onPageSelected.
	 */
	public void onClickBack(View view) {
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
		}
	}

	/**
	 * Only onPageSelected does anything; a position other than 0, 1 or 2 leaves the highlight
	 * unchanged.
	 */
	public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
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
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
