/*
 * Writes a Bitmap as a JPEG into the shared Pictures folder and asks the media scanner to index
 * it, so gallery apps list the new file. Returns true only when the file was written.
 */
package com.bradalio.jkt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片保存到相册
 */
public class SaveUtils {
    //保存成功返回true
    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists, so its result is ignored; if the
        // folder is truly missing, opening the file below fails instead.
        dir.mkdirs();
        // The file is named after the current time in milliseconds, e.g. "<millis>.jpg", so saves
        // made in different milliseconds do not overwrite each other.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write returns before the scan below, so nothing is reported to the gallery.
            return false;
        }
        //通知相册刷新
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }
}
