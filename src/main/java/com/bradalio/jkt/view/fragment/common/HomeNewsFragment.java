/*
 * Shows a news screen with four parts: a carousel at the top that rotates on its own, a paged list
 * of the remaining news items, an optional row of category chips that picks which category is
 * queried, and a box for looking up a certificate number. onCreateView binds the views, chooses
 * the starting category id, builds the chips and calls initData. initData posts a page request and
 * sorts each returned item into rollNews or listNews, then initView redraws both the carousel and
 * the list. Pull-to-refresh and chip clicks restart from page one, while load-more appends the
 * next page to the same lists. A Handler advances the carousel every 3000 ms between onResume and
 * onStop.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.CirclePageIndicator;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.News;
import com.bradalio.jkt.model.NewsCategory;
import com.bradalio.jkt.model.QueryCerBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.NewsDetailActivity;
import com.bradalio.jkt.view.activity.common.QueryResultActivity;
import com.bradalio.jkt.view.adapter.NewsAdapter;
import com.bradalio.jkt.view.adapter.NewsPagerAdapter;
import com.bradalio.jkt.view.adapter.ScaleTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 新闻资讯主页面
 */
public class HomeNewsFragment extends BaseFragment {


    ViewPager vpNews;

    CirclePageIndicator vpInidcator;
    RecyclerView rlNewslist;

    TextView tvNodata;

    /**
     * Holds the results of every page loaded since the last refresh or normal load. initData fills
     * these lists and initView reads them, so they are emptied only when the type is refresh or
     * normal.
     */
    private List<News.ResultEntity> rollNews;
    private List<News.ResultEntity> listNews;

        /**
         * Single category used when no category list is given. Both final category fields are
         * fixed by whichever constructor was used.
         */
        private final NewsCategory.ResultEntity resultEntity;
    private final List<NewsCategory.ResultEntity> categoryList;
    private NewsAdapter newsAdapter;
    private Activity mActivity;
    private PromptBoxDialog promptBoxDialog;

    NestedScrollView scrollView;
    SmartRefreshLayout smartrefresh;
    LinearLayout llNodata;
    LinearLayout llCertEntry;
    EditText etCertNumber;
    LinearLayout llCategoryBar;
    /**
     * Index into categoryList of the selected chip. It starts at the first category.
     */
    private int currentCategory = 0;
    RelativeLayout rlViewpager;
    /**
     * Category id sent as categoryId. When it is null, the request carries no category filter at
     * all.
     */
    String typeId;

    /**
     * With neither category source, typeId stays null and the feed is requested without a
     * category.
     */
    public HomeNewsFragment() {
        resultEntity = null;
        categoryList = null;
    }

    /**
     * 指定传入分类信息
     */
    public HomeNewsFragment(NewsCategory.ResultEntity resultEntity) {
        this.resultEntity = resultEntity;
        categoryList = null;
    }

    /**
     * 传入 categoryList，显示分类条，按所选分类的 id 请求数据。
     */
    public HomeNewsFragment(List<NewsCategory.ResultEntity> categoryList) {
        this.resultEntity = null;
        this.categoryList = categoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);

