package com.scwang.smartrefresh.layout.api;

// 替身：SmartRefreshLayout 1.x 的 RefreshLayout 接口，回调里传回的刷新控件
public interface RefreshLayout {
}
