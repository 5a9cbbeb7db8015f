/*
 * Binds a list of teaching material entries to RecyclerView rows, each showing a title and an icon
 * chosen from the entry's dance type and level. onCreateViewHolder inflates the row layout.
 * onBindViewHolder fills it and, when a listener was registered through setOnItemClickListener,
 * forwards taps on the row to that listener with the row's current position.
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

import java.util.List;

public class VisiableMaterialAdapter extends RecyclerView.Adapter {


    private final Context context;
    /**
     * The caller's list is kept by reference, so getItemCount and binding always read its current
     * contents.
     */
    private final List<TeachigVisiableMaterialListBean.ResultEntity> list;

    public VisiableMaterialAdapter(Context context, List<TeachigVisiableMaterialListBean.ResultEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_teaching_visiable_material, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // MyViewHolder holds no view references, so each bind looks the row's views up by id
        // again.
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        ImageView iv_icon = holder.itemView.findViewById(R.id.iv_icon);
        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        tv_name.setText(list.get(position).getTitle());

        // The icon is picked by dance type first and then by level. For the first type, 1级 to 10级
        // map to the ten numbered mipmaps, so 3级 gives tsbl_teachingmaterial3. The second type
        // uses A版 or B版, and the third type always gets one fixed icon.
        String danceType = list.get(position).getDanceType();
        String danceLevel = list.get(position).getDanceLevel();
        // When the type or level matches no case, setImageResource is not called and the ImageView
        // keeps whatever image it already had.
        if (danceType != null && danceType.equals("天使芭蕾")) {
            switch (danceLevel) {
                case "1级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial1);
                    break;
                case "2级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial2);
                    break;
                case "3级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial3);
                    break;
                case "4级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial4);
                    break;
                case "5级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial5);
                    break;
                case "6级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial6);
                    break;
                case "7级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial7);
                    break;
                case "8级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial8);
                    break;
                case "9级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial9);
                    break;
                case "10级":
                    iv_icon.setImageResource(R.mipmap.tsbl_teachingmaterial10);
                    break;
            }
        }
        if (danceType != null && danceType.equals("健康养生舞")) {
            switch (danceLevel) {
                case "A版":
                    iv_icon.setImageResource(R.mipmap.jkys_teachingmateriala);
                    break;
                case "B版":
                    iv_icon.setImageResource(R.mipmap.jkys_teachingmaterialb);
                    break;
            }
        }
        if (danceType != null && danceType.equals("宝宝宝")) {
            iv_icon.setImageResource(R.mipmap.bbb_teachingmaterial);
        }

        // The click listener is attached only if one was registered before this bind; rows bound
        // earlier receive it only when they are bound again.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured from the bind
                    // argument, so the index matches where the row sits when it is tapped.
                    final int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View view) {
            super(view);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Callback for row taps; pos is the holder's layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void onClick(View view, int pos);

        void onLongClick(View view, int pos);
    }

}
