package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

// 替身：Android-PickerView 3.x 的时间选择器，用系统 DatePickerDialog 选年月日，确定时回调选中日期
public class TimePickerView {
    private final DatePickerDialog mDialog;
    private final int mSubmitColor;
    private final int mCancelColor;

    private TimePickerView(final Builder builder) {
        Calendar now = Calendar.getInstance();
        mDialog = new DatePickerDialog(builder.context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar date = Calendar.getInstance();
                date.set(year, month, dayOfMonth);
                // This stub passes the clicked view as null, while the library passes the view
                // that was clicked.
                builder.timeSelectListener.onTimeSelect(date.getTime(), null);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", mDialog);
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", mDialog);
        //选择范围
        mDialog.getDatePicker().setMinDate(builder.startDate.getTimeInMillis());
        mDialog.getDatePicker().setMaxDate(builder.endDate.getTimeInMillis());
        mSubmitColor = builder.submitColor;
        mCancelColor = builder.cancelColor;
    }

    public void setDate(Calendar date) {
        mDialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        mDialog.show();
        mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mSubmitColor);
        mDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mCancelColor);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar startDate;
        private Calendar endDate;
        private int submitColor;
        private int cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        //系统日期选择器没有单位标签
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        //系统日期选择器只有年月日
        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
