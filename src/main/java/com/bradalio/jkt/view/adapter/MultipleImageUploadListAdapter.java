/*
 * Shows picked images waiting for upload, followed by a trailing add tile while editing is on and
 * fewer than maxCount images are present. mBottomCount, always 0 or 1, produces that tile:
 * getItemCount adds it, and getItemViewType turns any position past the last image into the bottom
 * type. It is recomputed in the constructor, in setData and after every delete tap. Image, delete
 * and add taps go to three separate listeners with the row's layout position, and this adapter
 * never adds or removes images itself.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ImageBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class MultipleImageUploadListAdapter extends RecyclerView.Adapter {
    /**
     * The content type and ITEM_TYPE_BOTTOM are the only values getItemViewType returns, and
     * onCreateViewHolder inflates a layout for each.
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    private final Context context;
    private List<ImageBean> list;
    private LayoutInflater mLayoutInflater;
    /**
     * Count of trailing add tiles. Example: isEdit "1", maxCount 9 and 3 images give 1, so there
     * are 4 rows; with 9 images it gives 0 and 9 rows.
     */
    private int mBottomCount;
    /**
     * Only the exact string "1" turns editing on; null or any other value hides the delete buttons
     * and the add tile.
     */
    private final String isEdit;
    private final int maxCount;

    private OnImageClickListener mOnImageClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnAddClickListener mOnAddClickListener;


    public MultipleImageUploadListAdapter(Context context, List<ImageBean> list, String isEdit, int maxCount) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
        this.maxCount = maxCount;
        mLayoutInflater = LayoutInflater.from(context);
        if (isEdit != null && isEdit.equals("1") && this.list.size() < maxCount) {
            mBottomCount = 1;
        } else {
            mBottomCount = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            return new MyHolder(mLayoutInflater.inflate(R.layout.item_exam_teacher_cer_img, parent, false));
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            return new BottomViewHolder(mLayoutInflater.inflate(R.layout.item_exam_teacher_cer_add, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            ImageView ivImg = holder.itemView.findViewById(R.id.iv_img);
            final ImageView ivDelete = holder.itemView.findViewById(R.id.iv_delete);
            String filePath = list.get(position).getFilePath();
            if (!MyUtils.isStringEmpty(filePath)) {
                // The view's tag is cleared before the load, so Glide does not find a tag of its
                // own on the target view.
                ivImg.setTag(null);
                Glide.with(context).load(filePath).apply(new RequestOptions().placeholder(R.mipmap.image2)).into(ivImg);
            }
            //可编辑时显示删除按钮
            if (isEdit != null && isEdit.equals("1")) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            if (mOnImageClickListener != null) {
                ivImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, so it matches the list after earlier
                        // deletions have shifted rows.
                        int layoutPosition = holder.getLayoutPosition();
                        mOnImageClickListener.onClick(ivImg, layoutPosition);
                    }
                });
            }

            if (mOnDeleteClickListener != null) {
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnDeleteClickListener.onClick(ivDelete, layoutPosition);

                        //删除证书后，再检测是否应该显示“添加证书”按钮
                        if (isEdit != null && isEdit.equals("1") && list.size() < maxCount) {
                            mBottomCount = 1;
                        } else {
                            mBottomCount = 0;
                        }
                    }
                });
            }
        }
        if (holder instanceof BottomViewHolder) {
            final ImageView ivAdd = holder.itemView.findViewById(R.id.iv_add);
            if (mOnAddClickListener != null) {
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnAddClickListener.onClick(ivAdd, layoutPosition);
                    }
                });
            }
        }

    }

    /**
     * Number of images only, without the add tile.
     */
    public int getContentItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // Example with 3 images and the tile shown: positions 0 to 2 are content and position 3 is
        // bottom. With mBottomCount 0, every position is content.
        if (mBottomCount != 0 && position >= contentItemCount) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        return list.size() + mBottomCount;
    }

    /**
     * Replaces the held list, re-evaluates the add tile against the new size, and then refreshes
     * every row.
     */
    public void setData(List<ImageBean> list) {
        this.list = list;
        if (isEdit != null && isEdit.equals("1") && this.list.size() < maxCount) {
            mBottomCount = 1;
        } else {
            mBottomCount = 0;
        }
        notifyDataSetChanged();
    }

    public interface OnImageClickListener {
        void onClick(View view, int position);

    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
    }

    public interface OnDeleteClickListener {
        void onClick(View view, int position);

    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnAddClickListener {
        void onClick(View view, int position);

    }

    public void setOnAddClickListener(OnAddClickListener onAddClickListener) {
        this.mOnAddClickListener = onAddClickListener;
    }

    private static class MyHolder extends RecyclerView.ViewHolder {
        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Public holder for the add tile; onBindViewHolder uses its class to tell it apart from image
     * rows.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
        }
    }

}