        vpNews = view.findViewById(R.id.vp_news);
        vpInidcator = view.findViewById(R.id.vp_inidcator);
        rlViewpager = view.findViewById(R.id.rl_viewpager);
        tvNodata = view.findViewById(R.id.tv_nodata);
        rlNewslist = view.findViewById(R.id.rl_newslist);
        // mActivity is already set here because onAttach runs before onCreateView. The divider
        // reads the screen density from it.
        rlNewslist.addItemDecoration(new NewsItemDivider(mActivity));
        scrollView = view.findViewById(R.id.scrollView);
        smartrefresh = view.findViewById(R.id.smartrefresh);
        llNodata = view.findViewById(R.id.ll_nodata);
        llCertEntry = view.findViewById(R.id.ll_cert_entry);
        etCertNumber = view.findViewById(R.id.et_cert_number);
        promptBoxDialog = new PromptBoxDialog(mActivity);
        View btnQuery = view.findViewById(R.id.tv_cert_entry_query);
        if (btnQuery != null) {
            btnQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryCertificate();
                }
            });
        }
        if (etCertNumber != null) {
            etCertNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard search action triggers a query. Returning false for any
                    // other action leaves it to default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        queryCertificate();
                        return true;
                    }
                    return false;
                }
            });
        }

        // The lists are created before the first initData call, so its clear and add calls always
        // have a list to work on.
        rollNews = new ArrayList<>();
        listNews = new ArrayList<>();

        // 如果传入了 categoryList，则以 categoryList 为准，否则降级为单一 resultEntity。
        if (categoryList != null && !categoryList.isEmpty()) {
            // Uses the selected chip index, which is 0 unless a chip was clicked earlier in this
            // fragment instance.
            typeId = categoryList.get(currentCategory).getId();
        } else if (resultEntity != null) {
            typeId = resultEntity.getId();
        } else {
            typeId = null;
        }

        llCategoryBar = view.findViewById(R.id.ll_category_bar);
        initCategoryBar();

        // Both gestures go through initData with their own type, and that type decides whether the
        // page counter resets or advances.
        smartrefresh.setOnRefreshListener(refreshLayout -> initData(TYPE_REFRESH));
        smartrefresh.setOnLoadMoreListener(refreshlayout -> initData(TYPE_LOAD_MORE));
        // 设置下拉刷新样式
        smartrefresh.setRefreshHeader(new ClassicsHeader(mActivity).setLastUpdateTime(new Date()));
        // 设置上拉加载样式
        smartrefresh.setRefreshFooter(new ClassicsFooter(mActivity));

        // The first load clears both lists and requests page 1.
        initData(TYPE_NORMAL);
        return view;
    }

    /**
     * 构建分类条（chip）。每点击一个内部切换 currentCategory 并重拉数据。
     */
    private void initCategoryBar() {
        // A layout without the chip bar skips the chips entirely.
        if (llCategoryBar == null) return;
        if (categoryList == null || categoryList.isEmpty()) {
            llCategoryBar.setVisibility(View.GONE);
            return;
        }
        llCategoryBar.setVisibility(View.VISIBLE);
        // Clearing first keeps each chip's child index equal to its categoryList index. The click
        // handler and updateCategoryChipStyles both rely on that match.
        llCategoryBar.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            // Copy of the loop index for the click listener. For example, the third chip always
            // selects categoryList.get(2).
            final int index = i;
            TextView chip = new TextView(mActivity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(mActivity, 40));
            lp.rightMargin = dp2px(mActivity, 12);
            chip.setLayoutParams(lp);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            chip.setSingleLine(true);
            chip.setPadding(dp2px(mActivity, 20), 0, dp2px(mActivity, 20), 0);
            chip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the chip that is already selected does nothing, so no duplicate
                    // request is sent.
                    if (currentCategory == index) return;
                    currentCategory = index;
                    updateCategoryChipStyles();
                    typeId = categoryList.get(index).getId();
                    // A category switch reloads from page 1 with the lists emptied, rather than
                    // appending.
                    initData(TYPE_NORMAL);
                }
            });
            llCategoryBar.addView(chip);
        }
        // The chips are created without text. This call sets their labels and marks the selected
        // one.
        updateCategoryChipStyles();
    }

    /**
     * 根据 currentCategory 同步 chip 视觉样式（选中为白色粗体，未选中为深灰常规）。
     */
    private void updateCategoryChipStyles() {
        if (llCategoryBar == null || categoryList == null) return;
        for (int i = 0; i < llCategoryBar.getChildCount(); i++) {
            // The cast holds because the bar contains only the TextView chips added in
            // initCategoryBar.
            TextView chip = (TextView) llCategoryBar.getChildAt(i);
            boolean selected = (i == currentCategory);
            chip.setBackgroundResource(selected ? R.drawable.bg_category_chip_selected : R.drawable.bg_category_chip_normal);
            chip.setTextColor(selected ? 0xFFFFFFFF : Color.parseColor("#3B3B4A"));
            chip.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            chip.setText(categoryList.get(i).getName());
        }
    }


    /**
     * Request kinds passed to initData and then on to initView. Refresh and normal both restart
     * the list; load-more appends to it.
     */
    private static final String TYPE_REFRESH = "10001";
    private static final String TYPE_NORMAL = "10002";
    private static final String TYPE_LOAD_MORE = "10003";
    /**
     * Page number sent as start, counting from 1. For example, a refresh followed by two
     * load-mores sends 1, then 2, then 3.
     */
    private int start = 1;

    /**
     * 初始化数据
     */
    private void initData(String type) {
        switch (type) {
            case TYPE_REFRESH:
            case TYPE_NORMAL:
                listNews.clear();
                rollNews.clear();
                start = 1;
                break;
            case TYPE_LOAD_MORE:
                start++;
                break;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("start", "" + start);
        paramMap.put("limit", "20");
        if (typeId != null) {
            paramMap.put("categoryId", typeId);
        }
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/query_news", paramMap, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                if (smartrefresh != null) {
                    // Both indicators are stopped no matter which gesture started the request,
                    // because the callback does not know which one is active.
                    smartrefresh.finishRefresh(true);
                    smartrefresh.finishLoadMore(true);
                }
                // A network failure hides all of the scroll content, including items from earlier
                // pages.
                if (llNodata != null && scrollView != null) {
                    llNodata.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response) {
                if (smartrefresh != null) {
                    smartrefresh.finishRefresh(true);
                    smartrefresh.finishLoadMore(true);
                }

                News news = new Gson().fromJson(response, News.class);

                // Only code "0" counts as success. A null parse result or a missing code falls to
                // the failure branch.
                if (news != null && news.getCode() != null && news.getCode().equals("0")) {
                    List<News.ResultEntity> result = news.getResult();
                    for (int i = 0; i < result.size(); i++) {
                        // Items whose isAppRoll is "1" go to the carousel and all others go to the
                        // list. Both lists keep growing across load-more pages.
                        if (result.get(i).getIsAppRoll().equals("1")) {
                            rollNews.add(result.get(i));
                        } else {
                            listNews.add(result.get(i));
                        }
                    }
                    initView(rollNews, listNews, type);
                } else {
                    if (llNodata != null && scrollView != null) {
                        llNodata.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                    }
                    ToastUtils.showToast("新闻获取失败请重试");
                }
            }
        });
    }

    private void initView(List<News.ResultEntity> rollNews, List<News.ResultEntity> listNews, String type) {

        // Returns early if any of the needed views was never bound.
        if (scrollView == null || llNodata == null || rlNewslist == null || rlViewpager == null || rollNews == null) {
            return;
        }

        // The no-data layout appears only when both the carousel and the list are empty.
        if (rollNews.size() <= 0 && listNews.size() <= 0) {
            llNodata.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        } else {
            scrollView.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
        }

        if (listNews != null && listNews.size() > 0) {
            tvNodata.setVisibility(View.GONE);
            rlNewslist.setVisibility(View.VISIBLE);
            switch (type) {
                case TYPE_REFRESH:
                case TYPE_NORMAL:
                    // Refresh and normal loads create a new adapter over listNews. Load-more hands
                    // the same accumulated list to setData instead.
                    newsAdapter = new NewsAdapter(listNews, getContext());
                    rlNewslist.setLayoutManager(new LinearLayoutManager(getContext()));
                    rlNewslist.setAdapter(newsAdapter);
                    break;
                case TYPE_LOAD_MORE:
                    if (newsAdapter != null) {
                        newsAdapter.setData(listNews);
                    }
                    break;
            }
            // Turning nested scrolling off lets the outer NestedScrollView scroll the list
            // together with the carousel.
            rlNewslist.setNestedScrollingEnabled(false);
            if (newsAdapter != null) {
                newsAdapter.setOnItemClickListener(new NewsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                        // The size check skips clicks whose position is past the end of listNews,
                        // which can happen after a refresh has emptied it.
                        if (listNews.size() > position) {
                            intent.putExtra("url", listNews.get(position).getDetailUrl());
                            List<String> imgUrl = listNews.get(position).getCoverImgUrl();
                            if (imgUrl != null && !imgUrl.isEmpty()) {
                                // Only the first cover image is passed on. When the item has no
                                // images, an empty string is passed instead.
                                intent.putExtra("image", imgUrl.get(0));
                            } else {
                                intent.putExtra("image", "");
                            }
                            intent.putExtra("title", listNews.get(position).getTitle());
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongClick(View view, int position) {

                    }
                });
            }
        } else {
            // Shown when the page holds only carousel items and no list items.
            tvNodata.setVisibility(View.VISIBLE);
            rlNewslist.setVisibility(View.GONE);
        }
        if (rollNews.size() > 0) {

            if (rlViewpager != null) {
                rlViewpager.setVisibility(View.VISIBLE);
            }
            // A new pager adapter is built on every load, including load-more, from the
            // accumulated rollNews.
            NewsPagerAdapter vpAdapter = new NewsPagerAdapter(rollNews, mActivity);
            vpAdapter.setOnItemClickListener(new NewsPagerAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    Log.e("position", position + "");
                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtra("url", rollNews.get(position).getDetailUrl());
                    List<String> rollImg = rollNews.get(position).getCoverImgUrl();
                    intent.putExtra("image", rollImg != null && !rollImg.isEmpty() ? rollImg.get(0) : "");
                    intent.putExtra("title", rollNews.get(position).getTitle());
                    startActivity(intent);
                }

                @Override
                public void onLongClick(View view, int position) {

                }
            });
            if (vpNews != null && vpInidcator != null) {

                vpNews.setAdapter(vpAdapter);
                // The pager opens at item 1000 rather than 0. The auto-advance handler then moves
                // forward one item at a time from there.
                vpNews.setCurrentItem(1000);
                vpNews.setOffscreenPageLimit(3);
                vpNews.setPageTransformer(false, new ScaleTransformer());

                // The number of dots comes from the real item count, not from the pager position.
                vpInidcator.setListSize(rollNews.size());
                // A radius of 3.5 dp, which is 7 px at density 2.
                vpInidcator.setmDotRadius(dp2px(getContext(), 3.5f));
                vpInidcator.setmDotGap(dp2px(getContext(), 10));
                vpInidcator.setmNormalColor(Color.parseColor("#ffffff"));
                vpInidcator.setmSelectedColor(Color.parseColor("#ffffff"));
                vpInidcator.setPadding(dp2px(getContext(), 5.0f), dp2px(mActivity, 5), dp2px(mActivity, 5), dp2px(mActivity, 5));
                vpInidcator.setViewPager(vpNews);
            }
        } else {
            if (rlViewpager != null) {
                rlViewpager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 新闻列表项之间的分隔线。线画在每个 item 顶部上方，第一项不画。
     */
    private static class NewsItemDivider extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int inset;
        private final int halfGap;

        /**
         * At density 3, the stroke is 3 px, the inset is 45 px and halfGap is 15 px. The stroke
         * width never drops below 1 px.
         */
        NewsItemDivider(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            paint.setColor(Color.parseColor("#EDEDF2"));
            paint.setStrokeWidth(Math.max(1, density));
            inset = Math.round(15 * density);
            halfGap = Math.round(5 * density);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int left = parent.getPaddingLeft() + inset;
            int right = parent.getWidth() - parent.getPaddingRight() - inset;
            // Nothing is drawn when padding and insets leave no width for the line.
            if (right <= left) return;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                // Position 0 gets no line above it. A child with no adapter position (-1) is also
                // skipped.
                if (position <= 0) continue;
                // The line sits halfGap above the child's top, inside the gap between two items.
                float y = child.getTop() - halfGap;
                c.drawLine(left, y, right, y, paint);
            }
        }
    }

    /**
     * 调证件查询接口，跳到 QueryResultActivity 展示结果。
     */
    private void queryCertificate() {
        // Returns if the fragment is detached or the layout has no input box.
        if (mActivity == null || etCertNumber == null) return;
        String number = etCertNumber.getText().toString().trim();
        // Blank or whitespace-only input shows a prompt and sends no request.
        if (MyUtils.isStringEmpty(number)) {
            if (promptBoxDialog != null) {
                promptBoxDialog.setTitle("提示");
                promptBoxDialog.setContent("请输入证件号码");
                promptBoxDialog.show();
            }
            return;
        }
        HashMap<String, String> paramMap = new HashMap<>();
        // Only the number comes from the user. The other fields are fixed values sent with every
        // query.
        paramMap.put("name", "");
        paramMap.put("number", number);
        paramMap.put("numberType", "2");
        paramMap.put("type", "1");
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/apply_certificate_query_new", paramMap, true, new HttpCallBack() {
            @Override
            public void onResponse(String jsonregist) {
                // The response can arrive after the fragment has left its activity. Starting an
                // activity at that point would fail, so the response is dropped.
                if (!isAdded()) return;
                QueryCerBean queryCerBean = new Gson().fromJson(jsonregist, QueryCerBean.class);
                if (queryCerBean != null && queryCerBean.getCode() != null && queryCerBean.getCode().equals("0")) {
                    Intent intent = new Intent(mActivity, QueryResultActivity.class);
                    intent.putExtra("result", queryCerBean);
                    startActivity(intent);
                } else {
                    if (promptBoxDialog == null) return;
                    promptBoxDialog.setTitle("提示");
                    // Shows the server's message when there is one, and a generic retry text
                    // otherwise.
                    if (queryCerBean != null && queryCerBean.getMessage() != null) {
                        promptBoxDialog.setContent("查询失败：" + queryCerBean.getMessage());
                    } else {
                        promptBoxDialog.setContent("查询失败,请重试。");
                    }
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each message advances the carousel by one page and schedules the next message. This gives a
     * rotation every 3000 ms until the pending messages are removed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (vpNews != null) {
                vpNews.setCurrentItem(vpNews.getCurrentItem() + 1);
                // The next message is scheduled only while vpNews exists, so the chain ends once
                // that reference is null.
                handler.sendEmptyMessageDelayed(msgWhat, 3000);
            }
            return false;
        }
    });
    int msgWhat = 20003;

    @Override
    public void onResume() {
        super.onResume();
        // Starts the rotation chain 3000 ms after the fragment resumes.
        handler.sendEmptyMessageDelayed(msgWhat, 3000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes every pending message with this what value, which stops the rotation while the
        // fragment is stopped.
        handler.removeMessages(msgWhat);
    }

    /**
     * Converts with mActivity's display metrics rather than the context argument. Without an
     * activity it returns the dp value truncated, so 3.5 becomes 3.
     */
    private int dp2px(Context context, float dpVal) {
        if (mActivity == null || mActivity.getResources() == null || mActivity.getResources().getDisplayMetrics() == null) {
            return (int) dpVal;
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, mActivity.getResources().getDisplayMetrics());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host context is an Activity; the cast throws if it is not.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that queryCertificate and dp2px, which both check for null, find no activity
        // after detach.
        mActivity = null;
    }
}
