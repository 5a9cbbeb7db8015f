/*
 * Fetches dictionary entries of one type by posting the type through BaseHttpUtils, parses the
 * JSON reply with Gson, and passes the entry list or an error message to the caller's
 * DictionaryCallBack.
 */
package com.bradalio.jkt.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.bradalio.jkt.custom.DictionaryCallBack;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.NewDictionary;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class DictionaryUtils {
    /**
     * The result arrives only through callBack; isShow is passed unchanged to BaseHttpUtils.post.
     */
    public static void get(final Activity activity, String type, boolean isShow, final DictionaryCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type);
        BaseHttpUtils.post(activity, "https://203.0.113.10/jkt-api/query_dictionaries", params, isShow, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                callBack.onError("字典数据获取失败");
            }

            @Override
            public void onResponse(String response) {
                NewDictionary dictionary = new Gson().fromJson(response, NewDictionary.class);
                // Success needs code "0" plus a non-null result and list; any other reply,
                // including a null parse, sends the same message as a network error.
                if (dictionary != null && dictionary.getCode() != null && dictionary.getCode().equals("0")
                        && dictionary.getResult() != null && dictionary.getResult().getDictionaries() != null) {
                    List<NewDictionary.ResultBean.DictionariesBean> dictionaries = dictionary.getResult().getDictionaries();
                    callBack.onResponse(dictionaries);
                } else {
                    callBack.onError("字典数据获取失败");
                }
            }
        });
    }
}
