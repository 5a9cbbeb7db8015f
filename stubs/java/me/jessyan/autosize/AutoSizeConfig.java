package me.jessyan.autosize;

// 替身：AndroidAutoSize 的 AutoSizeConfig，只保存设计图尺寸等设置，不改屏幕密度
public class AutoSizeConfig {
    private static final AutoSizeConfig sInstance = new AutoSizeConfig();
    private int mDesignWidthInDp;
    private int mDesignHeightInDp;
    private boolean isExcludeFontScale;
    private boolean isBaseOnWidth = true;

    public static AutoSizeConfig getInstance() {
        return sInstance;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        mDesignWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        mDesignHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        isExcludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        isBaseOnWidth = baseOnWidth;
        return this;
    }

    public int getDesignWidthInDp() {
        return mDesignWidthInDp;
    }

    public int getDesignHeightInDp() {
        return mDesignHeightInDp;
    }

    public boolean isExcludeFontScale() {
        return isExcludeFontScale;
    }

    public boolean isBaseOnWidth() {
        return isBaseOnWidth;
    }
}
