package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

// 替身：FilePicker 2.x 的 FilePickerBuilder，pickPhoto 以请求码 233 打开 FilePickerActivity，结果是图片路径列表
public class FilePickerBuilder {
    private int mMaxCount = 9;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        return this;
    }

    //不支持拍照，只从系统图片选择器选
    public FilePickerBuilder enableCameraSupport(boolean status) {
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean status) {
        return this;
    }

    /**
     * The theme is ignored, whereas the library applies it to its picker screen.
     */
    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    public void pickPhoto(Activity context) {
        Intent intent = new Intent(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_MAX_COUNT, mMaxCount);
        context.startActivityForResult(intent, FilePickerConst.REQUEST_CODE_PHOTO);
    }
}
