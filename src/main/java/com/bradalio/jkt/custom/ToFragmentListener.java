package com.bradalio.jkt.custom;

/**
 * data is untyped, so receivers must cast it according to flag.
 */
public interface ToFragmentListener {

    /**
     * fragment通知数据刷新
     *
     * @param flag 更改数据类型
     */
    void onDataRefresh(Object data, String flag);
}
