/*
 * Lists one kind of course material, audio, video or document, chosen by the categoryName string
 * given at construction, from a single result object that holds all three lists. getItemCount and
 * onBindViewHolder branch on the same category strings, so the row count and the list read for
 * each position come from the same source. An unrecognised category yields zero rows. Row taps go
 * to the listener set through setOnItemClickListener, with the current position.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeachigVisiableMaterialListBean;

public class TeachingMaterialAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final TeachigVisiableMaterialListBean.ResultEntity list;
    /**
     * Compared with equals against the three Chinese names for audio, video and document; it must
     * match one of them for any row to appear.
     */
    private final String categoryName;

    public TeachingMaterialAdapter(Context context, TeachigVisiableMaterialListBean.ResultEntity list, String categoryName) {
        this.context = context;
        this.list = list;
        this.categoryName = categoryName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teaching_material, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        ImageView iv_icon = (ImageView) holder.itemView.findViewById(R.id.iv_icon);
        TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tv_play = (TextView) holder.itemView.findViewById(R.id.tv_play);
        // The three ifs never overlap, since a string can equal at most one of the names; audio
        // rows get the music icon and the play label.
        if (categoryName.equals("音频")) {
            iv_icon.setImageResource(R.mipmap.ic_music);
            tv_title.setText(list.getCourseMaterialAudio().get(position).getName());
            tv_play.setText("播放");
        }
        if (categoryName.equals("视频")) {
            iv_icon.setImageResource(R.mipmap.ic_video);
            tv_title.setText(list.getCourseMaterialVedio().get(position).getName());
            tv_play.setText("播放");
        }
        // Documents use the file icon and a view label instead of play.
        if (categoryName.equals("文档")) {
            iv_icon.setImageResource(R.mipmap.file);
            tv_title.setText(list.getCourseMaterialFile().get(position).getName());
            tv_play.setText("查看");
        }
        // Only taps are forwarded here; the handler is attached only if the listener was set
        // before the row was bound.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        // For example, with categoryName "视频" this returns the size of the video list, and binding
        // reads names by position from that same list.
        if (categoryName.equals("音频")) {
            return list.getCourseMaterialAudio().size();
        } else if (categoryName.equals("视频")) {
            return list.getCourseMaterialVedio().size();
        } else if (categoryName.equals("文档")) {
            return list.getCourseMaterialFile().size();
        }
        return 0;
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {

        void onClick(View v, int position);


        void onLongClick(View v, int position);
    }
}
