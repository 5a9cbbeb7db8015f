package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

// 替身：MagicIndicator 的指示器接口，按标题位置和翻页进度绘制
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The library passes PositionData records here rather than the title views.
     */
    void onPositionDataProvide(List<View> titleViews);
}
