/*
 * Full-screen viewer for one picture whose URL or path arrives in the "picture" extra, with an
 * optional save-to-album button. The image is loaded into a zoomable PhotoView through Glide, and
 * a tap on the view closes the screen. Saving first asks for storage access, then fetches the
 * picture again over HTTP on a background thread and writes it to the album on the UI thread.
 */
package com.bradalio.jkt.view.activity.common;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SaveUtils;
import com.bradalio.jkt.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

public class PhotoViewActivity extends BaseActivity {
    PhotoView photoview;
    ImageView ivDownload;
    /**
     * Holds the bitmap decoded by the last download, written on the worker thread and read back on
     * the UI thread.
     */
    Bitmap bitmap;
    private String picture;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        photoview = (PhotoView) findViewById(R.id.photoview);
        ivDownload = (ImageView) findViewById(R.id.iv_download);
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission();
            }
        });

        // The same string is used for display and for the later download.
        picture = getIntent().getStringExtra("picture");

        String type = getIntent().getStringExtra("type");
        // A type extra of "0" hides the download button; a missing type keeps it visible.
        if (!MyUtils.isStringEmpty(type)&&type.equals("0")){
            ivDownload.setVisibility(View.GONE);
        }

       if (!MyUtils.isStringEmpty(picture)){
           // Loaded as a bitmap and set by hand when ready; an empty extra leaves the view blank.
           Glide.with(this).asBitmap().load(picture).into(new SimpleTarget<Bitmap>() {
               @Override
               public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                   photoview.setImageBitmap(resource);
               }
           });
       }

        photoview.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
            }
        });

        // Any tap on the photo closes the viewer.
        photoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManagerUtils.getInstance().finishActivity(PhotoViewActivity.this);
            }
        });


    }

    /**
     * Only onFinish acts, starting the download and save of the current picture.
     */
    private void reqPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissionItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("保存图片至相册,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {

                    }

                    @Override
                    public void onFinish() {

                        returnBitMap(picture);


                    }

                    @Override
                    public void onDeny(String permission, int position) {

                    }

                    @Override
                    public void onGuarantee(String permission, int position) {

                    }
                });

    }

    /**
     * Opens the URL on a new thread; a malformed URL ends that thread at once, and IO errors are
     * only logged. The decoded bitmap reaches the UI through the field and runOnUiThread, while
     * the method returns the field as it stands when the thread starts.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The decoded image is stored in the field so the UI-thread runnable below can
                    // read it.
                    bitmap = BitmapFactory.decodeStream(is);
                    // Saving and the toasts run on the main thread; the toast reports whether
                    // SaveUtils managed to save.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (SaveUtils.saveBitmapToAlbum(PhotoViewActivity.this,bitmap)){
                                ToastUtils.showToast("图片已保存");
                            }else {
                                ToastUtils.showToast("图片保存失败");
                            }

                        }
                    });
                    // The stream is closed after the save is queued, not after it finishes.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }
}
