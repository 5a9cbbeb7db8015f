/*
 * Fetches the news categories from the server and then hosts a HomeNewsFragment in its
 * fl_home_content container. onCreateView starts the POST, and the callback parses the reply with
 * Gson. The callback then calls initFragmentView with the category list, or with null on a request
 * error or an unusable reply, so a news fragment is placed either way.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.NewsCategory;
import com.bradalio.jkt.utils.BaseHttpUtils;

import java.util.List;

import okhttp3.Call;

public class HomeNewsBaseFragment extends BaseFragment {
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_base, container, false);

        initCategoryData();
        return view;
    }

    private void initCategoryData() {
        // Posts with no parameters, using the activity stored by onAttach; a failed request falls
        // back to the category-less news fragment.
        BaseHttpUtils.post(mActivity, "https://203.0.113.10/jkt-api/news_category", null, false, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                initFragmentView(null);
            }

            @Override
            public void onResponse(String result) {
                NewsCategory news = new Gson().fromJson(result, NewsCategory.class);
                // A reply is used only if it parses, its code is the string "0" and its result
                // list has at least one entry. For example, code "0" with an empty list still
                // takes the null path.
                if (news == null || !news.getCode().equals("0") || news.getResult() == null || news.getResult().size() <= 0) {
                    initFragmentView(null);
                    return;
                }
                initFragmentView(news.getResult());
            }
        });
    }

    private void initFragmentView(List<NewsCategory.ResultEntity> category) {
        // The reply can arrive after the fragment was removed, and this check keeps the child
        // fragment manager from being used on a fragment that is no longer added.
        if (!isAdded()) return;
        HomeNewsFragment fragment;
        // With categories, the news fragment receives them through its constructor; otherwise the
        // no-argument constructor is used.
        if (category != null) {
            fragment = new HomeNewsFragment(category);
        } else {
            fragment = new HomeNewsFragment();
        }
        // replace swaps out any fragment already in fl_home_content. commitAllowingStateLoss lets
        // the commit go through even if the callback fires after the activity has saved its state.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_home_content, fragment).commitAllowingStateLoss();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
