/*
 * Shows exam-group students in a read-only list, with pad or phone layouts, where each row's
 * background, result badge and circle colour follow its stored result code. Tapping a row reports
 * its current layout position through OnItemClickListener. After a result is chosen elsewhere,
 * setData writes it into the model and rebinds only that row.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.StudentGroupListBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

/**
 * 考试老师学生列表适配器
 */
public class ExamTeahcerStudentListAdapter extends RecyclerView.Adapter {

	/**
	 * The adapter reads rows from this caller-supplied list and writes results into it through
	 * setData.
	 */
	private final List<StudentGroupListBean.ResultEntity.StudentListEntity> list;
	private final Context context;
	private OnItemClickListener mOnItemClickListener;

	public ExamTeahcerStudentListAdapter(Context context, List<StudentGroupListBean.ResultEntity.StudentListEntity> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 显示创建
	 *
	 * @param parent
	 * @param viewType
	 * @return
     */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// The tablet and phone layouts must share the same view ids, because binding looks every
		// view up by id.
		if (MyUtils.isPad(context)) {
			view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_student, parent, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_student_phone, parent, false);
		}
		return new MyViewHolder(view);
	}

	/**
	 * 显示绑定
	 *
	 * @param holder
	 * @param position
     */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		RelativeLayout rl_item = (RelativeLayout) holder.itemView.findViewById(R.id.rl_item);
		ImageView iv_picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
		ImageView iv_result = (ImageView) holder.itemView.findViewById(R.id.iv_result);
		ImageView iv_bj = (ImageView) holder.itemView.findViewById(R.id.iv_bj);
		TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
		TextView tv_level = (TextView) holder.itemView.findViewById(R.id.tv_level);
		TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);

		Glide.with(context).load(list.get(position).getIdPictureUrl()).into(iv_picture);//加载学生照片
		tv_name.setText(list.get(position).getStudentName());//设置名称
		tv_level.setText("级别：" + list.get(position).getExamLevel() + "级");//设置级别
		// Appending "" makes the number a String, so setText takes it as text and not as a
		// resource id.
		tv_number.setText(list.get(position).getNumForClass() + "");//设置学号

        // The comment gives the codes: 0 excellent, 1 pass, 2 fail, 3 good.
        Integer result = list.get(position).getResult();//0优秀1合格2不合格3良好
        if (result != null) {
            // Codes 0, 1 and 3 share the bj_5 background and a green circle, and differ only in
            // their badge; code 2 switches to bj_6 with a red circle; any other code falls through
            // and changes none of the three views.
            switch (result) {
                case 0:
                    rl_item.setBackgroundResource(R.mipmap.bj_5);
                    iv_result.setImageResource(R.mipmap.state_excellent);
                    iv_bj.setImageResource(R.drawable.circle_green_shape);
                    break;
                case 1:
                    rl_item.setBackgroundResource(R.mipmap.bj_5);
                    iv_result.setImageResource(R.mipmap.state_qualified);
                    iv_bj.setImageResource(R.drawable.circle_green_shape);
                    break;
                case 2:
                    rl_item.setBackgroundResource(R.mipmap.bj_6);
                    iv_result.setImageResource(R.mipmap.state_unqualified);
                    iv_bj.setImageResource(R.drawable.circle_red_shape);
                    break;
                case 3:
                    rl_item.setBackgroundResource(R.mipmap.bj_5);
                    iv_result.setImageResource(R.mipmap.state_good);
                    iv_bj.setImageResource(R.drawable.circle_green_shape);
                    break;
            }
        } else {//未考核
            // A null result is shown as not yet examined: bj_5 background, an examination badge
            // and an orange circle.
            rl_item.setBackgroundResource(R.mipmap.bj_5);
            iv_result.setImageResource(R.mipmap.state_examination);
            iv_bj.setImageResource(R.drawable.circle_org_shape);
        }

        //设置Item的点击事件
		rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at tap time, so it stays correct even if rows have moved
				// since this bind.
				int layoutPosition = holder.getLayoutPosition();//这里利用回调来返回点击事件
				Log.e("pos",layoutPosition+"");
				// A listener must be set before the user taps, because the handler calls it
				// directly.
				mOnItemClickListener.onClick(holder.itemView, layoutPosition);
			}

		});
	}


	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Stores the code in the model first, then notifyItemChanged rebinds only that row; for
	 * example, setData(3, 2) gives row 3 the bj_6 background, the fail badge and a red circle.
	 */
	public void setData(int position, int result) {
		list.get(position).setResult(result);
		notifyItemChanged(position);
	}

	/**
	 * Because the handler reads this field when tapped, a listener set after binding is still used
	 * by rows that are already on screen.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/** 自定义的ViewHolder，持有每个Item的的所有界面元素 */
	private static class MyViewHolder extends RecyclerView.ViewHolder {
		MyViewHolder(View view) {
			super(view);
		}
	}

	/**
	 * onClick gets the whole row view and its layout position at the time of the tap.
	 */
	public interface OnItemClickListener {
		void onClick(View view, int postion);

		void onLongClick(View view, int postion);
	}

}
