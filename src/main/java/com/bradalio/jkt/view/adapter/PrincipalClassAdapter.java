/*
 * Shows class entries from PrincipalClass results as rows of item_principal_class. Each row is
 * shaped by a list type string fixed at construction. The type decides whether the third field is
 * labelled as the person in charge or as the level, whether the organisation line is shown, and
 * which set of review-state backgrounds applies. setData swaps the backing list and redraws the
 * rows. Click handlers are attached at bind time, and only once a listener has been set.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.PrincipalClass;

import java.util.List;

public class PrincipalClassAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Not final because setData replaces it; holds the list object passed in, which every bind
     * reads by position.
     */
    private List<PrincipalClass.ResultEntity.ResultsEntity> list;
    /**
     * Compared as the strings "1" to "5". When it is null, all type-dependent layout is skipped
     * and those views stay as inflated or as last bound.
     */
    private final String listType;
    private OnItemClickListener mOnItemClickListener;

    public PrincipalClassAdapter(Context context, List<PrincipalClass.ResultEntity.ResultsEntity> list, String listType) {
        this.context = context;
        this.list = list;
        this.listType = listType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate  = LayoutInflater.from(context).inflate(R.layout.item_principal_class, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout ll_item = holder.itemView.findViewById(R.id.ll_item);
        TextView tv_number = holder.itemView.findViewById(R.id.tv_number);
        TextView tv_trainDate = holder.itemView.findViewById(R.id.tv_trainDate);
        TextView tv_orga = holder.itemView.findViewById(R.id.tv_orga);
        TextView tv_level = holder.itemView.findViewById(R.id.tv_level);
        TextView tv_lable = holder.itemView.findViewById(R.id.tv_lable);
        LinearLayout ll_orga = holder.itemView.findViewById(R.id.ll_orga);

        tv_number.setText(list.get(position).getNumber());
        tv_trainDate.setText(list.get(position).getTrain_time());

        if(listType!=null){
            // Types "1" and "2" show the level with the organisation, "3" and "4" show the person
            // in charge with the organisation, and "5" shows the level with the organisation row
            // hidden.
            if(listType.equals("3")||listType.equals("4")){
                tv_lable.setText("负责人：");
                tv_level.setText(list.get(position).getResponsible_person());
            }else {
                tv_lable.setText("级别：");
                tv_level.setText(list.get(position).getTrain_level());
            }
            if(listType.equals("5")){
                //去掉机构名称
                ll_orga.setVisibility(View.GONE);
            }else {
                ll_orga.setVisibility(View.VISIBLE);
                tv_orga.setText(list.get(position).getOrganization_name());
            }
        }

        //背景图依据审核状态做相应展示
        String state = list.get(position).getState();
        // Types "1" to "3" know states "0" to "3". Types "4" and "5" know only "0" and "1". Any
        // other pairing leaves the row without a label background.
        ll_item.setBackground(null);
        if(listType!=null){
            if(listType.equals("1") || listType.equals("2") || listType.equals("3") ){
                // A switch on a String throws NullPointerException for null, so getState must
                // return a value whenever the type is "1" to "5".
                switch (state){
                    case "0":
                        //审核中
                        ll_item.setBackgroundResource(R.mipmap.label_eview);
                        break;
                    case "1":
                        //已通过
                        ll_item.setBackgroundResource(R.mipmap.label_pass);
                        break;
                    case "2":
                        //未通过
                        ll_item.setBackgroundResource(R.mipmap.label_nopass);
                        break;
                    case "3":
                        //已取消
                        ll_item.setBackgroundResource(R.mipmap.label_cancel);
                        break;
                }
            }else if(listType.equals("4") || listType.equals("5")){
                switch (state){
                    case "0":
                        ll_item.setBackgroundResource(R.mipmap.label_eview);
                        break;
                    case "1":
                        //已完成
                        ll_item.setBackgroundResource(R.mipmap.label_finished);
                        break;
                }
            }
        }

        if (mOnItemClickListener != null) {
            //点击监听
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time because the row may have moved since it was bound.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private class MyHolder extends RecyclerView.ViewHolder {
        public MyHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Replaces the whole list and rebinds every row, with no per-item change notification.
     */
    public void setData(List<PrincipalClass.ResultEntity.ResultsEntity> list){
        this.list = list;
        notifyDataSetChanged();
    }


    /**
     * Rows receive taps only if they are bound after this is set; this adapter dispatches taps
     * through onClick.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }
}
