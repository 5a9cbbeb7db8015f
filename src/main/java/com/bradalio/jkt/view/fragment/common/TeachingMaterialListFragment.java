/*
 * Lists one category of a course's materials vertically and opens a matching viewer when an item
 * is tapped. The existing comments mark the categories as audio, video and document. The category
 * name and material entity come through the constructor and are saved to the instance-state
 * bundle. When the system recreates the fragment through the empty constructor, they are read back
 * from that bundle. initView passes the same entity and category to TeachingMaterialAdapter. Its
 * click handler takes the tapped item's url and name from the entity list for that category.
 * mActivity is set on attach and cleared on detach.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeachigVisiableMaterialListBean;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.activity.common.VideoActivity;
import com.bradalio.jkt.view.activity.common.WebViewActivity;
import com.bradalio.jkt.view.adapter.TeachingMaterialAdapter;

public class TeachingMaterialListFragment extends BaseFragment {


    LinearLayout llNodata;
    RecyclerView rvResult;
    private Activity mActivity;
    private String categoryName;
    /**
     * Stored with putSerializable, so this type is Serializable and survives recreation through
     * the bundle.
     */
    private TeachigVisiableMaterialListBean.ResultEntity resultEntity;

    public TeachingMaterialListFragment() {
    }

    public TeachingMaterialListFragment(String categoryName, TeachigVisiableMaterialListBean.ResultEntity resultEntity) {
        this.categoryName = categoryName;
        this.resultEntity = resultEntity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Restores only when the constructor values are absent and a saved bundle exists;
        // otherwise the constructor values stand.
        if (categoryName == null && savedInstanceState != null) {
            categoryName = savedInstanceState.getString("categoryName");
            resultEntity = (TeachigVisiableMaterialListBean.ResultEntity) savedInstanceState.getSerializable("resultEntity");
        }
        View view = inflater.inflate(R.layout.fragment_teaching_material_list, container, false);
        llNodata = (LinearLayout) view.findViewById(R.id.ll_nodata);
        rvResult = (RecyclerView) view.findViewById(R.id.rv_result);

        initView();

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("categoryName", categoryName);
        // Both values are saved so onCreateView can rebuild the same list after the system
        // recreates the fragment.
        outState.putSerializable("resultEntity", resultEntity);
    }

    private void initView() {
        rvResult.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));

        TeachingMaterialAdapter adapter = new TeachingMaterialAdapter(mActivity, resultEntity, categoryName);
        adapter.setOnItemClickListener(new TeachingMaterialAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The three checks are separate, but a category string can equal at most one of
                // them; a category matching none makes taps do nothing.
                if (categoryName.equals("\u97f3\u9891")) {
                    // 音频（播放）
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    // The tapped position is used directly as an index into the entity's audio
                    // list.
                    String url = resultEntity.getCourseMaterialAudio().get(position).getUrl();
                    String name = resultEntity.getCourseMaterialAudio().get(position).getName();
                    // VideoActivity serves both audio and video, and the type extra, equal to the
                    // category string, tells them apart.
                    intent.putExtra("type", "\u97f3\u9891");
                    intent.putExtra("url", url);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }

                if (categoryName.equals("\u89c6\u9891")) {
                    // 视频（播放）
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    String url = resultEntity.getCourseMaterialVedio().get(position).getUrl();
                    String name = resultEntity.getCourseMaterialVedio().get(position).getName();
                    intent.putExtra("type", "\u89c6\u9891");
                    intent.putExtra("url", url);
                    intent.putExtra("name", name);
                    startActivity(intent);
                }

                if (categoryName.equals("\u6587\u6863")) {
                    // 文档
                    String url = resultEntity.getCourseMaterialFile().get(position).getUrl();
                    String name = resultEntity.getCourseMaterialFile().get(position).getName();
                    // The viewer is chosen by a case-sensitive check of the name's ending. For
                    // example, "a.png" opens the photo viewer, while "a.PNG" or "a.pdf" opens the
                    // web view.
                    if (name.endsWith("png") || name.endsWith("jpg") || name.endsWith("jpeg")) {// 图片
                        Intent intent = new Intent(mActivity, PhotoViewActivity.class);
                        intent.putExtra("picture", url);
                        startActivity(intent);
                    } else { // 文档
                        Intent intent = new Intent(mActivity, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        rvResult.setAdapter(adapter);
    }

    private void downLoadFile(String url, String fileName) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity, so this fragment must be attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }
}
