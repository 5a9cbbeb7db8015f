/*
 * Lists the per-person results of a closed class, showing each serial number, name and a result
 * label chosen from the result code. Codes "1" and "2" put a leading asterisk before the name and
 * use a different result colour from code "0". Rows have no click handling.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.ClosedClassResult;

import java.util.List;

public class ClosedClassResultAdapter extends RecyclerView.Adapter {

    private final List<ClosedClassResult.ResultsBeanX.ResultsBean> list;
    private final Context context;

    public ClosedClassResultAdapter(Context context, List<ClosedClassResult.ResultsBeanX.ResultsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_result, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TextView tv_name = holder.itemView.findViewById(R.id.tv_name);
        TextView tv_result = holder.itemView.findViewById(R.id.tv_result);
        TextView tv_num = holder.itemView.findViewById(R.id.tv_num);

        // The result code decides both the label and how the name is shown.
        String curResult = list.get(position).getResult();
        tv_num.setText(list.get(position).getSerial_number());

        // A switch on a String compares with equals; a code other than "0", "1" or "2" sets
        // neither the name nor the result text.
        switch (curResult) {
            case "0":
                tv_result.setText("合格");
                tv_name.setText(list.get(position).getName());
                tv_result.setTextColor(Color.parseColor("#222222"));
                break;
            case "1":
                tv_result.setText("不合格");
                // Both non-passing codes prefix the name with "*", so those rows also stand out in
                // the name column.
                tv_name.setText("*" + list.get(position).getName());
                tv_result.setTextColor(Color.parseColor("#DD3E28"));
                break;
            case "2":
                tv_result.setText("考勤不合格");
                tv_name.setText("*" + list.get(position).getName());
                tv_result.setTextColor(Color.parseColor("#DD3E28"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; its size is read directly.
        return list.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {

        MyViewHolder(View view) {
            super(view);
        }
    }
}
