package droidninja.filepicker;

// 替身：FilePicker 2.x 的 FilePickerConst，选图的请求码和返回路径列表的键
public class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";
}
