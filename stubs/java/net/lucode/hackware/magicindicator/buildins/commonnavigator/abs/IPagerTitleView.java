package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

// 替身：MagicIndicator 的标题接口，由 CommonNavigator 通知选中、离开和进入
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
