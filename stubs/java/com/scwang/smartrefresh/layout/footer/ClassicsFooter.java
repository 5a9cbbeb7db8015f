package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

// 替身：SmartRefreshLayout 1.x 的经典加载尾，不显示
public class ClassicsFooter extends View {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
