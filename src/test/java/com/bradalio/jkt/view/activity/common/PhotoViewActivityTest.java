/*
 * Opens a certificate picture from the certificate list in the photo viewer, saves it to the
 * public Pictures directory, then closes the viewer by tapping the picture. The storage
 * permissions are granted before the list starts.
 */
package com.bradalio.jkt.view.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.AppTest;
import com.bradalio.jkt.R;
import com.bradalio.jkt.view.activity.user.UserCertificateListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** C7 view a picture, save it to the album, tap to close. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest extends AppTest {

    @Test
    public void viewsAndSavesACertificatePicture() {
        loggedIn("u-trainee", "[]", "普通用户");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserCertificateListActivity list = start(UserCertificateListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rl_list);
        waitUntil("certificates", () -> rv.getAdapter() != null);
        // Row 0's certificate image is the tap target; the adapter is awaited first because the
        // list fills after start.
        row(rv, 0, R.id.iv_cer).performClick();
        PhotoViewActivity photo = next(list, PhotoViewActivity.class);
        // The picture extra must point at the fake server, so the image is loaded from it.
        assertTrue(photo.getIntent().getStringExtra("picture").startsWith(server.base()));
        assertEquals(View.VISIBLE, photo.findViewById(R.id.iv_download).getVisibility());
        // The picture loads asynchronously, so saving waits until the ImageView holds a drawable.
        waitUntil("picture shown", () -> ((android.widget.ImageView) photo.findViewById(R.id.photoview)).getDrawable() != null);

        click(photo, R.id.iv_download);
        waitUntil("saved", () -> "图片已保存".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file in Pictures means the save wrote a single image.
        assertEquals(1, saved.length);
        click(photo, R.id.photoview);
        // A tap on the picture itself finishes the viewer.
        assertTrue(photo.isFinishing());
    }
}
