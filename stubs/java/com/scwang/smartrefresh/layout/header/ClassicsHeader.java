package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import java.util.Date;

// 替身：SmartRefreshLayout 1.x 的经典刷新头，不显示
public class ClassicsHeader extends View {
    public ClassicsHeader(Context context) {
        super(context);
    }

    /**
     * The date is ignored, whereas the library header shows it as the last update time.
     */
    public ClassicsHeader setLastUpdateTime(Date time) {
        return this;
    }
}
