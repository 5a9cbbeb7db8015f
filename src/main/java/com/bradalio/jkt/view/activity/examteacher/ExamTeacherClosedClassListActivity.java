/*
 * Fetches the exam teacher's classes with inviteStatus "3", lists them, and opens the detail
 * screen for a tapped entry. initData runs on creation and on every pull-to-refresh. It checks
 * connectivity, posts the stored login uuid, and then shows exactly one of three views (the
 * no-network layout, the class list or the no-data layout), switching the background colour to
 * match. A response with code "0" and a non-empty result goes to initView. initView builds a fresh
 * adapter and starts ExamTeacherClosedClassDetailActivity with the tapped entry serialized under
 * "bean".
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherClassListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.adapter.ExamTeacherClosedClassAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 类名描述：已结班级
 */
public class ExamTeacherClosedClassListActivity extends BaseActivity {

	SmartRefreshLayout smartrefresh;
	RecyclerView rvClass;
	LinearLayout llNowifi;
	LinearLayout llNodata;
	LinearLayout llBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examteacherclasslist);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		llNowifi = (LinearLayout) findViewById(R.id.ll_nowifi);
		llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
		rvClass = (RecyclerView) findViewById(R.id.rv_qingjia);
		smartrefresh = (SmartRefreshLayout) findViewById(R.id.smartrefresh);
		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ActivityManagerUtils.getInstance().finishActivity(ExamTeacherClosedClassListActivity.this);
			}
		});

		smartrefresh.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initData();
			}
		});
		// Load-more is off because every refresh replaces the whole list; there is no paging.
		smartrefresh.setEnableLoadMore(false);
		// The header's last-update time is fixed to the moment the activity was created.
		smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));
		// Before any data arrives, the list is shown with the grey background rather than the
		// no-data view.
		if (null != llNowifi && null != rvClass && null != llNodata) {
			llNowifi.setVisibility(View.GONE);
			rvClass.setVisibility(View.VISIBLE);
			llNodata.setVisibility(View.GONE);
			smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
		}
		initData();
	}

	private void initData() {
		if (NetUtils.isNetworkAvailable(this)) {
			// The uuid saved at login is read from preferences under this key; if none was saved,
			// an empty string is sent as is.
			String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
			HashMap<String, String> map = new HashMap<>();
			map.put("uuid", uuid);
			map.put("inviteStatus", "3");// 3:查询已结业
			BaseHttpUtils.post(this, "https://exam.example/woa-api/examTeacherQueryInvitedGradeClasses", map, true, new HttpCallBack() {
				@Override
				public void onError(Call call, Exception e) {
					llNowifi.setVisibility(View.GONE);
					rvClass.setVisibility(View.GONE);
					llNodata.setVisibility(View.VISIBLE);
					smartrefresh.setBackgroundColor(Color.WHITE);
					smartrefresh.finishRefresh(true);
				}

				@Override
				public void onResponse(String response) {
					Log.e("classlist", response);
					// The spinner is stopped before parsing, so it ends even when the body cannot
					// be parsed.
					smartrefresh.finishRefresh(true);
					ExamTeacherClassListBean bean = new Gson().fromJson(response, ExamTeacherClassListBean.class);
					// A null bean or any code other than "0" shows the no-data layout. For
					// example, code "1" ends in the same view as an empty result.
					if (null != bean && bean.getCode().equals("0")) {
						// The cast relies on Gson filling a List field with an ArrayList, which is
						// its default.
						ArrayList<ExamTeacherClassListBean.ResultEntity> list = (ArrayList<ExamTeacherClassListBean.ResultEntity>) bean.getResult();
						if (list.size() > 0) {
							llNowifi.setVisibility(View.GONE);
							rvClass.setVisibility(View.VISIBLE);
							llNodata.setVisibility(View.GONE);
							smartrefresh.setBackgroundColor(Color.parseColor("#F2F2F2"));
							initView(list);
						} else {
							llNowifi.setVisibility(View.GONE);
							rvClass.setVisibility(View.GONE);
							smartrefresh.setBackgroundColor(Color.WHITE);
							llNodata.setVisibility(View.VISIBLE);
						}
					} else {
						llNowifi.setVisibility(View.GONE);
						rvClass.setVisibility(View.GONE);
						smartrefresh.setBackgroundColor(Color.WHITE);
						llNodata.setVisibility(View.VISIBLE);
					}
				}
			});
		} else {
			// With no network, no request is sent; the no-network layout is shown and the spinner
			// is stopped at once.
			llNowifi.setVisibility(View.VISIBLE);
			rvClass.setVisibility(View.GONE);
			llNodata.setVisibility(View.GONE);
			smartrefresh.finishRefresh(true);
			smartrefresh.setBackgroundColor(Color.WHITE);
		}
	}

	/**
	 * Runs on each successful non-empty response, replacing the layout manager and the adapter
	 * with new instances each time.
	 */
	private void initView(ArrayList<ExamTeacherClassListBean.ResultEntity> list2) {
		rvClass.setLayoutManager(new LinearLayoutManager(this));
		final ArrayList<ExamTeacherClassListBean.ResultEntity> list = list2;
		final ExamTeacherClosedClassAdapter adapter = new ExamTeacherClosedClassAdapter(getBaseContext(), list);
		rvClass.setAdapter(adapter);
		adapter.setOnItemClickListener(new ExamTeacherClosedClassAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				// The position indexes into the same list given to the adapter, and the "bean" key
				// matches the one the detail activity reads.
				ExamTeacherClassListBean.ResultEntity bean = list.get(position);
				Intent intent = new Intent(ExamTeacherClosedClassListActivity.this, ExamTeacherClosedClassDetailActivity.class);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}

			// Long presses are ignored.
			@Override
			public void onLongClick(View view, int position) {

			}
		});
	}
}
