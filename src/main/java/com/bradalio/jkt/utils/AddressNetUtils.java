/*
 * Fetches the child regions of a given parent region from a remote endpoint and hands them to a
 * caller-supplied callback. The request is built from the shared system parameters plus parent_id,
 * signed by SignUtils, and posted asynchronously through OkHttpUtils. The response is parsed with
 * Gson into AddressInfo. A code of "0" stores the result list in a static field and reports
 * success, while network errors, unparseable bodies and other codes go to fail.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradalio.jkt.model.AddressInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressNetUtils {

    /**
     * Overwritten by each successful response, so it holds only the latest parent's children and
     * is shared by all callers.
     */
    private static List<AddressInfo.ResultEntity> regionsList;

    public static void getAddressList(final Context context, String parentId, final Callback callback){
        Map<String, String> mapParams = SystemParamsUtils.getInstance().getSystemParams(context);
        mapParams.put("parent_id",parentId);
        // Any existing sign entry is dropped before signing, so an old signature is not fed into
        // the new one.
        if (mapParams.containsKey("sign")){
            mapParams.remove("sign");
        }
        Map<String, String> params = SignUtils.getSignParams(mapParams);
        String url = "https://203.0.113.10/jkt-api/query_regions";
        OkHttpUtils
                .post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error",String.valueOf(e.getMessage()));
                        //网络连接失败
                        callback.fail("服务器忙");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("AddressNetUtils",response);
                        Gson gson = new Gson();
                        AddressInfo addressInfo = null;
                        try {
                            addressInfo = gson.fromJson(response, AddressInfo.class);
                        } catch (JsonSyntaxException e) {
                            Log.e("AddressNetUtils", "parse error", e);
                        }
                        // Gson gives null for an empty body, and the catch above leaves null on
                        // malformed JSON; both report the same busy message as a network error.
                        if (addressInfo == null) {
                            callback.fail("服务器忙");
                            return;
                        }
                        // Putting the constant first keeps a missing code from throwing; only
                        // exactly "0" counts as success.
                        if ("0".equals(addressInfo.getCode())){
                            regionsList = addressInfo.getResult();
                            callback.success(regionsList);
                        }else {
                            callback.fail(addressInfo.getMessage());
                        }
                    }
                });
    }

    /**
     * Each path through the request handlers above ends in a single call to one of these methods.
     */
    public interface Callback{
        void success(List<AddressInfo.ResultEntity> list);
        void fail(String msg);
    }
}
