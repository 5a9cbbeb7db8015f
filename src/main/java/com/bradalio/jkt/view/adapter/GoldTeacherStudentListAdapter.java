/*
 * Binds a flat list of sign-up student beans to rows showing a 1-based number, a name and a Glide
 * picture. There are no header rows, so adapter positions equal list indices. The picture is
 * clickable only when it has a path and a listener was set before binding, and the tap goes to
 * onClick with the row and its layout position. onLongClick is part of the interface, but this
 * adapter never calls it.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherSignUpStudent;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

public class GoldTeacherStudentListAdapter extends RecyclerView.Adapter {


    private final Context context;
    private final List<GoldTeacherSignUpStudent.ResultEntity.TeachersEntity> list;

    private OnItemClickListener mOnItemClickListener;

    public GoldTeacherStudentListAdapter(Context context, List<GoldTeacherSignUpStudent.ResultEntity.TeachersEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gold_teacher_student, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ImageView ivPicture = holder.itemView.findViewById(R.id.iv_picture);
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);
        TextView tvNumber = holder.itemView.findViewById(R.id.tv_number);
        String idPicture = list.get(i).getId_picture();
        String name = list.get(i).getName();
        String number = list.get(i).getSerial_number();
        // A row with a path loads it and wires the tap. A row without one clears any pending Glide
        // load, shows the placeholder drawable and drops the click handler. That way a recycled
        // holder keeps neither the previous student's image nor its tap.
        if (!MyUtils.isStringEmpty(idPicture)) {
            Glide.with(context)
                    .load(idPicture)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.image_loading_shape))
                    .into(ivPicture);

            // The listener is checked at bind time, so setting it later only affects rows bound
            // afterwards.
            if (mOnItemClickListener != null) {
                ivPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                    }
                });
            }
        } else {
            Glide.with(context).clear(ivPicture);
            ivPicture.setImageResource(R.drawable.image_loading_shape);
            ivPicture.setOnClickListener(null);
        }
        if (!MyUtils.isStringEmpty(name)) {
            tvName.setText(name);
        }
        // 1-based: position 0 shows "1".
        tvNumber.setText(i + 1 + "");
        tvName.setText(list.get(i).getName());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps no child references, so every bind finds each view by id.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onLongClick(View view, int position);

        void onClick(View view, int position);
    }
}
