/*
 * Shows each student of an exam group as a row with photo, name, level, class number and an
 * optional check message, plus five result buttons that mark the row and report the chosen result
 * code through OnItemClickListener. The stored result and every tap both go through setSelect,
 * which selects one button, colours the indicator circle, fills a level-based comment from the
 * eval lists and shows the reason field only for code 2. Text typed there is reported through
 * OnReasonFinishListener. initEvalList runs in onCreateViewHolder, so the eval lists exist before
 * any bind reads them. Both listeners must be set before the user taps or types.
 */
package com.bradalio.jkt.view.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.model.StudentGroupListBean;
import com.bradalio.jkt.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试老师学生列表适配器
 */
public class ExamTeacherStudentListNewAdapter extends RecyclerView.Adapter {

    /**
     * Rows are read from this list by adapter position, and getItemCount returns its size; this
     * adapter only reads it, never adds or removes entries.
     */
    private final List<StudentGroupListBean.ResultEntity.StudentListEntity> list;
    /**
     * Used both to inflate rows and as the Glide context for loading photos.
     */
    private final Context context;
    private OnItemClickListener mOnItemClickListener;
    private OnReasonFinishListener mOnReasonFinishListener;

    /**
     * 评语
     */
    private ArrayList<String> eval0;
    /**
     * eval0 serves result code 0, eval1 code 3, eval2 code 1 and eval3 code 2; each holds three
     * comments, one per exam level band, picked by initEvaluate.
     */
    private ArrayList<String> eval1;
    private ArrayList<String> eval2;
    private ArrayList<String> eval3;

    /**
     * Stores the caller's list reference itself, so later edits the caller makes to that list show
     * up once the adapter is notified.
     */
    public ExamTeacherStudentListNewAdapter(Context context, List<StudentGroupListBean.ResultEntity.StudentListEntity> list) {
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

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved.
        view = LayoutInflater.from(context).inflate(R.layout.item_exam_teacher_student_new, parent, false);

        // Rebuilds all four comment lists each time a holder is created; their contents are the
        // same every time, so binds always read the same texts.
        initEvalList();
        return new MyViewHolder(view);
    }

