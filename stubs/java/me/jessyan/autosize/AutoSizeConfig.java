package me.jessyan.autosize;

// 替身：AndroidAutoSize 的 AutoSizeConfig，设计图尺寸等设置不保存，不改屏幕密度
public class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        return this;
    }
}
