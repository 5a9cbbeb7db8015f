/*
 * Lists the group's tutoring teachers, each with a name line and a certificate image, using a pad
 * or a phone layout. An empty certificate URL shows a placeholder image and a note instead. Taps
 * are reported through OnItemClickListener, which has to be set before rows are bound.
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

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.StudentGroupListBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.List;

/**
 * 考教老师列表适配器
 */
public class ExamTeacherTeacherListAdapter extends RecyclerView.Adapter {

	/**
	 * Rows are read from this teacher list by position; the adapter keeps the caller's reference.
	 */
	private final List<StudentGroupListBean.ResultEntity.TeacherNameAndUrlEntity> list;
	private final Context context;
	private OnItemClickListener mOnItemClickListener;

	public ExamTeacherTeacherListAdapter(Context context, List<StudentGroupListBean.ResultEntity.TeacherNameAndUrlEntity> list) {
		this.context = context;
		this.list = list;
	}

	/** 显示创建
	 * @param parent
	 * @param viewType
	 * @return
     */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// MyUtils.isPad picks the tablet layout; the phone layout must provide the same view ids,
		// since binding looks them up by id.
		if (MyUtils.isPad(context)) {
			view = LayoutInflater.from(context).inflate(R.layout.item_examteacher_teacher, parent, false);
		} else {
			view = LayoutInflater.from(context).inflate(R.layout.item_examteacher_teacher_phone, parent, false);
		}
		return new MyHolder(view);
	}

	/** 显示绑定
	 * @param holder
	 * @param position
     */
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		TextView tv_teacher_name = (TextView) holder.itemView.findViewById(R.id.tv_teacher_name);
		TextView tv_note = (TextView) holder.itemView.findViewById(R.id.tv_note);
		ImageView iv_certificate = (ImageView) holder.itemView.findViewById(R.id.iv_certificate);
		LinearLayout ll_item= (LinearLayout) holder.itemView.findViewById(R.id.ll_item);

		// The teacher's name is shown after a fixed label, not on its own.
		tv_teacher_name.setText("辅导教师："+list.get(position).getTeacherName());
		String teacherUrl = list.get(position).getTeacherUrl();//证书地址
		// With no certificate URL, the note is shown and Glide loads a bundled placeholder;
		// otherwise the note is hidden and the URL is loaded.
		if (MyUtils.isStringEmpty(teacherUrl)) {
			tv_note.setVisibility(View.VISIBLE);
			Glide.with(context).load(R.mipmap.zw_teacher_certificate).into(iv_certificate);
		} else {
			tv_note.setVisibility(View.GONE);
			Glide.with(context).load(teacherUrl).into(iv_certificate);
		}
		//设置Item的点击事件
		if (mOnItemClickListener != null) {
			// The click handler is attached only when a listener was set before this bind; rows
			// bound earlier have no handler until they are bound again.
			ll_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The layout position is read at click time rather than using the bound
					// position, so rows that moved since binding still report where they are now.
					int layoutPosition = holder.getLayoutPosition(); //这里利用回调来返回点击事件
					mOnItemClickListener.onClick(holder.itemView, layoutPosition);
				}

			});

		}
	}


	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Has an effect only on rows bound after the call, because the click handler is attached
	 * during binding.
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnItemClickListener = onItemClickListener;
	}

	/** 自定义的ViewHolder，持有每个Item的的所有界面元素 */
	private static class MyHolder extends RecyclerView.ViewHolder {
		MyHolder(View view) {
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
