/*
 * Shows one gold-teacher dance-type level record, looked up by id, and lets the user open its edit
 * screen or delete it. onCreate binds the views, routes every click to onClickBack and reads the
 * "id" extra. onResume asks the server for the record each time the screen comes to the front, so
 * changes made in GoldTeacherLevelAddActivity appear on return. The reply is parsed with Gson and
 * passed to initView, which fills the type name, a four-column grid of levels and a three-column
 * grid of images; tapping an image opens PhotoViewActivity. Delete asks for confirmation first,
 * then posts the id and closes the screen if the server accepts it.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.Callback;
import com.bradalio.jkt.custom.ConfirmDialog;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.GoldTeacherLevelDetailBean;
import com.bradalio.jkt.model.ImageBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.GoldTeacherLevelItemAdapter;
import com.bradalio.jkt.view.adapter.MultipleImageUploadListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 等级详情
 */
public class GoldTeacherLevelDetailActivity extends BaseActivity {
    /**
     * Record id taken from the "id" extra. It is used in the detail request path, passed to the
     * edit screen and sent as "ids" on delete.
     */
    private String id;

    LinearLayout llBack;
    TextView tvType;
    RecyclerView rlImages;
    TextView tvDelete;
    TextView tvUpdate;
    /**
     * One dialog is shared by the load-failure and delete-failure messages. It is created in
     * onCreate, so it exists before any network callback can use it.
     */
    private PromptBoxDialog promptBoxDialog;
    RecyclerView rlLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_level_detail);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvType = (TextView) findViewById(R.id.tv_type);
        rlImages = (RecyclerView) findViewById(R.id.rl_images);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvUpdate = (TextView) findViewById(R.id.tv_update);
        rlLevel = (RecyclerView) findViewById(R.id.rl_level);
        // All three click targets call onClickBack, which decides what to do from the view id.
        findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });

        // This is null when the screen is opened without the extra, and onResume then skips
        // loading.
        id = getIntent().getStringExtra("id");
        promptBoxDialog = new PromptBoxDialog(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means the detail is fetched again after returning
        // from the edit screen.
        if (!MyUtils.isStringEmpty(id)) {
            initData(id);
        }
    }

    /**
     * 请求详情数据
     */
    private void initData(String id) {
        // The map is empty because the id goes into the URL path.
        HashMap<String, String> lloginMap = new HashMap<>();
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype/" + id, lloginMap,

                new HttpCallBack() {
                    @Override
                    public void onResponse(String response) {

                        GoldTeacherLevelDetailBean bean = new Gson().fromJson(response, GoldTeacherLevelDetailBean.class);
                        // The record is shown only when the code is the string "0" and a result is
                        // present. A null bean, another code or a missing result all show the
                        // retry prompt instead.
                        if (bean != null && bean.getCode() != null && bean.getCode().equals("0") && bean.getResult() != null) {
                            GoldTeacherLevelDetailBean.ResultBean result = bean.getResult();
                            initView(result);

                        } else {
                            promptBoxDialog.setContent("等级详情获取失败，请重试");
                            promptBoxDialog.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }

    /**
     * A new layout manager and adapter are set on each call, so reloading in onResume replaces the
     * grids rather than adding to them.
     */
    private void initView(GoldTeacherLevelDetailBean.ResultBean result) {
        tvType.setText(result.getDanceTypeName());

        // 等级
        String level = result.getLevel();
        // If the level is empty, the level grid is left as it was.
        if (!MyUtils.isStringEmpty(level)) {
            ArrayList<String> levelLIst = new ArrayList<>();
            // For example, "1,2,3" gives three cells "1", "2" and "3", and "5" gives one cell.
            // String.split drops trailing empty parts, so "1,2," gives two cells.
            if (level.contains(",")) {
                levelLIst.addAll(Arrays.asList(level.split(",")));
            } else {
                levelLIst.add(level);
            }

            rlLevel.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
            GoldTeacherLevelItemAdapter levelItemAdapter = new GoldTeacherLevelItemAdapter(this, levelLIst);
            rlLevel.setAdapter(levelItemAdapter);
        }


        // 图片
        List<GoldTeacherLevelDetailBean.ResultBean.FileListBean> list = result.getFileList();
        // With no files, the image grid never gets an adapter and stays empty.
        if (list != null && list.size() > 0) {
            List<ImageBean> imageList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Entries are mapped in order, so an adapter position is also an index into
                // imageList.
                imageList.add(new ImageBean(list.get(i).getId(), list.get(i).getFilePath()));
            }
            rlImages.setLayoutManager(new GridLayoutManager(this, 3));
            MultipleImageUploadListAdapter multipleImageUploadListAdapter = new MultipleImageUploadListAdapter(this, imageList, "0", 9);
            rlImages.setAdapter(multipleImageUploadListAdapter);
            multipleImageUploadListAdapter.setOnImageClickListener(new MultipleImageUploadListAdapter.OnImageClickListener() {
                @Override
                public void onClick(View v, int position) {
                    Intent intent = new Intent(GoldTeacherLevelDetailActivity.this, PhotoViewActivity.class);
                    // Only the tapped image's file path is passed to the viewer, under "picture".
                    intent.putExtra("picture", imageList.get(position).getFilePath());
                    startActivity(intent);
                }
            });

        }

    }

    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_update:
                // The same id is passed on, so the add screen opens on this record.
                Intent intent = new Intent(this, GoldTeacherLevelAddActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_delete:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, new Callback() {
                    @Override
                    public void callback(int code) {
                        // Only code 1 leads to deletion, and any other code from the dialog does
                        // nothing.
                        if (code == 1) {
                            delete();
                        }
                    }
                });
                confirmDialog.setTitle("提示");
                confirmDialog.setContent("确认删除？");
                confirmDialog.setSureText("确认");
                confirmDialog.setCancleText("取消");
                confirmDialog.show();
                break;
        }
    }

    /**
     * 删除
     */
    private void delete() {
        HashMap<String, String> honorMap = new HashMap<>();
        // The single id is sent under the key "ids".
        honorMap.put("ids", id);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/jkt/goldteacherdancetype/del", honorMap, true,
                new HttpCallBack() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject ans = new JSONObject(response);
                            // JSONObject.get returns the raw value, so this branch is taken only
                            // when "code" arrives as the JSON string "0". A missing "code" key
                            // throws JSONException and goes to the catch block.
                            if (ans.get("code").equals("0")) {
                                ToastUtils.showToast("已删除");
                                // Closing the screen returns to the list, whose onResume reloads
                                // the items without this one.
                                ActivityManagerUtils.getInstance().finishActivity(GoldTeacherLevelDetailActivity.this);
                            } else {
                                promptBoxDialog.setContent("删除失败 " + ans.get("message"));
                                promptBoxDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            promptBoxDialog.setContent("等级删除失败，请重试");
                            promptBoxDialog.show();
                        }

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
    }


}
