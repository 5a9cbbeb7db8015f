/*
 * Shows one course's details, fetched by the id passed in the intent, and lets the user play its
 * media items, share a link to it, and view or save the course's customer image. onCreate binds
 * the views and click handlers and reads the "videoId" and "textbookName" extras. With an id,
 * initData fetches the course info and initView fills the screen. initView also stores customerUrl
 * and shareTitle, which the later save, view and share actions read. Saving runs in a set order:
 * reqPermission asks for storage access, returnBitMap downloads the image on a background thread,
 * and the save itself runs back on the UI thread.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.custom.SharePopwindow;
import com.bradalio.jkt.model.CourseDetailBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SaveUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.utils.WxShareUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.VideoListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

public class TeacherVideoDetailActivity extends BaseActivity {

    /**
     * shareType appends videoId to this prefix, so an id of "42" makes a link ending in "?id=42".
     */
    private static final String SHARE_URL = "https://app.courses.example/share/#/courseDetail?id=";
    private static final boolean WEIXIN_CIRCLE = false;//朋友圈
    /**
     * Passed to shareType as shareToSession: the friend item sends true and the circle item sends
     * false.
     */
    private static final boolean WEIXIN = true;
    /**
     * The download thread in returnBitMap writes this, and the task that thread posts to the UI
     * thread reads it.
     */
    Bitmap bitmap;

    private String videoId;
    /**
     * Starts as the "textbookName" extra and is replaced by the server's name when that is
     * non-empty; shareType sends an empty string when it is null or empty.
     */
    private String shareTitle;

    LinearLayout llBack;
    LinearLayout llRoot;
    ImageView ivShare;
    RecyclerView rvList;
    ImageView ivImage;
    TextView tvTitle;
    private TextView tvTeacher;
    private TextView tvDate;
    private TextView tvIntroduce;
    private TextView tvLabel;
    private TextView tvSave;
    private ImageView ivCode;
    /**
     * One dialog serves every error prompt. The dial listener uses it, and it is created later in
     * onCreate, but a click can only arrive after onCreate returns.
     */
    private PromptBoxDialog promptBoxDialog;
    private SharePopwindow mpopwindow;
    /**
     * Set only when initView shows the code block, so it stays null when the course has status "1"
     * or the server sent no URL.
     */
    private String customerUrl;
    private LinearLayout llCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_video_detail);
        llBack = findViewById(R.id.ll_back);
        llRoot = findViewById(R.id.ll_root);
        ivShare = findViewById(R.id.iv_share);
        rvList = findViewById(R.id.rv_list);
        ivImage = findViewById(R.id.iv_image);
        tvTitle = findViewById(R.id.tv_title);
        tvTeacher = findViewById(R.id.tv_teacher);
        tvDate = findViewById(R.id.tv_date);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvLabel = findViewById(R.id.tv_label);
        tvSave = findViewById(R.id.tv_save);
        ivCode = findViewById(R.id.iv_code);
        llCode = findViewById(R.id.ll_code);

        // The back, share and code views all route to onViewClicked, which chooses its action by
        // view id.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.iv_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // Saving has to pass the permission request first; the download only starts from its
        // onFinish callback.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqPermission();
            }
        });


        findViewById(R.id.tv_service_dial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place a
                // call. The catch shows a prompt when no app can handle the intent.
                try {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01000000000")));
                } catch (Exception e) {
                    promptBoxDialog.setContent("无法打开拨号页面");
                    promptBoxDialog.show();
                }
            }
        });

        promptBoxDialog = new PromptBoxDialog(this);

        videoId = getIntent().getStringExtra("videoId");
        shareTitle = getIntent().getStringExtra("textbookName");

        // Without an id no request is made, and sharing is hidden because the share link needs the
        // id.
        if (MyUtils.isStringEmpty(videoId)) {
            ivShare.setVisibility(View.GONE);
        } else {
            initData(videoId);
        }
    }

    /**
     * GET request with the single "id" parameter. The screen is filled only when the body parses,
     * its code is "0" and its result is non-null; a network error and every other case show the
     * same retry prompt.
     */
    private void initData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        String url = "https://203.0.113.10/jkt-api/jkt/textbook/info";
        BaseHttpUtils.get(TeacherVideoDetailActivity.this, url, params, new HttpCallBack() {
            @Override
            public void onError(Call e, Exception ex) {
                promptBoxDialog.setContent("课程详情获取失败，请重试");
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CourseDetailBean bean = gson.fromJson(response, CourseDetailBean.class);
                if (bean != null && bean.getCode() != null) {
                    if (bean.getCode().equals("0")) {
                        if (bean.getResult() != null) {
                            initView(bean.getResult());
                        } else {
                            promptBoxDialog.setContent("课程详情获取失败，请重试");
                            promptBoxDialog.show();
                        }
                    } else {
                        promptBoxDialog.setContent("课程详情获取失败，请重试");
                        promptBoxDialog.show();
                    }
                } else {
                    promptBoxDialog.setContent("课程详情获取失败，请重试");
                    promptBoxDialog.show();
                }
            }

        });
    }

    /**
     * Fills the header fields, the cover, the customer code block and the media list from one
     * result. Both the code block and the play action depend on status.
     */
    private void initView(CourseDetailBean.ResultBean result) {
        // An empty server name keeps the title that came with the intent, so sharing still has
        // one.
        if (!MyUtils.isStringEmpty(result.getTextbookName())) {
            shareTitle = result.getTextbookName();
        }
        tvTitle.setText(result.getTextbookName());
        tvTeacher.setText("讲师：" + result.getInstructor());
        tvDate.setText("有效期：" + result.getValidityDateStart() + "至" + result.getValidityDateEnd());
        tvLabel.setText(result.getTextbookType());
        // The cover is loaded only when its URL is non-null; otherwise the image view keeps
        // whatever the layout gives it.
        if (result.getCoverUrl() != null) {
            Glide.with(this).load(result.getCoverUrl()).into(ivImage);
        }
        // Status "1" hides the customer code even when a URL exists. Any other status shows it
        // when a URL is present.
        if (result.getStatus().equals("1") || MyUtils.isStringEmpty(result.getCustomerUrl())) {
            llCode.setVisibility(View.GONE);
        } else {
            llCode.setVisibility(View.VISIBLE);
            customerUrl = result.getCustomerUrl();
            Glide.with(this).load(result.getCustomerUrl()).into(ivCode);

        }

        tvIntroduce.setText(result.getIntroduce());

        // The adapter is attached only for a list with at least one item; an empty or null list
        // leaves the recycler with no adapter.
        if (result.getMediaList() != null && result.getMediaList().size() > 0) {
            rvList.setLayoutManager(new LinearLayoutManager(this));
            VideoListAdapter adapter = new VideoListAdapter(getBaseContext(), result.getMediaList());
            rvList.setAdapter(adapter);
            adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    // Only status "1" opens the player, passing the item's name, media URL and
                    // media id plus the course id. Any other status asks the user to contact
                    // customer service.
                    if (result.getStatus().equals("1")) {
                        Intent intent = new Intent(TeacherVideoDetailActivity.this, TeacherJzVideoActivity.class);
                        intent.putExtra("name", result.getMediaList().get(position).getName());
                        intent.putExtra("url", result.getMediaList().get(position).getMediaUrl());
                        intent.putExtra("mediaId", result.getMediaList().get(position).getId());
                        intent.putExtra("textbookId", result.getId());
                        startActivity(intent);
                    } else {
                        promptBoxDialog.setContent("请联系客服购买课程");
                        promptBoxDialog.show();
                    }
                }
            });
        }

    }

    /**
     * Requests read and write storage through HiPermission with a themed prompt. Only onFinish
     * acts, passing the current customerUrl to returnBitMap; the close, deny and guarantee
     * callbacks do nothing.
     */
    private void reqPermission() {
        //请求权限操作
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(TeacherVideoDetailActivity.this)
                .title("权限提醒")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("保存图片至相册,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                        returnBitMap(customerUrl);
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
     * Opens a connection to the URL on a new thread, decodes the response stream into the bitmap
     * field, then posts the album save to the UI thread, which shows a toast for success or
     * failure. The only caller here ignores the returned value.
     */
    public Bitmap returnBitMap(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL myFileUrl = null;
                try {
                    myFileUrl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) myFileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);

                    // The save and the toast run on the UI thread because this code runs on the
                    // background thread. Whatever SaveUtils.saveBitmapToAlbum returns decides
                    // which toast is shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (SaveUtils.saveBitmapToAlbum(TeacherVideoDetailActivity.this, bitmap)) {
                                ToastUtils.showToast("图片已保存");
                            } else {
                                ToastUtils.showToast("图片保存失败");
                            }
                        }
                    });

                    // decodeStream has already read the stream by this point, so closing it here
                    // does not affect the bitmap the posted task uses.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return bitmap;
    }


    /**
     * Handles back, share and code taps. Back finishes through ActivityManagerUtils rather than
     * calling finish() directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                //返回
                ActivityManagerUtils.getInstance().finishActivity(TeacherVideoDetailActivity.this);
                break;
            case R.id.iv_share:
                // A new popup is built on each tap with itemsonclick as its item handler.
                // ColorDrawable(0) gives it a fully transparent background, backgroundalpha dims
                // the window to half, and the popup is anchored to the bottom of llRoot.
                mpopwindow = new SharePopwindow(TeacherVideoDetailActivity.this, itemsonclick);
                ColorDrawable dw = new ColorDrawable(0);
                mpopwindow.setBackgroundDrawable(dw);
                mpopwindow.backgroundalpha(TeacherVideoDetailActivity.this, (float) 0.5);
                mpopwindow.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_code:
                // With no customer URL there is nothing to enlarge, so the tap is ignored.
                if (MyUtils.isStringEmpty(customerUrl)) {
                    return;
                }
                // PhotoViewActivity receives the image URL under the "picture" key.
                Intent intent = new Intent(this, PhotoViewActivity.class);
                intent.putExtra("picture", customerUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Dismisses the popup first and then shares according to the tapped item's id. Any other id
     * only closes the popup.
     */
    private View.OnClickListener itemsonclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            mpopwindow.dismiss();
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    shareType(WEIXIN);
                    break;
                case R.id.pengyouquan:
                    shareType(WEIXIN_CIRCLE);
                    break;
            }
        }

    };

    /**
     * Shares SHARE_URL plus videoId as a web link. The title falls back to an empty string, the
     * description is empty, and the app's template image is the thumbnail. The boolean chooses
     * between the two targets.
     */
    private void shareType(boolean shareToSession) {
        WxShareUtils.shareWeb(TeacherVideoDetailActivity.this, "WX_APP_ID_PLACEHOLDER", SHARE_URL + videoId, MyUtils.isStringEmpty(shareTitle) ? "" : shareTitle, "", BitmapFactory.decodeResource(getResources(), R.mipmap.android_template), shareToSession);
    }
}
