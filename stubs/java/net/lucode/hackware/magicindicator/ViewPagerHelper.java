package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

// 替身：MagicIndicator 的 ViewPagerHelper，把 ViewPager 的翻页事件转给指示器
public class ViewPagerHelper {
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Scroll state changes are not forwarded, unlike in the library's helper.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
