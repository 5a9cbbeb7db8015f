/*
 * Lets an exam teacher rate a grading activity on four scores, write a summary, attach photos and
 * submit the report. onCreate binds the views, initView wires the rating bars and the photo slots
 * in llActivity, and getClassInfo fills the header and stores siteNumber. The photo slots are
 * driven by their image view tags: "add" opens the permission check and then the picker, whose
 * result reaches addThemToViewActivity through onActivityResult, while refreshLayout repacks the
 * slots after a deletion. activityImageList holds the chosen paths in slot order. The next button
 * compresses those paths and uploads them when there are any, then submit sends the scores, the
 * summary and the returned file ids.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.ExamClassDetail;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.model.UpLoadFiles;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.SignUtils;
import com.bradalio.jkt.utils.SystemParamsUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.MainActivity;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：考级活动总结页
 */
public class ExamTeacherReportActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvTitle;
    TextView tvNumber;
    TextView tvTime;
    TextView tvOrga;
    LinearLayout llUnit;
    TextView tvAddress;
    TextView tvLevel;
    ScaleRatingBar simpleRatingBar01;
    TextView tvSorce01;
    ScaleRatingBar simpleRatingBar02;
    TextView tvSorce02;
    ScaleRatingBar simpleRatingBar03;
    TextView tvSorce03;
    ScaleRatingBar simpleRatingBar04;
    TextView tvSorce04;
    EditText etText;
    LinearLayout llActivity;
    TextView tvNext;
    ScrollView scrollView;
    private PromptBoxDialog promptBoxDialog;
    private Dialog dialog;
    /**
     * Replaced with a fresh list on every picker result, so a cancelled pick leaves it empty
     * rather than holding the previous selection.
     */
    private ArrayList<String> photoPaths; //拍照、相册返回的数据
    private KProgressHUD kProgressHUD;
    /**
     * Kept in the same order as the filled slots, so slot i shows activityImageList.get(i);
     * refreshLayout relies on this when it removes by slot index.
     */
    private ArrayList<String> activityImageList; //添加的照片路径集合
    /**
     * Keyed by the original path and rebuilt from activityImageList each time next is pressed, so
     * photos deleted through refreshLayout are not carried over.
     */
    HashMap<String, File> activityImageFiles = new HashMap<>(); //添加的照片集合
    /**
     * Set from the class info response and sent as sitNumber by submit; it stays null until
     * getClassInfo has received code "0".
     */
    private String siteNumber;
    /**
     * Holds the trimmed summary captured when next is pressed; submit reads it later, possibly
     * after the upload callback has returned.
     */
    private String text;
    /**
     * Each score starts as "5" to match setRating(5) in initView, so a bar the user never touches
     * still submits 5.
     */
    private String rating01 = "5";
    private String rating02 = "5";
    private String rating03 = "5";
    private String rating04 = "5";

    /**
     * Binds every view before initView, because initView reads the rating bars and the children of
     * llActivity; the intent extra "number" is then passed to getClassInfo as the site number.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examteacher_report);
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        tvNumber = findViewById(R.id.tv_number);
        tvTime = findViewById(R.id.tv_time);
        tvOrga = findViewById(R.id.tv_orga);
        llUnit = findViewById(R.id.ll_unit);
        tvAddress = findViewById(R.id.tv_address);
        tvLevel = findViewById(R.id.tv_level);
        simpleRatingBar01 = findViewById(R.id.simpleRatingBar_01);
        tvSorce01 = findViewById(R.id.tv_sorce_01);
        simpleRatingBar02 = findViewById(R.id.simpleRatingBar_02);
        tvSorce02 = findViewById(R.id.tv_sorce_02);
        simpleRatingBar03 = findViewById(R.id.simpleRatingBar_03);
        tvSorce03 = findViewById(R.id.tv_sorce_03);
        simpleRatingBar04 = findViewById(R.id.simpleRatingBar_04);
        tvSorce04 = findViewById(R.id.tv_sorce_04);
        etText = findViewById(R.id.et_text);
        llActivity = findViewById(R.id.ll_activity);
        tvNext = findViewById(R.id.tv_next);
        scrollView = findViewById(R.id.scrollView);
        // Both click listeners route to onViewClicked, which chooses the action by view id.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        //加载框定义
        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
        String number = getIntent().getStringExtra("number");
        promptBoxDialog = new PromptBoxDialog(ExamTeacherReportActivity.this);

        // Created before initView so that slot clicks and addThemToViewActivity always find a list
        // to read and append to.
        activityImageList = new ArrayList<>();
        initView();
        getClassInfo(number);
    }

    /**
     * Sets each bar to 5 and installs listeners that turn the float rating into a whole-number
     * string and a label, then gives every photo slot in llActivity a click handler keyed on its
     * image tag and a delete handler.
     */
    private void initView() {
        simpleRatingBar01.setRating(5);
        simpleRatingBar01.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float v, boolean b) {
                // DecimalFormat("0") rounds with HALF_EVEN by default, so 3.5 becomes "4" and 2.5
                // becomes "2"; the resulting string is both the submitted score and the switch
                // key.
                DecimalFormat df = new DecimalFormat("0");
                rating01 = df.format(v);
                // Only "1" to "5" change the label; any other string, such as "0", still updates
                // rating01 but leaves the previous label text in place.
                switch (rating01) {
                    case "1":
                        tvSorce01.setText("非常差");
                        break;
                    case "2":
                        tvSorce01.setText("差");
                        break;
                    case "3":
                        tvSorce01.setText("一般");
                        break;
                    case "4":
                        tvSorce01.setText("好");
                        break;
                    case "5":
                        tvSorce01.setText("非常好");
                        break;
                }
            }
        });
        // Same rounding and labelling as the first bar, writing rating02 and tvSorce02.
        simpleRatingBar02.setRating(5);
        simpleRatingBar02.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float v, boolean b) {
                DecimalFormat df = new DecimalFormat("0");
                rating02 = df.format(v);
                switch (rating02) {
                    case "1":
                        tvSorce02.setText("非常差");
                        break;
                    case "2":
                        tvSorce02.setText("差");
                        break;
                    case "3":
                        tvSorce02.setText("一般");
                        break;
                    case "4":
                        tvSorce02.setText("好");
                        break;
                    case "5":
                        tvSorce02.setText("非常好");
                        break;
                }
            }
        });
        // Same rounding and labelling as the first bar, writing rating03 and tvSorce03.
        simpleRatingBar03.setRating(5);
        simpleRatingBar03.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float v, boolean b) {
                DecimalFormat df = new DecimalFormat("0");
                rating03 = df.format(v);
                switch (rating03) {
                    case "1":
                        tvSorce03.setText("非常差");
                        break;
                    case "2":
                        tvSorce03.setText("差");
                        break;
                    case "3":
                        tvSorce03.setText("一般");
                        break;
                    case "4":
                        tvSorce03.setText("好");
                        break;
                    case "5":
                        tvSorce03.setText("非常好");
                        break;
                }
            }
        });
        // Same rounding and labelling as the first bar, writing rating04 and tvSorce04.
        simpleRatingBar04.setRating(5);
        simpleRatingBar04.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float v, boolean b) {
                DecimalFormat df = new DecimalFormat("0");
                rating04 = df.format(v);
                switch (rating04) {
                    case "1":
                        tvSorce04.setText("非常差");
                        break;
                    case "2":
                        tvSorce04.setText("差");
                        break;
                    case "3":
                        tvSorce04.setText("一般");
                        break;
                    case "4":
                        tvSorce04.setText("好");
                        break;
                    case "5":
                        tvSorce04.setText("非常好");
                        break;
                }
            }
        });
        //考级活动截图
        int childCount = llActivity.getChildCount();
        // Each child is cast to a RelativeLayout whose first child is the photo and whose second
        // is the delete icon, so the layout has to keep that structure.
        for (int i = 0; i < childCount; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(i);
            ImageView ivImage = (ImageView) relativeLayout.getChildAt(0);
            ImageView ivDelete = (ImageView) relativeLayout.getChildAt(1);
            // The slot index is captured for each listener; it stays meaningful because
            // refreshLayout and addThemToViewActivity keep the filled slots packed from index 0.
            int finalI = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) ivImage.getTag();
                    if (tag == null) {
                        return;
                    }
                    switch (tag) {
                        case "add": //添加图片
                            // The remaining capacity counts from this slot: the add slot at index
                            // 1 allows up to 3 more photos, and the one at index 0 allows up to 4.
                            int num = 4 - finalI;
                            reqPermission(num); //请求权限,通过后打开相册
                            break;
                        case "image": //查看大图
                            Intent intent = new Intent(ExamTeacherReportActivity.this, PhotoViewActivity.class);
                            // The slot index doubles as the list index, so this opens the photo
                            // that this slot shows.
                            String imgUrl = activityImageList.get(finalI);
                            intent.putExtra("picture", imgUrl);
                            startActivity(intent);
                            break;
                        case "unable":
                            break;
                        default:
                            break;
                    }
                }
            });
            // Deleting removes the path at this slot index and then repacks every slot.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshLayout(finalI);
                }
            });
        }
    }


    //刷新新的view
    private void refreshLayout(int position) {//删除第i个view
        //数据刷新
        activityImageList.remove(position);
        // After the removal, slots below the list size show images, the slot equal to the size
        // becomes the add button, and later slots are hidden and tagged unable. Example: with 3
        // photos, deleting slot 1 leaves 2, so slots 0 and 1 show photos, slot 2 shows the add
        // icon and slot 3 is hidden.
        for (int i = 0; i < llActivity.getChildCount(); i++) {
            if (i < activityImageList.size()) {
                RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(i);
                ImageView ivImage = (ImageView) relativeLayout.getChildAt(0);
                ImageView ivDel = (ImageView) relativeLayout.getChildAt(1);
                relativeLayout.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                ivDel.setVisibility(View.VISIBLE);
                // The tag is cleared before the Glide load and set back afterwards, because
                // Glide's view target keeps its own request in the view tag and a String there
                // would clash with it.
                ivImage.setTag(null);
                Glide.with(ExamTeacherReportActivity.this).load(activityImageList.get(i)).into(ivImage);
                ivImage.setTag("image");
            } else if (i == activityImageList.size()) { //第一个添加view
                RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(i);
                ImageView ivImage = (ImageView) relativeLayout.getChildAt(0);
                ImageView ivDel = (ImageView) relativeLayout.getChildAt(1);
                relativeLayout.setVisibility(View.VISIBLE);
                // The add icon replaces any photo left in this slot, and the delete icon is hidden
                // because the slot holds nothing to delete.
                ivImage.setImageResource(R.mipmap.add);
                ivDel.setVisibility(View.GONE);
                ivImage.setTag("add");
            } else if (i > activityImageList.size()) {//后边的不可用view
                RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(i);
                relativeLayout.setVisibility(View.GONE);
                ImageView ivImage = (ImageView) relativeLayout.getChildAt(0);
                // Tagged unable so that the click handler ignores this hidden slot.
                ivImage.setTag("unable");
            }
        }
    }

    //调取相册
    private void pickPhoto(int num) {
        // The max count comes from the index of the add slot, so the selection cannot exceed the
        // free slots; the results come back to onActivityResult under
        // FilePickerConst.REQUEST_CODE_PHOTO.
        FilePickerBuilder.getInstance().setMaxCount(num) //max photos
                .enableCameraSupport(true)
                .enableDocSupport(false)
                .setActivityTheme(R.style.PhotoTheme)
                .pickPhoto(this);
    }

    //获取到照片路径,加载
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FilePickerConst.REQUEST_CODE_PHOTO:
                photoPaths = new ArrayList<>(); //清除
                // Paths are read from the SELECTED_PHOTOS extra only on RESULT_OK; a cancel leaves
                // the list empty, so addThemToViewActivity then places nothing.
                if (resultCode == RESULT_OK && data != null) {
                    photoPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                }
                break;
        }
        addThemToViewActivity(photoPaths);
    }

    //加载到viewButtom
    private void addThemToViewActivity(ArrayList<String> list) {
        // j indexes the new paths. Each add slot met while paths remain takes the next path,
        // becomes an image slot and turns the following slot into an add slot, which the same loop
        // reaches next. Example: one photo is already shown, slot 1 is add and two paths arrive:
        // slot 1 takes path 0, slot 2 takes path 1, and slot 3 becomes add and stays empty.
        int j = 0;
        for (int i = 0; i < llActivity.getChildCount(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(i);
            ImageView ivAdd = (ImageView) relativeLayout.getChildAt(0);
            ImageView ivDel = (ImageView) relativeLayout.getChildAt(1);
            String tag = (String) ivAdd.getTag(); //取出标签
            // Image and unable slots are passed over, so existing photos keep their places and the
            // new paths go after them.
            switch (tag) {
                case "add":
                    if (j < list.size()) {
                        if (activityImageList!=null){
                            activityImageList.add(list.get(j)); //图片路径集合
                        }
                        ivAdd.setTag(null);
                        Glide.with(ExamTeacherReportActivity.this).load(list.get(j)).into(ivAdd);
                        ivDel.setVisibility(View.VISIBLE);
                        j++; //+1,后边可用
                        ivAdd.setTag("image");
                        // The last slot has no successor, so once it is filled no add button
                        // remains.
                        if (i < llActivity.getChildCount() - 1) { //添加
                            RelativeLayout relativeLayout_more = (RelativeLayout) llActivity.getChildAt(i + 1);
                            ImageView ivAdd_more = (ImageView) relativeLayout_more.getChildAt(0);
                            ivAdd_more.setTag("add"); //下一个添加button
                            relativeLayout_more.setVisibility(View.VISIBLE);
                            ivAdd_more.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case "image":
                    break;
                case "unable":
                    break;
            }
        }
    }


    //获得考级活动信息
    private void getClassInfo(String number) {
        // The teacher uuid is read from SharedPreferences with an empty default and sent together
        // with the site number taken from the intent.
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("sitNumber", number);
        BaseHttpUtils.post(this, "https://portal.example/woa-api/examClassInfo", map, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                ExamClassDetail classDetail = gson.fromJson(response, ExamClassDetail.class);
                // Code "0" fills the header and stores siteNumber for submit; any other code shows
                // the server message in the prompt box.
                if (classDetail.getCode().equals("0")) {
                    siteNumber = classDetail.getResult().getGradeSiteNumber();
                    tvNumber.setText(classDetail.getResult().getGradeActivityNumber());
                    tvTime.setText(classDetail.getResult().getGradeDate());
                    tvOrga.setText(classDetail.getResult().getOrganization());
                    tvLevel.setText(classDetail.getResult().getGradeLevel());
                    tvAddress.setText(classDetail.getResult().getAddress());
                } else {
                    String msg = classDetail.getMessage();
                    promptBoxDialog.setTitle("提示");
                    promptBoxDialog.setContent("考级活动详情获取失败,请重试。" + msg);
                    promptBoxDialog.show();
                }
            }

            // This callback takes no action when the request fails.
            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    //权限申请
    private void reqPermission(int num) {
        int photoNum = num;
        // Camera and both storage permissions are requested in one prompt, matching the picker's
        // camera support enabled in pickPhoto.
        List<PermissionItem> permissonItems = new ArrayList<>();
        permissonItems.add(new PermissionItem(Manifest.permission.CAMERA, "拍照权限", R.drawable.permission_ic_camera));
        permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "修改存储", R.drawable.permission_ic_storage));
        HiPermission.create(this)
                .title("权限提醒")
                .permissions(permissonItems)
                .filterColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()))
                .msg("为了您正常使用,请允许以下权限!")
                .style(R.style.PermissionBlueStyle)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    // The picker opens only from onFinish; the close, deny and guarantee callbacks
                    // take no action.
                    @Override
                    public void onFinish() {
                        pickPhoto(photoNum); //获取到权限后开启相册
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
     * Back returns to the class list. Next checks that the summary is not blank, then compresses
     * the photos and either uploads them first or submits directly.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_next:
                text = etText.getText().toString().trim();
                if (MyUtils.isStringEmpty(text)) {//判断总结文字是否有效
                    promptBoxDialog.setTitle("提示");
                    promptBoxDialog.setContent("请填写总结");
                    promptBoxDialog.show();
                } else {
                    //文件压缩
                    activityImageFiles.clear();
                    // Compression runs one file at a time inside the click handler, before any
                    // upload starts; if it throws IOException the uncompressed file is kept, so
                    // every path is still uploaded.
                    for (int i = 0; i < activityImageList.size(); i++) {
                        File file = new File(activityImageList.get(i));
                        try {
                            file = new Compressor(this).compressToFile(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        activityImageFiles.put(activityImageList.get(i), file);
                    }
                    // With no photos the upload is skipped and submit receives null, so no fileIds
                    // are sent.
                    if (activityImageFiles != null && activityImageFiles.size() > 0) {
                        upLoadImage(); //上传图片
                    } else {
                        submit(null);
                    }
                }
                break;
        }
    }

    /**
     * Starts the class list screen without finishing this one; onKeyDown routes the hardware back
     * key here as well.
     */
    private void back() {
        Intent intent = new Intent(ExamTeacherReportActivity.this, ExamTeacherClassListActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //图片上传
    private void upLoadImage() {
        // The progress box stays up until the upload response or error arrives.
        ProgressDialogUtils.show(kProgressHUD, ExamTeacherReportActivity.this);
        // The signed parameters are built from the system params plus the uuid and the dict
        // fields; any existing sign entry is removed before SignUtils produces the final map.
        String uuid = (String) SPUtils.get(ExamTeacherReportActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        Map<String, String> params = SystemParamsUtils.getInstance().getSystemParams(ExamTeacherReportActivity.this);
        params.put("uuid", uuid);
        params.put("dictPid", "1189452521358434306");
        params.put("dictValue", "2"); //考级总结报告图
        params.put("dictName","总结报告图");
        params.remove("sign");
        params = SignUtils.getSignParams(params);
        PostFormBuilder builder = OkHttpUtils.post();
        // Each entry maps an original path to its compressed file, and all of them are sent under
        // the multipart field "files".
        if (activityImageFiles != null && activityImageFiles .size() > 0) {
            builder.files("files", activityImageFiles);
        }
        String postUrl = "https://portal.example/woa-api/filesReportNew";
        builder.url(postUrl)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ProgressDialogUtils.dismiss(kProgressHUD, ExamTeacherReportActivity.this);
                Log.e("error", String.valueOf(e.getMessage()));
                promptBoxDialog.setTitle("提示");
                promptBoxDialog.setContent("服务器忙，图片上传失败，请重试。" + e.getMessage());
                promptBoxDialog.show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("response", response);
                Gson gson = new Gson();
                UpLoadFiles files = gson.fromJson(response, UpLoadFiles.class);
                // Only code "0" goes on to submit. Other codes show the server message.
                if ((files != null) && files.getCode().equals("0")){
                    ProgressDialogUtils.dismiss(kProgressHUD, ExamTeacherReportActivity.this);
                    submit(files);
                }else {
                    ProgressDialogUtils.dismiss(kProgressHUD, ExamTeacherReportActivity.this);
                    promptBoxDialog.setTitle("提示");
                    promptBoxDialog.setContent("图片上传失败，请重试。" + (files != null ? files.getMessage() : ""));
                    promptBoxDialog.show();
                }
            }
        });
    }

    /**
     * Sends the four rounded scores, the summary captured on click and the siteNumber taken from
     * getClassInfo; fileIds is added only when an upload result is passed in.
     */
    private void submit(UpLoadFiles files) {
        String uuid = (String) SPUtils.get(ExamTeacherReportActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("uuid", uuid);
        map.put("sitNumber", siteNumber);
        map.put("site_area_environment_score", rating01);
        map.put("site_exam_organize_score", rating02);
        map.put("site_teaching_quality_score", rating03);
        map.put("cb_coordination_score", rating04);
        map.put("summary", text);
        if (files != null) {
            // Uses the file id string from the upload response, so this branch needs that response
            // to carry a result.
            map.put("fileIds", files.getResult().getFiles());
        }
        BaseHttpUtils.post(ExamTeacherReportActivity.this, "https://portal.example/woa-api/examTeacherFinishReport", map, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success the list screen is told through EventBus to refresh, the slot
                    // tags are cleared, a toast is shown, and the confirm dialog leads on to
                    // MainActivity.
                    if (jsonObject.get("code").equals("0")) {
                        MessageEvent messageEvent = MessageEvent.getInstance("刷新考官考级活动列表");
                        EventBus.getDefault().post(messageEvent);
                        clearImageTag();
                        ToastUtils.showToast("提交成功");
                        showMyDialog();
                    } else {
                        promptBoxDialog.setTitle("提示");
                        promptBoxDialog.setContent("提交失败:" + jsonObject.get("message"));
                        promptBoxDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    promptBoxDialog.setTitle("提示");
                    promptBoxDialog.setContent("提交失败,请重试");
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * The ConfirmDialog callback ignores its position argument and always opens MainActivity when
     * it is invoked.
     */
    private void showMyDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, new Callback() {
            @Override
            public void callback(int postion) {
                Intent intent = new Intent(ExamTeacherReportActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        dialog.setTitle("温馨提示");
        dialog.setContent("本次考级活动已结束，为了您的账号安全，请及时退出登录。");
        dialog.show();
    }

    //遍历清除引用
    private void clearImageTag() {
        // Setting every photo tag to null makes later slot clicks return early, because the click
        // handler exits on a null tag.
        int childCount = llActivity.getChildCount();
        for (int j = 0; j < childCount; j++) {
            RelativeLayout relativeLayout = (RelativeLayout) llActivity.getChildAt(j);
            ImageView ivImage = (ImageView) relativeLayout.getChildAt(0);
            ivImage.setTag(null);
        }
    }

    /**
     * Runs clearImageTag so that the slot views hold no tags when the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        clearImageTag();
        super.onDestroy();
    }
}
