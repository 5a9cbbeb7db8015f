/*
 * Shows the audio items picked on the previous screen as a queue the user can reorder by dragging,
 * then saves it as a named task. onCreate copies the EXTRA_AUDIO_LIST extra into queueList, the
 * list the adapter is built over, and initQueueList attaches an ItemTouchHelper that allows
 * vertical drags started only through the adapter's drag listener. Save opens a name dialog; a
 * non-blank name leads to createTask, which turns the queue order into sortNo values and posts the
 * task. On a success code it returns to AudioPlayListActivity with a refresh flag and finishes.
 */
package com.bradalio.jkt.view.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.AudioQueueAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioPlayCreateActivity extends BaseActivity {

    /**
     * Extra key under which AudioPlayAddActivity passes an ArrayList of the selected items.
     */
    public static final String EXTRA_AUDIO_LIST = "extra_audio_list";

    private LinearLayout llBack;
    private TextView tvSave;
    private RecyclerView rvQueue;

    private AudioQueueAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The adapter is built over this list and createTask reads it, so the position each item holds
     * at save time becomes its sortNo.
     */
    private final List<AudioVideoCombinationsBean.ResultBean> queueList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_create);

        llBack = findViewById(R.id.ll_back);
        tvSave = findViewById(R.id.tv_save);
        rvQueue = findViewById(R.id.rv_queue);

        Serializable s = getIntent().getSerializableExtra(EXTRA_AUDIO_LIST);
        // An extra that is missing or not an ArrayList leaves the queue empty, and saving then
        // stops at the empty-queue check.
        if (s instanceof ArrayList) {
            @SuppressWarnings("unchecked")
            ArrayList<AudioVideoCombinationsBean.ResultBean> list = (ArrayList<AudioVideoCombinationsBean.ResultBean>) s;
            queueList.addAll(list);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(AudioPlayCreateActivity.this);
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlaylistNameDialog();
            }
        });

        initQueueList();
    }

    private void initQueueList() {
        rvQueue.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AudioQueueAdapter(this, queueList);
        rvQueue.setAdapter(adapter);

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // Long-press drag is off; drags begin only when the adapter calls
                // OnStartDragListener, which calls startDrag.
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                // Swipe flags are 0, so items can be dragged up or down but never swiped away,
                // which is why onSwiped does nothing.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The adapter's return value tells ItemTouchHelper whether the move was accepted.
                return adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Lifts and fades the row only while it is being dragged; clearView puts elevation
                // and alpha back.
                if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setElevation(8f);
                    viewHolder.itemView.setAlpha(0.92f);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setElevation(0f);
                viewHolder.itemView.setAlpha(1f);
                // Called once the drag ends, so indexes are refreshed after the drop rather than
                // on every intermediate move.
                adapter.refreshIndexes();
            }
        };
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rvQueue);

        adapter.setOnStartDragListener(new AudioQueueAdapter.OnStartDragListener() {
            @Override
            public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }
        });
    }

    private void showPlaylistNameDialog() {
        if (queueList.isEmpty()) {
            ToastUtils.showToast("播放队列为空");
            return;
        }
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_playlist_name, null);
        final EditText etName = dialogView.findViewById(R.id.et_playlist_name);
        TextView tvCancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = dialogView.findViewById(R.id.tv_confirm);

        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.show();

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed; a blank name shows a toast and leaves the dialog open.
                String taskName = etName.getText() == null ? "" : etName.getText().toString().trim();
                if (MyUtils.isStringEmpty(taskName)) {
                    ToastUtils.showToast("请填写播放列表名称");
                    return;
                }
                dialog.dismiss();
                createTask(taskName);
            }
        });
    }

    private void createTask(String taskName) {
        try {
            JSONArray items = new JSONArray();
            for (int i = 0; i < queueList.size(); i++) {
                AudioVideoCombinationsBean.ResultBean item = queueList.get(i);
                JSONObject obj = new JSONObject();
                String detailId = item.getId();
                // Numeric ids are sent as JSON numbers, so "123" becomes 123, while a non-numeric
                // id is sent as a string; an empty id leaves the field out, but the entry still
                // gets a sortNo.
                if (!MyUtils.isStringEmpty(detailId)) {
                    try {
                        obj.put("audioVideoDetailId", Long.parseLong(detailId));
                    } catch (NumberFormatException e) {
                        obj.put("audioVideoDetailId", detailId);
                    }
                }
                // sortNo is the 1-based queue position: a queue of three items gives 1, 2, 3.
                obj.put("sortNo", i + 1);
                items.put(obj);
            }

            JSONObject data = new JSONObject();
            data.put("taskName", taskName);
            data.put("type", 1);
            data.put("items", items);

            HashMap<String, String> params = new HashMap<>();
            params.put("uuid", (String) SPUtils.get(this, "SP_LOGIN_UUID", ""));
            // The whole payload travels as one JSON string in the "data" form field, next to the
            // uuid.
            params.put("data", data.toString());
            Log.e("AudioPlayCreate", "创建任务 url=https://203.0.113.10/jkt-api/jkt/audiovideo/task");
            // The login uuid is left out of the log
            Log.e("AudioPlayCreate", "创建任务 params=" + params.get("data"));

            BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/task", params, true, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e) {
                    ToastUtils.showToast("保存失败，请重试");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // Appending "" turns a numeric 0 and a string "0" into the same text, and
                        // a missing code into "null", which fails the check.
                        String code = json.opt("code") + "";
                        if ("0".equals(code)) {
                            ToastUtils.showToast("保存成功");
                            Intent intent = new Intent(AudioPlayCreateActivity.this, AudioPlayListActivity.class);
                            // If AudioPlayListActivity is already in the task, the activities
                            // above it are closed and that instance gets this intent instead of a
                            // new copy being started.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("extra_refresh", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Shows the server's message, or a default text when the reply has
                            // none.
                            ToastUtils.showToast(json.optString("message", "保存失败"));
                        }
                    } catch (Exception e) {
                        // Covers a reply that is not valid JSON.
                        ToastUtils.showToast("保存失败，请重试");
                    }
                }
            });
        } catch (Exception e) {
            // Reached when building the JSON payload throws, before any request is sent.
            Log.e("AudioPlayCreate", "组装请求参数失败", e);
            ToastUtils.showToast("保存失败，请重试");
        }
    }
}
