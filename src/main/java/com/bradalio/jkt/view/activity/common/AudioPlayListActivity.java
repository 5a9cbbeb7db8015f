/*
 * Shows the user's audio tasks as a paged list with pull-to-refresh and load-more. Tapping an item
 * opens AudioPlayDetailActivity, and the add button opens AudioPlayAddActivity. The listeners and
 * initData share page, total and isLoadMore: refresh resets to page 1 and replaces dataList, while
 * load-more increments page and appends. onNewIntent reloads the list when a caller passes
 * EXTRA_REFRESH, as the detail screen does after a delete.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AudioVideoTaskListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.adapter.AudioTaskListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class AudioPlayListActivity extends BaseActivity {

    /**
     * Boolean extra; when it is true, onNewIntent calls refreshList.
     */
    public static final String EXTRA_REFRESH = "extra_refresh";

    /**
     * Page size, sent as the limit parameter.
     */
    private static final int LIMIT = 20;

    private LinearLayout llBack;

    private TextView tvAdd;

    private LinearLayout llNodata;

    private SmartRefreshLayout smartrefresh;

    private RecyclerView rvList;

    private AudioTaskListAdapter adapter;

    private final List<AudioVideoTaskListBean.ResultBean.ListBean> dataList = new ArrayList<>();

    /**
     * 1-based page of the latest request; a failed load-more rolls it back.
     */
    private int page = 1;

    /**
     * Server-reported total item count; load-more stops once dataList holds this many.
     */
    private int total = 0;

    /**
     * Tells initData's callbacks whether to append results and, on failure, to roll back page
     * instead of showing the empty view.
     */
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_list);

        llBack = findViewById(R.id.ll_back);
        tvAdd = findViewById(R.id.tv_add);
        llNodata = findViewById(R.id.ll_nodata);
        rvList = findViewById(R.id.rv_list);
        smartrefresh = findViewById(R.id.smartrefresh);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(AudioPlayListActivity.this);
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AudioPlayListActivity.this, AudioPlayAddActivity.class));
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioTaskListAdapter(this, dataList);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new AudioTaskListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0 || position >= dataList.size()) {
                    return;
                }
                Intent intent = new Intent(AudioPlayListActivity.this, AudioPlayDetailActivity.class);
                // Both extras are read from the same bounds-checked item, which
                // AudioPlayDetailActivity uses for the title and its requests.
                intent.putExtra(AudioPlayDetailActivity.EXTRA_TASK_ID, dataList.get(position).getId());
                intent.putExtra(AudioPlayDetailActivity.EXTRA_TASK_NAME, dataList.get(position).getTaskName());
                startActivity(intent);
            }
        });

        smartrefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isLoadMore = false;
                initData();
            }
        });
        smartrefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total 45 and 40 loaded, page 3 is fetched; with 45 loaded, the
                // footer is marked as having no more data and no request is sent.
                if (dataList.size() >= total) {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                    return;
                }
                page++;
                isLoadMore = true;
                initData();
            }
        });

        smartrefresh.setRefreshHeader(new ClassicsHeader(this).setLastUpdateTime(new Date()));
        smartrefresh.setRefreshFooter(new ClassicsFooter(this));

        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the screen.
        setIntent(intent);
        if (intent != null && intent.getBooleanExtra(EXTRA_REFRESH, false)) {
            refreshList();
        }
    }

    /**
     * resetNoMoreData is needed because an earlier finishLoadMoreWithNoMoreData would otherwise
     * keep load-more disabled after the reload.
     */
    private void refreshList() {
        page = 1;
        isLoadMore = false;
        smartrefresh.resetNoMoreData();
        initData();
    }

    /**
     * One request path serves both refresh and load-more; the callbacks branch on isLoadMore.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(LIMIT));

        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/task/page", params, new HttpCallBack() {
            @Override
            public void onResponse(String result) {
                // Both the refresh and load-more animations are finished, whichever one triggered
                // the request.
                finishRefreshLoadMore();
                AudioVideoTaskListBean bean = new Gson().fromJson(result, AudioVideoTaskListBean.class);
                // On a failed first page, the list is hidden behind the empty view, but dataList
                // is kept. On a failed load-more, the page++ is undone so the next attempt asks
                // for the same page.
                if (bean == null || !"0".equals(bean.getCode()) || bean.getResult() == null) {
                    if (!isLoadMore) {
                        showEmpty();
                    } else {
                        page--;
                    }
                    return;
                }

                total = bean.getResult().getTotal();
                List<AudioVideoTaskListBean.ResultBean.ListBean> list = bean.getResult().getList();
                // A refresh replaces the items, and a load-more appends to them.
                if (!isLoadMore) {
                    dataList.clear();
                }
                if (list != null && !list.isEmpty()) {
                    dataList.addAll(list);
                }
                adapter.notifyDataSetChanged();

                if (dataList.isEmpty()) {
                    showEmpty();
                } else {
                    showList();
                }
                // Example: total 20 with LIMIT 20 marks no more data right after the first page.
                if (dataList.size() >= total) {
                    smartrefresh.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Call call, Exception exception) {
                finishRefreshLoadMore();
                if (!isLoadMore) {
                    showEmpty();
                } else {
                    page--;
                }
            }
        });
    }

    private void finishRefreshLoadMore() {
        smartrefresh.finishRefresh(true);
        smartrefresh.finishLoadMore(true);
    }

    private void showEmpty() {
        rvList.setVisibility(View.GONE);
        llNodata.setVisibility(View.VISIBLE);
    }

    private void showList() {
        rvList.setVisibility(View.VISIBLE);
        llNodata.setVisibility(View.GONE);
    }
}
