/*
 * Shows a list of query results, received through the launching intent, as a swipeable pager with
 * a dot indicator and an "n/total" page counter, and opens a page's picture URL in
 * PhotoViewActivity when it is tapped. onCreate binds the views and reads the "result" extra, then
 * initView builds the adapter, configures the pager and indicator, and keeps the counter in step
 * through a page-change listener. The back bar closes the screen through ActivityManagerUtils.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.CirclePageIndicator;
import com.bradalio.jkt.model.QueryCerBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.view.adapter.CersPagerAdapter;
import com.bradalio.jkt.view.adapter.ScaleTransformer;

import java.util.List;

public class QueryResultActivity extends BaseActivity {

    ViewPager vpCers;
    CirclePageIndicator vpInidcator;
    LinearLayout llBack;
    TextView tvTitle;
    TextView tvPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPage = (TextView) findViewById(R.id.tv_page);
        vpCers = (ViewPager) findViewById(R.id.vp_cers);
        vpInidcator = (CirclePageIndicator) findViewById(R.id.vp_inidcator);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });

        // The extra must be a serializable QueryCerBean stored under the key "result"; when it is
        // absent, initView is skipped and the pager stays empty.
        QueryCerBean result = (QueryCerBean) getIntent().getSerializableExtra("result");

        if (result != null) {
            initView(result);
        }
    }

    private void initView(QueryCerBean result) {
        // The same list feeds the adapter, the click listener and the page counter, so page
        // positions and list indexes always line up; it is final so the anonymous listeners can
        // capture it.
        final List<QueryCerBean.ResultEntity> list = result.getResult();

        final CersPagerAdapter adapter = new CersPagerAdapter(list, this);

        adapter.setOnItemClickListener(new CersPagerAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                String url = list.get(position).getUrl();

                Intent intent = new Intent(QueryResultActivity.this, PhotoViewActivity.class);
                intent.putExtra("picture", url);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });

        // Pager setup runs only when both views were found in the layout; tvPage is used without
        // its own check.
        if (vpCers != null && vpInidcator != null) {
            vpCers.setAdapter(adapter);
            vpCers.setCurrentItem(0);
            // Keeps three pages on each side attached, and together with setClipChildren(false)
            // neighbouring pages are already laid out when ScaleTransformer scales them.
            vpCers.setOffscreenPageLimit(3);
            vpCers.setPageMargin(0);
            vpCers.setClipChildren(false);
            vpCers.setPageTransformer(true, new ScaleTransformer());
            // The counter starts on the first page, so five results show "1/5"; an empty list
            // shows "1/0".
            tvPage.setText("1/" + list.size());
            vpInidcator.setListSize(list.size());
            vpInidcator.setmDotRadius(dp2px(this, 3.5f));
            vpInidcator.setmDotGap(dp2px(this, 10f));
            vpInidcator.setmNormalColor(Color.parseColor("#E4E4E4"));
            vpInidcator.setmSelectedColor(Color.parseColor("#FF7500"));
            vpInidcator.setPadding(dp2px(this, 5f), dp2px(this, 5f), dp2px(this, 5f), dp2px(this, 5f));
            vpInidcator.setViewPager(vpCers);
            vpCers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The callback index is zero-based, so selecting index 2 of 5 results shows
                    // "3/5".
                    tvPage.setText((i + 1) + "/" + list.size());
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

    }

    /**
     * Scales dp by the screen density and truncates the result, e.g. 3.5dp at density 3.0 gives
     * 10.5, returned as 10.
     */
    private int dp2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
