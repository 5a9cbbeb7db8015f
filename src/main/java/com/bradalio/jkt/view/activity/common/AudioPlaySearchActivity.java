/*
 * Lets the user search for audio entries by name, shows the matches in a list, and hands the
 * tapped entry back to the calling screen as this activity's result. The search button and the
 * keyboard's search action both run doSearch, which sends an HTTP GET request. Its callback
 * refills the shared resultList, notifies the adapter, and switches between the list and the
 * empty-state text. initListView must run in onCreate before any search, because both callbacks
 * use resultAdapter.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.AudioSearchResultAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AudioPlaySearchActivity extends BaseActivity {

    /**
     * Key under which the tapped ResultBean is stored in the RESULT_OK Intent.
     */
    public static final String EXTRA_SEARCH_RESULT = "extra_search_result";

    private LinearLayout llBack;
    private EditText etSearch;
    private TextView tvSearch;
    private RecyclerView rvResult;
    private TextView tvEmpty;
    /**
     * Final so the reference handed to the adapter never changes; each search clears and refills
     * it in place before notifying the adapter.
     */
    private final List<AudioVideoCombinationsBean.ResultBean> resultList = new ArrayList<>();
    private AudioSearchResultAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_search);
        llBack = findViewById(R.id.ll_back);
        etSearch = findViewById(R.id.et_search);
        tvSearch = findViewById(R.id.tv_search);
        rvResult = findViewById(R.id.rv_result);
        tvEmpty = findViewById(R.id.tv_empty);

        llBack.setOnClickListener(v -> ActivityManagerUtils.getInstance().finishActivity(AudioPlaySearchActivity.this));
        tvSearch.setOnClickListener(v -> doSearch());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and consumes the event; any
                // other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        initListView();
    }

    private void initListView() {
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new AudioSearchResultAdapter(this, resultList);
        rvResult.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new AudioSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AudioVideoCombinationsBean.ResultBean bean) {
                Intent intent = new Intent();
                // This putExtra overload needs ResultBean to be Serializable or Parcelable.
                intent.putExtra(EXTRA_SEARCH_RESULT, bean);
                setResult(RESULT_OK, intent);
                ActivityManagerUtils.getInstance().finishActivity(AudioPlaySearchActivity.this);
            }
        });
    }

    private void doSearch() {
        // Trimming makes input of only spaces count as empty, so no request is sent for it.
        String keyword = etSearch.getText() == null ? "" : etSearch.getText().toString().trim();
        if (MyUtils.isStringEmpty(keyword)) {
            ToastUtils.showToast("请输入音频名称");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The login uuid comes from stored preferences; if none is saved, an empty string is sent.
        params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
        params.put("audioVideoId", "2109480747870013333");
        params.put("singleName", keyword);

        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/combinations", params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Clearing here stops results from an earlier search staying on screen after a
                // failed request.
                resultList.clear();
                resultAdapter.notifyDataSetChanged();
                showEmpty(true);
                ToastUtils.showToast("搜索失败");
            }

            @Override
            public void onResponse(String response) {
                AudioVideoCombinationsBean resultBean = new Gson().fromJson(response, AudioVideoCombinationsBean.class);

                resultList.clear();
                // Results are kept only when the code is "0" and the result list is non-null. For
                // example, a response with code "1" leaves the list empty, so the empty view and
                // the no-results toast appear.
                if (resultBean != null && "0".equals(resultBean.getCode()) && resultBean.getResult() != null) {
                    resultList.addAll(resultBean.getResult());
                }
                resultAdapter.notifyDataSetChanged();
                showEmpty(resultList.isEmpty());
                if (resultList.isEmpty()) {
                    ToastUtils.showToast("暂无搜索结果");
                }
            }
        });
    }

    /**
     * The empty text and the list are never shown together; exactly one of them is visible.
     */
    private void showEmpty(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        rvResult.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
