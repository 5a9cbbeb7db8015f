/*
 * Listener for asynchronous dictionary data: onResponse receives the list of dictionary entries
 * and onError receives a message.
 */
package com.bradalio.jkt.custom;

import com.bradalio.jkt.model.NewDictionary;

import java.util.List;

/**
 * 字典数据回调
 */
public interface DictionaryCallBack {
    void onResponse(List<NewDictionary.ResultBean.DictionariesBean> list);

    void onError(String msg);
}
