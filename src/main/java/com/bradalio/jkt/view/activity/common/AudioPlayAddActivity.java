/*
 * Lets the user pick audio items level by level, or through a search screen, and passes the picked
 * set on to the queue-building screen. onCreate wires the clicks, builds both lists, then
 * loadLevels fetches the levels and loads the first level's items. Each tap toggles an item in
 * selectedMap, which persists across level switches, and the item adapter is re-fed the selected
 * ids so it can show check marks. A search result arrives in onActivityResult: it is added, its
 * level is loaded, and pendingScrollAudioId makes the next load scroll to it. Next hands the
 * selected items to AudioPlayCreateActivity in the order they were first picked.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.AudioVideoCombinationsBean;
import com.bradalio.jkt.model.AudioVideoLevelsBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.AudioCombinationAdapter;
import com.bradalio.jkt.view.adapter.AudioLevelAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AudioPlayAddActivity extends BaseActivity {

    /**
     * Request code that onActivityResult checks to recognise results coming back from the search
     * screen.
     */
    private static final int REQUEST_SEARCH = 1001;

    private LinearLayout llBack;
    private LinearLayout llSearchEntry;
    private RecyclerView rvLevel;
    private RecyclerView rvAudio;
    private TextView tvSelectedCount;
    private TextView tvNext;

    private AudioLevelAdapter levelAdapter;
    private AudioCombinationAdapter audioAdapter;

    /**
     * Level values in server order; an index here is the row position in levelAdapter, which lets
     * applySearchSelection pass a found index straight to setSelectedPosition.
     */
    private final List<Integer> levelList = new ArrayList<>();
    /**
     * Holds only the items of the level currently shown and is refilled on every load; the adapter
     * is built over this same list, so each change is followed by notifyDataSetChanged.
     */
    private final List<AudioVideoCombinationsBean.ResultBean> audioList = new ArrayList<>();
    /**
     * Selected items keyed by id, across all levels; insertion order is the order of first
     * selection and becomes the queue order on the next screen, while re-putting an existing id
     * keeps its place.
     */
    private final LinkedHashMap<String, AudioVideoCombinationsBean.ResultBean> selectedMap = new LinkedHashMap<>();

    /**
     * Id to scroll to once the next item list arrives; set only by applySearchSelection, cleared
     * when consumed or when the user taps a level.
     */
    private String pendingScrollAudioId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_play_add);

        llBack = findViewById(R.id.ll_back);
        llSearchEntry = findViewById(R.id.ll_search_entry);
        rvLevel = findViewById(R.id.rv_level);
        rvAudio = findViewById(R.id.rv_audio);
        tvSelectedCount = findViewById(R.id.tv_selected_count);
        tvNext = findViewById(R.id.tv_next);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManagerUtils.getInstance().finishActivity(AudioPlayAddActivity.this);
            }
        });

        llSearchEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AudioPlayAddActivity.this, AudioPlaySearchActivity.class);
                startActivityForResult(intent, REQUEST_SEARCH);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick();
            }
        });

        // Adapters must exist before loadLevels can answer, because its callback notifies them;
        // updateSelectedCount shows the count of zero until anything is picked.
        initListViews();
        updateSelectedCount();
        loadLevels();
    }

    private void initListViews() {
        rvLevel.setLayoutManager(new LinearLayoutManager(this));
        levelAdapter = new AudioLevelAdapter(this, levelList);
        rvLevel.setAdapter(levelAdapter);
        levelAdapter.setOnLevelClickListener(new AudioLevelAdapter.OnLevelClickListener() {
            @Override
            public void onLevelClick(int level, int position) {
                // A manual level switch drops any pending search scroll, so the new list does not
                // jump to an item from an earlier search.
                pendingScrollAudioId = null;
                loadCombinations(level);
            }
        });

        rvAudio.setLayoutManager(new LinearLayoutManager(this));
        audioAdapter = new AudioCombinationAdapter(this, audioList);
        rvAudio.setAdapter(audioAdapter);
        audioAdapter.setOnAudioClickListener(new AudioCombinationAdapter.OnAudioClickListener() {
            @Override
            public void onAudioClick(AudioVideoCombinationsBean.ResultBean item) {
                toggleSelect(item);
            }
        });
    }

    /**
     * Items without an id are ignored because the id is the map key; tapping A, then B, then A
     * leaves only B selected.
     */
    private void toggleSelect(AudioVideoCombinationsBean.ResultBean item) {
        if (item == null || MyUtils.isStringEmpty(item.getId())) {
            return;
        }
        String id = item.getId();
        if (selectedMap.containsKey(id)) {
            selectedMap.remove(id);
        } else {
            selectedMap.put(id, item);
        }
        refreshAudioCheckState();
        updateSelectedCount();
    }

    private void refreshAudioCheckState() {
        // Passes a copy of the keys, so the adapter sees later selection changes only on the next
        // call here.
        HashSet<String> ids = new HashSet<>(selectedMap.keySet());
        audioAdapter.setSelectedIds(ids);
    }

    private void updateSelectedCount() {
        // Counts every selection across all levels, not just those in the visible list.
        tvSelectedCount.setText("已选 " + selectedMap.size() + " 首");
    }

    /**
     * Shared starting params for both requests; loadCombinations adds the level on top.
     */
    private HashMap<String, String> buildBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID", "");
        params.put("uuid", uuid);
        params.put("audioVideoId", "2109480747870013333");
        return params;
    }

    private void loadLevels() {
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/levels", buildBaseParams(), new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                ToastUtils.showToast("级别加载失败");
            }

            @Override
            public void onResponse(String response) {
                AudioVideoLevelsBean bean = new Gson().fromJson(response, AudioVideoLevelsBean.class);
                // Only code "0" with a non-empty result replaces the levels; any other reply keeps
                // the current list and shows a toast.
                if (bean != null && "0".equals(bean.getCode()) && bean.getResult() != null
                        && !bean.getResult().isEmpty()) {
                    levelList.clear();
                    levelList.addAll(bean.getResult());
                    // Highlights the first level and loads its items right away, so the screen
                    // opens with a list showing.
                    levelAdapter.setSelectedPosition(0);
                    levelAdapter.notifyDataSetChanged();
                    loadCombinations(levelList.get(0));
                } else {
                    ToastUtils.showToast("暂无级别数据");
                }
            }
        });
    }

    private void loadCombinations(int level) {
        HashMap<String, String> params = buildBaseParams();
        params.put("level", String.valueOf(level));
        BaseHttpUtils.get(this, "https://203.0.113.10/jkt-api/jkt/audiovideo/combinations", params, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // Clears the list on failure so the previous level's items do not stay under the
                // newly chosen level.
                audioList.clear();
                audioAdapter.notifyDataSetChanged();
                ToastUtils.showToast("音频列表加载失败");
            }

            @Override
            public void onResponse(String response) {
                AudioVideoCombinationsBean bean = new Gson().fromJson(response, AudioVideoCombinationsBean.class);
                // Cleared before the code check, so a reply with a non-zero code also leaves an
                // empty list.
                audioList.clear();
                if (bean != null && "0".equals(bean.getCode()) && bean.getResult() != null) {
                    audioList.addAll(bean.getResult());
                }
                audioAdapter.notifyDataSetChanged();
                // Selection state is reapplied after every load so items picked earlier, or just
                // added from search, show as checked in the new list.
                refreshAudioCheckState();
                scrollToPendingAudio();
            }
        });
    }

    private void scrollToPendingAudio() {
        if (MyUtils.isStringEmpty(pendingScrollAudioId) || audioList.isEmpty()) {
            return;
        }
        String targetId = pendingScrollAudioId;
        // Cleared before searching, so the scroll is tried once even when the id is not in this
        // level's list.
        pendingScrollAudioId = null;
        for (int i = 0; i < audioList.size(); i++) {
            AudioVideoCombinationsBean.ResultBean item = audioList.get(i);
            if (item != null && targetId.equals(item.getId())) {
                final int position = i;
                // Posted so the scroll runs after the RecyclerView has taken in the data change
                // just notified.
                rvAudio.post(new Runnable() {
                    @Override
                    public void run() {
                        rvAudio.scrollToPosition(position);
                    }
                });
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SEARCH && resultCode == RESULT_OK && data != null) {
            // The search screen returns one item under this key; anything else, or an item without
            // an id, is ignored.
            Serializable s = data.getSerializableExtra("extra_search_result");
            if (!(s instanceof AudioVideoCombinationsBean.ResultBean)) {
                return;
            }
            AudioVideoCombinationsBean.ResultBean item = (AudioVideoCombinationsBean.ResultBean) s;
            if (MyUtils.isStringEmpty(item.getId())) {
                return;
            }
            // Unlike toggleSelect, an item that is already selected stays selected and keeps its
            // original position.
            if (!selectedMap.containsKey(item.getId())) {
                selectedMap.put(item.getId(), item);
            }
            updateSelectedCount();
            applySearchSelection(item);
        }
    }

    private void applySearchSelection(AudioVideoCombinationsBean.ResultBean item) {
        int level = item.getLevel();
        int levelIndex = -1;
        for (int i = 0; i < levelList.size(); i++) {
            Integer lv = levelList.get(i);
            // Compares by value after unboxing; null entries are skipped.
            if (lv != null && lv == level) {
                levelIndex = i;
                break;
            }
        }
        pendingScrollAudioId = item.getId();
        if (levelIndex >= 0) {
            levelAdapter.setSelectedPosition(levelIndex);
            // Reloads the item list for that level; its response then uses pendingScrollAudioId to
            // scroll to the searched item.
            loadCombinations(level);
        } else {
            // The level is not in the list, so no load happens; the pending id stays set until the
            // next load or level tap.
            refreshAudioCheckState();
            ToastUtils.showToast("未找到对应级别");
        }
    }

    /**
     * Refuses to continue with nothing selected; otherwise copies the map values in selection
     * order into an ArrayList, which can travel as a Serializable extra.
     */
    private void onNextClick() {
        if (selectedMap.isEmpty()) {
            ToastUtils.showToast("请先选择音频");
            return;
        }
        ArrayList<AudioVideoCombinationsBean.ResultBean> list = new ArrayList<>();
        for (Map.Entry<String, AudioVideoCombinationsBean.ResultBean> entry : selectedMap.entrySet()) {
            list.add(entry.getValue());
        }
        Intent intent = new Intent(this, AudioPlayCreateActivity.class);
        intent.putExtra(AudioPlayCreateActivity.EXTRA_AUDIO_LIST, list);
        startActivity(intent);
    }
}
