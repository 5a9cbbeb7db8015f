/*
 * Lets the teacher mark dates on a calendar and submits them as a comma-joined list. onCreate
 * shows a notice dialog, then fetches the saved dates, parses them as yyyy-MM-dd into a list and
 * builds the calendar from that list whether the fetch succeeds or not. The selection listener
 * then changes that same list, accepting only dates past a 15-day cutoff, and each change adds a
 * decorator built from it. The next button reads the calendar's own selection, formats it and
 * posts it, closing the screen on success.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.MyDecorator;
import com.bradalio.jkt.model.GoldTeacherGetDate;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.DateUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldTeacherInviteDateActivity extends BaseActivity {
    LinearLayout llBack;
    MaterialCalendarView cvCalendar;
    /**
     * Notice dialog created once in onCreate; both of its buttons only dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacherksyrq);
        llBack = findViewById(R.id.ll_back);
        cvCalendar = findViewById(R.id.cv_calendar);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
            }
        });
        // The notice appears on every creation before the data loads and states that dates can
        // only be set beyond 15 days.
        View view = getLayoutInflater().inflate(R.layout.dialog_submit,null);
        dialog = new Dialog(this,R.style.dialog);
        dialog.setContentView(view);
        TextView yes = view.findViewById(R.id.tv_data);
        ImageView dismiss = view.findViewById(R.id.iv_dismiss);
        TextView tvNote = view.findViewById(R.id.tv_note);
        tvNote.setText("不可受邀日期只可设置15天之后");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        initData();
    }

    private void initData() {
        // The response callback and later the calendar listener both capture this list, so this
        // one list holds the loaded dates and every later selection change.
        ArrayList<Date> dateList = new ArrayList<>();
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_invited_dates", null, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                GoldTeacherGetDate goldTeacherGetDate = new Gson().fromJson(response, GoldTeacherGetDate.class);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Only code "0" parses dates. The other branch still builds the calendar so the
                // screen stays usable, and it shows the server message.
                if (goldTeacherGetDate.getCode().equals("0")) {
                    String invited_dates = goldTeacherGetDate.getResult().getInvited_dates();
                    if (invited_dates != null && !invited_dates.equals("")) {
                        // A value containing a comma is split and each non-empty piece is parsed,
                        // so a trailing comma adds nothing; a value without a comma is parsed as
                        // one date.
                        if (invited_dates.contains(",")) {
                            String[] split = invited_dates.split(",");
                            for (int i = 0; i < split.length; i++) {
                                Date data = null;
                                if (split[i] != null && !split[i].equals("")) {
                                    try {
                                        data = sdf.parse(split[i]);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    dateList.add(data);
                                }
                            }
                        } else {
                            try {
                                Date data = sdf.parse(invited_dates);
                                dateList.add(data);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    initView(dateList);
                } else {
                    initView(dateList);
                    ToastUtils.showToast("获取已保存日期失败:" + goldTeacherGetDate.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // On a network error the calendar is built from the still-empty list.
                initView(dateList);
            }
        });
    }

    /**
     * Multiple selection is enabled and the old selection is cleared before the loaded dates are
     * reselected one by one, so each call starts from a clean selection.
     */
    private void initView(ArrayList<Date> dateList) {
        cvCalendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        //设置当前日期
        cvCalendar.setCurrentDate(new Date());
        cvCalendar.clearSelection();
        //设置需要的日期
        cvCalendar.addDecorator(new MyDecorator(GoldTeacherInviteDateActivity.this, dateList));
        for (int i = 0;i<dateList.size();i++){
            cvCalendar.setDateSelected(dateList.get(i),true);
        }
        //监听日期更改
        cvCalendar.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // state is true when the tapped day falls after the Date that DateUtils.getOldDate
                // returns for now and 15, the cutoff the toast describes.
                boolean state = DateUtils.getOldDate(new Date(), 15).before(date.getDate());
                // A date inside the cutoff is unselected again at once, so it never reaches the
                // list or the submitted selection.
                if (selected) {//选择日期
                    if (state) {//在15天之后
                        widget.setDateSelected(date, true);
                        dateList.add(date.getDate());
                        updateCaledar(dateList);
                    } else {//在15天之内
                        widget.setDateSelected(date, false);
                        ToastUtils.showToast("需选择15天之后的日期");
                    }
                } else {//取消选中的日期
                    widget.setDateSelected(date, false);
                    // Removal relies on Date equality with the stored entry.
                    dateList.remove(date.getDate());
                    updateCaledar(dateList);
                }

            }
        });
    }

    /**
     * Each call adds a new decorator built from the current list; earlier decorators are not
     * removed here.
     */
    private void updateCaledar(ArrayList<Date> dateList) {
        cvCalendar.addDecorator(new MyDecorator(GoldTeacherInviteDateActivity.this,dateList));
    }

    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.tv_next:
                // Submission reads the calendar's selection rather than dateList, so what is sent
                // is exactly what the calendar shows as selected.
                List<CalendarDay> selectedDates = cvCalendar.getSelectedDates();
                String invited_dates = "";
                for(int i = 0;i<selectedDates.size();i++){
                    int year = selectedDates.get(i).getYear();
                    int month = selectedDates.get(i).getMonth();
                    int day = selectedDates.get(i).getDay();
                    String day_string;
                    // getMonth is treated as zero-based, hence the +1, and month and day are
                    // zero-padded, so month index 2 and day 5 give "-03-05". Each entry ends with
                    // a comma, so the list ends in one, and an empty selection sends an empty
                    // string.
                    month += 1;
                    if (day < 10) {
                        day_string = "0"+day;
                    } else {
                        day_string = day+"";
                    }
                    String month_string;
                    if (month < 10) {
                        month_string = "0"+month;
                    } else {
                        month_string = month+"";
                    }
                    invited_dates += (year + "-" + month_string + "-" + day_string + ",");
                }
                submit(invited_dates);
                break;
        }
    }

    private void submit(String invited_dates) {
        HashMap<String, String> params = new HashMap<>();
        params.put("invited_dates", invited_dates);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_set_invited_date", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // get returns the raw JSON value, so success needs the code to be the string
                    // "0". Success finishes the screen; a missing key or bad JSON falls into the
                    // catch and shows a retry toast.
                    if (jsonObject.get("code").equals("0")) {
                        ToastUtils.showToast("不可受邀日期提交成功");
                        ActivityManagerUtils.getInstance().finishActivity(GoldTeacherInviteDateActivity.this);
                    } else {
                        ToastUtils.showToast("提交失败:"+jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("提交失败,请重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

}
