/*
 * Binds a teacher's sign-up applications to rows of item_teacher_signup_list, showing training
 * date, organization, number, audit state label, class status label and dance type. The raw audit
 * state code chooses the colours of the result area while its label gives the text. Taps and long
 * presses on the row are passed to the listener registered through setOnItemClickListener, with
 * the row's current position.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.model.TeacherBaoMingJinDu;

import java.util.List;

public class TeacherSignUpAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * Stored by reference with no copy; the row count follows this list's size each time
     * getItemCount is called.
     */
    private final List<TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity> list;

    public TeacherSignUpAdapter(Context context, List<TeacherBaoMingJinDu.ResultEntity.ApplicationsEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teacher_signup_list, parent, false);
        return new MyViewHolder(v);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Looked up on every bind, as MyViewHolder holds no view references.
        TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        TextView tv_orga = (TextView) holder.itemView.findViewById(R.id.tv_orga);
        TextView tv_result = (TextView) holder.itemView.findViewById(R.id.tv_result);
        TextView tv_type = (TextView) holder.itemView.findViewById(R.id.tv_type);
        RelativeLayout rl_result = (RelativeLayout) holder.itemView.findViewById(R.id.rl_result);
        TextView tv_class_state = (TextView) holder.itemView.findViewById(R.id.tv_class_state);
        LinearLayout ll_item = (LinearLayout) holder.itemView.findViewById(R.id.ll_item);
        // The label is what the row shows; audit_state below is only used to pick colours.
        String user_audit_state = list.get(position).getAudit_state_label();
        String audit_state = list.get(position).getAudit_state();
        tv_time.setText(list.get(position).getTrain_date());
        tv_orga.setText(list.get(position).getOrganization());
        tv_number.setText(list.get(position).getNumber());
        tv_result.setText(user_audit_state);
        tv_class_state.setText(list.get(position).getClassStatusLabel());
        tv_type.setText(list.get(position).getDance_type());
        // The colour meaning differs from the results adapters: "0" is orange, "1" green, and "2"
        // to "4" red. Any other code leaves the background clear.
        rl_result.setBackgroundColor(Color.TRANSPARENT);
        // For example, audit_state "3" falls through from case "2" into the shared branch, giving
        // a pale red background and red text.
        switch (audit_state) {
            case "0":
                rl_result.setBackgroundColor(Color.parseColor("#FFFAF6"));
                tv_result.setTextColor(Color.parseColor("#FF8438"));
                break;
            case "1":
                rl_result.setBackgroundColor(Color.parseColor("#F8FFF8"));
                tv_result.setTextColor(Color.parseColor("#3FB743"));
                break;
            case "2":
            case "3":
            case "4":
                rl_result.setBackgroundColor(Color.parseColor("#FFF8F8"));
                tv_result.setTextColor(Color.parseColor("#DD3D27"));
                break;
        }
        // Handlers are attached only if a listener was set before this row was bound; rows bound
        // earlier keep no click handling.
        if (mOnItemClickListener != null) {
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at tap time keeps the reported index right after
                    // insertions or removals.
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onClick(holder.itemView, layoutPosition);
                }
            });
            ll_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int layoutPosition = holder.getLayoutPosition();
                    mOnItemClickListener.onLongClick(holder.itemView, layoutPosition);
                    // Returning false leaves the long press unconsumed, so a normal click may also
                    // fire when the finger lifts.
                    return false;
                }
            });
        }
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public int getItemCount() {
        return list.size();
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
