package droidninja.filepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

// 替身：FilePicker 2.x 的选图界面，转给系统图片选择器，把选中的图片复制到缓存目录，以路径列表（SELECTED_PHOTOS）返回
public class FilePickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_COUNT, 1) > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // Picks past MAX_COUNT are silently dropped, whereas the library stops the selection
            // at the limit.
            for (int i = 0; i < clip.getItemCount() && i < getIntent().getIntExtra(EXTRA_MAX_COUNT, 1); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                // Each image is copied to a new cache file ending in .jpg, whatever its type, so
                // the returned paths differ from the library's, which point at the original files.
                // The suffix _0, _1 and so on keeps names apart within one pick.
                File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, paths));
        finish();
    }
}