    /**
     * 显示绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Views are looked up on every bind, because MyViewHolder keeps no references to them.
        ImageView iv_picture = (ImageView) holder.itemView.findViewById(R.id.iv_picture);
        ImageView iv_bj = (ImageView) holder.itemView.findViewById(R.id.iv_bj);
        final TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        TextView tv_level = (TextView) holder.itemView.findViewById(R.id.tv_level);
        TextView tv_number = (TextView) holder.itemView.findViewById(R.id.tv_number);
        final TextView tv_result_1 = (TextView) holder.itemView.findViewById(R.id.tv_result_1);
        final TextView tv_result_2 = (TextView) holder.itemView.findViewById(R.id.tv_result_2);
        final TextView tv_result_3 = (TextView) holder.itemView.findViewById(R.id.tv_result_3);
        final TextView tv_result_4 = (TextView) holder.itemView.findViewById(R.id.tv_result_4);
        final TextView tv_result_5 = (TextView) holder.itemView.findViewById(R.id.tv_result_5);
        final TextView tv_evaluate = (TextView) holder.itemView.findViewById(R.id.tv_evaluate);
        TextView tv_tip = (TextView) holder.itemView.findViewById(R.id.tv_tip);
        final EditText et_reason = (EditText) holder.itemView.findViewById(R.id.et_reason);
        final LinearLayout ll_parent = (LinearLayout) holder.itemView.findViewById(R.id.ll_parent);

        // Glide loads the photo URL asynchronously into the recycled ImageView.
        Glide.with(context).load(list.get(position).getIdPictureUrl()).into(iv_picture);//加载学生照片
        tv_name.setText(list.get(position).getStudentName());//设置名称
        tv_level.setText("级别：" + list.get(position).getExamLevel() + "级");//设置级别
        // Appending "" makes the number a String, so setText takes it as text rather than through
        // an overload that expects a resource id.
        tv_number.setText(list.get(position).getNumForClass() + "");//设置学号

        String checkMsg = list.get(position).getCheckMsg();//测验提示
        // An empty check message hides the tip with GONE, so the row gives it no space.
        if (MyUtils.isStringEmpty(checkMsg)) {
            tv_tip.setVisibility(View.GONE);
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            tv_tip.setText(checkMsg);
        }

        //设置评价结果显示
        Integer result = list.get(position).getResult();//0优秀1合格2不合格3良好
        // Restores the row from the stored result; a null result leaves all buttons unselected
        // with a grey circle.
        setSelect(position, result, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);


        // setSelect runs before the callback so that tv_evaluate already holds the new comment;
        // for a level-5 student, tapping this button passes eval0.get(1).
        tv_result_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position, 0, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);
                mOnItemClickListener.onClick(position, 0, tv_evaluate.getText().toString());
            }
        });
        // The second button stands for code 3, so the button order is codes 0, 3, 1, 2 and then 4.
        tv_result_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position, 3, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);
                mOnItemClickListener.onClick(position, 3, tv_evaluate.getText().toString());
            }
        });
        tv_result_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position, 1, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);
                mOnItemClickListener.onClick(position, 1, tv_evaluate.getText().toString());
            }
        });
        tv_result_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position, 2, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);
                mOnItemClickListener.onClick(position, 2, tv_evaluate.getText().toString());
            }
        });
        tv_result_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelect(position, 4, iv_bj, tv_result_1, tv_result_2, tv_result_3, tv_result_4, tv_result_5, tv_evaluate, et_reason, ll_parent);
                // Code 4 sends a single space instead of comment text, because setSelect hides the
                // comment view for that code.
                mOnItemClickListener.onClick(position, 4, " ");
            }
        });

        // Visibility is checked after setSelect has run, so only rows showing code 2 get this
        // watcher; its focus listener replaces the one setSelect just installed.
        if (et_reason.getVisibility() == View.VISIBLE) {
            final TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit made while the field has focus reports the whole current text
                    // together with this row's bound position.
                    mOnReasonFinishListener.onFinish(position, s.toString());
                }
            };

            // The watcher is attached only while the field has focus, so text set from code while
            // it is unfocused is never reported as user input.
            et_reason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    EditText et = (EditText) v;
                    if (hasFocus)
                        et.addTextChangedListener(textWatcher);
                    else
                        et.removeTextChangedListener(textWatcher);
                }
            });
        }
    }


    /**
     * 设置显示状态
     *
     * @param position
     * @param result
     * @param ivBj
     * @param tvResult_1
     * @param tvResult_2
     * @param tvResult_3
     * @param tvResult_4
     * @param tvResult_5
     * @param tvEvaluate
     * @param etReason
     */
    private void setSelect(int position, Integer result, ImageView ivBj, TextView tvResult_1, TextView tvResult_2, TextView tvResult_3, TextView tvResult_4, TextView tvResult_5, TextView tvEvaluate, EditText etReason, LinearLayout ll_parent) {
        // setSelect keeps the row's visible state consistent: at most one result button selected,
        // one circle colour, and comment and reason views shown only for the codes that use them.
        if (result != null) {
            // Moving focus to the row container first takes it away from the reason field when the
            // container can hold focus; its focus listener then removes the watcher before the
            // reason text is set below.
            ll_parent.requestFocus();
            // Codes 0, 1 and 3 show a green circle and a comment, code 2 a red circle with comment
            // and reason field, and code 4 a red circle with neither; any other code changes
            // nothing.
            switch (result) {
                //优秀
                case 0:
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    tvResult_1.setSelected(true);
                    tvResult_2.setSelected(false);
                    tvResult_3.setSelected(false);
                    tvResult_4.setSelected(false);
                    tvResult_5.setSelected(false);
                    tvEvaluate.setVisibility(View.VISIBLE);
                    etReason.setVisibility(View.GONE);
                    // The comment is chosen from the student's exam level; for example, level 8
                    // lies in band 7–10 and gives eval0.get(2).
                    initEvaluate(list.get(position).getExamLevel(), tvEvaluate, eval0);
                    break;
                //良好
                case 3:
                    tvResult_1.setSelected(false);
                    tvResult_2.setSelected(true);
                    tvResult_3.setSelected(false);
                    tvResult_4.setSelected(false);
                    tvResult_5.setSelected(false);
                    tvEvaluate.setVisibility(View.VISIBLE);
                    initEvaluate(list.get(position).getExamLevel(), tvEvaluate, eval1);
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    etReason.setVisibility(View.GONE);

                    break;
                //合格
                case 1:
                    tvResult_1.setSelected(false);
                    tvResult_2.setSelected(false);
                    tvResult_3.setSelected(true);
                    tvResult_4.setSelected(false);
                    tvResult_5.setSelected(false);
                    tvEvaluate.setVisibility(View.VISIBLE);
                    initEvaluate(list.get(position).getExamLevel(), tvEvaluate, eval2);
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    etReason.setVisibility(View.GONE);
                    break;
                //未达标
                case 2:
                    tvResult_1.setSelected(false);
                    tvResult_2.setSelected(false);
                    tvResult_3.setSelected(false);
                    tvResult_4.setSelected(true);
                    tvResult_5.setSelected(false);
                    tvEvaluate.setVisibility(View.VISIBLE);
                    initEvaluate(list.get(position).getExamLevel(), tvEvaluate, eval3);
                    ivBj.setImageResource(R.drawable.circle_red_shape);
                    etReason.setVisibility(View.VISIBLE);
                    String examTeacherEvalContent = list.get(position).getExamTeacherEvalContent();

                    // A null value or a single space both count as not yet filled in, and the
                    // field is cleared.
                    if (examTeacherEvalContent == null || examTeacherEvalContent.equals(" ")) {
                        //未填写
                        etReason.setText("");
                    } else {
                        //已填写
                        etReason.setText(examTeacherEvalContent);
                    }

                    // A new watcher is created on each call, and the focus listener below removes
                    // exactly the watcher it added.
                    final TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            mOnReasonFinishListener.onFinish(position, s.toString());
                        }
                    };

                    // The new focus listener replaces whichever one the field had before, so each
                    // field has at most one focus listener at a time.
                    etReason.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            EditText et = (EditText) v;
                            if (hasFocus)
                                et.addTextChangedListener(textWatcher);
                            else
                                et.removeTextChangedListener(textWatcher);
                        }
                    });


                    break;
                case 4:
                    tvResult_1.setSelected(false);
                    tvResult_2.setSelected(false);
                    tvResult_3.setSelected(false);
                    tvResult_4.setSelected(false);
                    tvResult_5.setSelected(true);
                    // Code 4 hides both the comment and the reason field, so only the selected
                    // button and the red circle show.
                    tvEvaluate.setVisibility(View.GONE);
                    etReason.setVisibility(View.GONE);
                    ivBj.setImageResource(R.drawable.circle_red_shape);
                    break;
            }
        } else {
            // With no result, every button is unselected, both text views are hidden and the
            // circle turns grey.
            tvResult_1.setSelected(false);
            tvResult_2.setSelected(false);
            tvResult_3.setSelected(false);
            tvResult_4.setSelected(false);
            tvResult_5.setSelected(false);
            tvEvaluate.setVisibility(View.GONE);
            etReason.setVisibility(View.GONE);
            ivBj.setImageResource(R.drawable.circle_gray_shape);
        }
    }

    /**
     * 填充评语
     *
     * @param examLevel
     * @param tvEvaluate
     * @param evaluateList
     */
    private void initEvaluate(int examLevel, TextView tvEvaluate, ArrayList<String> evaluateList) {
        // Levels 1–3 take index 0, 4–6 index 1 and 7–10 index 2; level 0, negative levels and
        // levels above 10 leave the comment text as it was.
        if (1 <= examLevel && examLevel <= 3) {
            tvEvaluate.setText(evaluateList.get(0));
        } else if (4 <= examLevel && examLevel <= 6) {
            tvEvaluate.setText(evaluateList.get(1));
        } else if (7 <= examLevel && examLevel <= 10) {
            tvEvaluate.setText(evaluateList.get(2));
        }
    }

    /**
     * 填充评语内容
     */
    private void initEvalList() {
        // Each call makes fresh lists, so the three entries per list never pile up as more holders
        // are created.
        eval0 = new ArrayList<>();
        eval1 = new ArrayList<>();
        eval2 = new ArrayList<>();
        eval3 = new ArrayList<>();

        eval0.add("动作清楚，节拍准确，有自娱感；");
        eval0.add("动作规范，节奏准确，有表现力；");
        eval0.add("动作完成较有质量，有表现力；");

        eval1.add("动作较清楚，节拍较准确，较有自娱感；");
        eval1.add("动作较规范，节奏较准确，较有表现力；");
        eval1.add("动作完成较好，较有表现力；");

        eval2.add("动作基本清楚，节拍基本准确，自娱感有待提高；");
        eval2.add("动作基本完成，节奏基本准确，基本有表现力；");
        eval2.add("能够完成动作，需进一步提高质量；");

        eval3.add("动作不清楚，节拍不准确，缺乏自娱；");
        eval3.add("动作不熟练、不规范，缺乏表现力；");
        eval3.add("动作不规范，缺乏表现力；");


    }

    /**
     * Must be set before any result button is tapped, because the click handlers call this
     * listener directly.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Must be set before the reason field takes focus and changes, because the watcher calls this
     * listener on every edit.
     */
    public void setOnReasonFinishListener(OnReasonFinishListener mOnReasonFinishListener) {
        this.mOnReasonFinishListener = mOnReasonFinishListener;
    }


    @Override
    public int getItemCount() {
        // Row count follows the list size at the time RecyclerView asks.
        return list.size();
    }


    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    private static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds only the item view; binding looks up each child view by id.
         */
        MyViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        /**
         * resultType is the code the tapped button stands for (0, 3, 1, 2 or 4), and content is
         * the comment shown for it, or a single space for code 4.
         */
        void onClick(int position, int resultType, String content);
    }

    public interface OnReasonFinishListener {
        /**
         * content is the reason field's full text after each change, not just the part that was
         * typed.
         */
        void onFinish(int position, String content);
    }
}
