/*
 * Lists evaluations, each shown as a rating bar, a score and the comment text. The evaluation
 * level string is parsed as a number and shown on the bar at half its value, while the raw string
 * is shown beside it with a suffix.
 */
package com.bradalio.jkt.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.GoldTeacherCommentBean;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class GoldTeacherCommentAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Evaluations supplied by the caller; only read here.
     */
    private final List<GoldTeacherCommentBean.ResultEntity.EvaluateListEntity> list;

    public GoldTeacherCommentAdapter(Context context, List<GoldTeacherCommentBean.ResultEntity.EvaluateListEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScaleRatingBar ratingBar = holder.itemView.findViewById(R.id.simpleRatingBar);
        TextView tv_score = holder.itemView.findViewById(R.id.tv_score);
        TextView tv_comment_text = holder.itemView.findViewById(R.id.tv_comment_text);

        // The level is halved for the bar, so "7" becomes 3.5. A level that is not a number makes
        // Float.parseFloat throw, and the bind fails.
        ratingBar.setRating(Float.parseFloat(list.get(position).getEvaluateLevel()) / 2);
        // The level is shown as given plus the 分 suffix, so "7" appears as "7分", not as the halved
        // value.
        tv_score.setText(list.get(position).getEvaluateLevel() + "分");
        tv_comment_text.setText(list.get(position).getEvaluateContent());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private static class MyHolder extends RecyclerView.ViewHolder {

        MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
