/*
 * Builds a modal dialog that shows one examinee's photo, number, name and level with four result
 * tabs, and reports the teacher's choice back through a listener. create() inflates a tablet or
 * phone layout, highlights the tab for the preset result and fills the evaluation text through
 * initEvaluate. Each tab click repeats that highlighting and overwrites the builder's result
 * field. The static spinnerText carries the chosen evaluation to the next-button handler, which
 * checks the input, calls the listener and dismisses the dialog. setLevel must be called before
 * create, because the evaluation lookup parses the level.
 */
package com.bradalio.jkt.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradalio.jkt.R;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;

import java.util.ArrayList;

public class ExamTeacherResultDialog extends Dialog {
    /**
     * Static, so every dialog and builder in the process shares one value; whichever initEvaluate
     * call or spinner selection ran last decides what the next button sends.
     */
    private static String spinnerText = "";

    public ExamTeacherResultDialog(Context context) {
        super(context);
    }

    public ExamTeacherResultDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String imageUrl;
        /**
         * Index of the selected tab, 0 to 3. It is 0 when setResult is never called, and tab
         * clicks rewrite it after create, so the next button reports the latest tap.
         */
        private int result;
        private String number;
        private String name;
        private String level;
        private String examTeacherEval;
        private String examTeacherEvalContent;
        private NextBtnOnCickListener nextBtnOnClickListener;
        /**
         * Each list is indexed by level band: entry 0 for levels 1 to 3, entry 1 for 4 to 6 and
         * entry 2 for 7 to 10, so a list needs three entries to cover every band. Results map to
         * lists as 0 to list0, 1 to list2, 2 to list3 and 3 to list1.
         */
        private ArrayList<String> evaluateList0, evaluateList1, evaluateList2, evaluateList3;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImage(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setNumber(String number) {
            this.number = number;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setLevel(String level) {
            this.level = level;
            return this;
        }

        public Builder setNextBtnOnCickListener(NextBtnOnCickListener listener) {
            this.nextBtnOnClickListener = listener;
            return this;
        }

        public Builder setResult(int result) {
            this.result = result;
            return this;
        }

        public Builder setExamTeacherEval(String examTeacherEval) {
            this.examTeacherEval = examTeacherEval;
            return this;
        }

        public Builder setexamTeacherEvalContent(String examTeacherEvalContent) {
            this.examTeacherEvalContent = examTeacherEvalContent;
            return this;
        }

        public Builder setEvaluateList0(ArrayList<String> evaluateList) {
            this.evaluateList0 = evaluateList;
            return this;
        }

        public Builder setEvaluateList1(ArrayList<String> evaluateList) {
            this.evaluateList1 = evaluateList;
            return this;
        }

        public Builder setEvaluateList2(ArrayList<String> evaluateList) {
            this.evaluateList2 = evaluateList;
            return this;
        }

        public Builder setEvaluateList3(ArrayList<String> evaluateList) {
            this.evaluateList3 = evaluateList;
            return this;
        }


        public ExamTeacherResultDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final ExamTeacherResultDialog dialog = new ExamTeacherResultDialog(context, R.style.Dialog);
            // Both layouts must define every id looked up below, because the views are used
            // without null checks.
            View layout = MyUtils.isPad(context) ? inflater.inflate(R.layout.dialog_exam_result, null) : inflater.inflate(R.layout.dialog_exam_result_phone, null);
            dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView ivPicture = layout.findViewById(R.id.iv_picture);
            ImageView ivBj = layout.findViewById(R.id.iv_bj);//头像背景
            TextView tvNumber = layout.findViewById(R.id.tv_number);
            TextView tvName = layout.findViewById(R.id.tv_name);
            TextView tvLevel = layout.findViewById(R.id.tv_level);
            TextView tvResult1 = layout.findViewById(R.id.tv_result_1);
            TextView tvResult2 = layout.findViewById(R.id.tv_result_2);
            TextView tvResult3 = layout.findViewById(R.id.tv_result_3);
            TextView tvResult4 = layout.findViewById(R.id.tv_result_4);
            TextView tvEvaluate = layout.findViewById(R.id.tv_evaluate);
            EditText etEvaluate = layout.findViewById(R.id.et_evaluate);
            TextView tvNext = layout.findViewById(R.id.tv_next);
            // A result outside 0 to 3 matches no case, so no tab is highlighted and the evaluation
            // view keeps its layout text.
            switch (result) {
                case 0:
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult1.setTextColor(Color.WHITE);
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList0);
                    break;
                case 1:
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult2.setTextColor(Color.WHITE);
                    tvResult1.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList2);
                    break;
                case 2:
                    // Result 2 is the only choice drawn in red, on both the tab and the avatar
                    // ring, and it is the only one the next button refuses without a comment.
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_red);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setTextColor(Color.WHITE);
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_red_shape);
                    initEvaluate(tvEvaluate, evaluateList3);
                    break;
                case 3:
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setTextColor(Color.WHITE);
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult1.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList1);
                    break;
            }
            // Glide loads the image asynchronously into the picture view, so the dialog can appear
            // before the photo does.
            Glide.with(context).load(imageUrl).into(ivPicture);
            tvNumber.setText(number);
            tvName.setText(name);
            tvLevel.setText(level);

            // An existing comment is prefilled only when it is non-empty; otherwise the field
            // keeps its layout content.
            if (!MyUtils.isStringEmpty(examTeacherEvalContent)) {
                etEvaluate.setText(examTeacherEvalContent);
            }

            // Each tab listener repeats the matching switch branch above and also stores result,
            // so the initial state and a later tap render the same way.
            tvResult1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result = 0;
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult1.setTextColor(Color.WHITE);
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList0);
                }
            });

            tvResult2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result = 1;
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult2.setTextColor(Color.WHITE);
                    tvResult1.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList2);
                }
            });
            tvResult3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result = 2;
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_red);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setTextColor(Color.WHITE);
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult1.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult4.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_red_shape);
                    initEvaluate(tvEvaluate, evaluateList3);
                }
            });
            tvResult4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    result = 3;
                    tvResult4.setBackgroundResource(R.drawable.shape_bg_green);
                    tvResult1.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult2.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult3.setBackgroundResource(R.drawable.shape_bg_gray);
                    tvResult4.setTextColor(Color.WHITE);
                    tvResult1.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult2.setTextColor(Color.parseColor("#9C9C9C"));
                    tvResult3.setTextColor(Color.parseColor("#9C9C9C"));
                    ivBj.setImageResource(R.drawable.circle_green_shape);
                    initEvaluate(tvEvaluate, evaluateList1);
                }
            });

            // Without a listener the next button gets no handler, and tapping it does nothing.
            if (null != nextBtnOnClickListener) {
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is trimmed, so a comment made only of spaces counts as empty.
                        String content = etEvaluate.getText().toString().trim();
                        // For result 2 with an empty comment the toast is shown and the dialog
                        // stays open; any other result can be submitted with an empty comment.
                        if ((result == 2) && MyUtils.isStringEmpty(content)) {
                            ToastUtils.showToast("成绩不合格，请填写评语");
                        } else {
                            // The listener runs before dismiss and receives the shared
                            // spinnerText, the trimmed comment and the current result.
                            nextBtnOnClickListener.onClick(spinnerText, content, result);
                            dialog.dismiss();
                        }
                    }
                });

            }
            dialog.setContentView(layout);
            return dialog;
        }


        /**
         * Picks the evaluation for the current level from the given list and writes it to both the
         * view and spinnerText. The text before the first "级" in level is parsed as a number, so
         * "5级" gives 5, which falls in 4 to 6 and selects entry 1. A prefix that is not an integer
         * throws NumberFormatException, and a null level throws before any parsing.
         */
        private void initEvaluate(final TextView textView, final ArrayList<String> evaluateList) {
            // Because spinnerText starts from the view's current text, a level outside 1 to 10
            // leaves both the view and spinnerText with that text.
            spinnerText = textView.getText().toString();
            int num = Integer.parseInt(level.split("级")[0]);
            if (1 <= num && num <= 3) {
                spinnerText = evaluateList.get(0);
                textView.setText(spinnerText);
            } else if (4 <= num && num <= 6) {
                spinnerText = evaluateList.get(1);
                textView.setText(spinnerText);
            } else if (7 <= num && num <= 10) {
                spinnerText = evaluateList.get(2);
                textView.setText(spinnerText);
            }
        }

        /**
         * Binds the list to a spinner whose selection updates spinnerText. A non-empty
         * examTeacherEval preselects the first entry equal to it, and if no entry is equal,
         * neither the selection nor spinnerText changes here. With no examTeacherEval the first
         * entry is chosen, which throws on an empty list.
         */
        private void initSpinner(final Spinner spinner, final ArrayList<String> evaluateList) {
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, evaluateList);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerAdapter);

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerText = evaluateList.get(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            if (!MyUtils.isStringEmpty(examTeacherEval)) {
                //已有评语,找到相对于的值进行显示
                for (int i = 0; i < evaluateList.size(); i++) {
                    if (examTeacherEval != null && examTeacherEval.equals(evaluateList.get(i))) {
                        spinner.setSelection(i);
                        spinnerText = evaluateList.get(i);
                        break;
                    }
                }
            } else {
                spinner.setSelection(0);
                spinnerText = evaluateList.get(0);
            }
        }

        /**
         * Receives the evaluation text, the trimmed comment and the result index 0 to 3, in that
         * order.
         */
        public interface NextBtnOnCickListener {
            void onClick(String evaluate, String content, int grade);
        }
    }
}
