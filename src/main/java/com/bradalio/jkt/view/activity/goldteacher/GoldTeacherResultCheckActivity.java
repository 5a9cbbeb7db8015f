/*
 * Shows the marks chosen on the previous screen for review and posts them to the server. onCreate
 * reads the teacher list, the hegeState map and the class id from the intent, shows pass and fail
 * counts plus a dialog with the pass count, and fills a two-column grid. A scroll listener fades
 * the back bar from transparent to white over the first 350 pixels of scroll. Tapping next
 * flattens hegeState into one "id=value," string that submit posts, and a success response opens
 * GoldTeacherReportActivity with the class id.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.animation.ArgbEvaluator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherStudent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.ResultCheckAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldTeacherResultCheckActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvHege, tvBuhege, tvNext;
    RecyclerView rlList;
    NestedScrollView scrollView;

    private Map<String, String> hegeState;
    private String classId;
    private KProgressHUD kProgressHUD; //加载弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_result_check);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvHege = (TextView) findViewById(R.id.tv_hege);
        tvBuhege = (TextView) findViewById(R.id.tv_buhege);
        tvNext = (TextView) findViewById(R.id.tv_next);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked(view);
            }
        });

        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");

        List<GoldTeacherStudent.ResultBean.TeachersBean> teacherList = (List<GoldTeacherStudent.ResultBean.TeachersBean>) getIntent().getSerializableExtra("teacherList");
        // Read with getExtras().get and cast, since the sender put the map as a Serializable
        // extra.
        hegeState = (Map<String, String>) getIntent().getExtras().get("hegeState");

        classId = getIntent().getStringExtra("classId");
        // Counts, dialog and grid are set up only when both extras are present and non-empty;
        // otherwise the layout keeps its defaults, but the scroll listener below is still
        // attached.
        if (teacherList != null && teacherList.size() > 0 && hegeState != null && hegeState.size() > 0) {
            //显示合格不合格人数
            int hegeCount = 0;  //合格人数
            int buhegeCount = 0;  //不合格人数
            for (String key : hegeState.keySet()) {
                // Only "0" counts as pass; every other value, such as "1=reason", counts as fail.
                if (hegeState.get(key).equals("0")) {
                    hegeCount++;
                } else {
                    buhegeCount++;
                }
            }
            tvHege.setText("合格人数:" + "(" + hegeCount + "人" + ")");
            tvBuhege.setText("不合格人数:" + "(" + buhegeCount + "人" + ")");

            //显示弹窗信息
            View view = getLayoutInflater().inflate(R.layout.dialog_check, null);
            final Dialog dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(view);
            TextView tv_data = view.findViewById(R.id.tv_data);
            TextView tv_note = view.findViewById(R.id.tv_note);
            // The dialog shows just the pass count as a bare number.
            tv_note.setText(hegeCount + "");
            tv_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();

            int spanCount = 2;
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, spanCount);
            rlList.setLayoutManager(mLayoutManager);
            ResultCheckAdapter adapter = new ResultCheckAdapter(getBaseContext(), teacherList, hegeState);
            rlList.setAdapter(adapter);
            // With nested scrolling off, the NestedScrollView scrolls the whole page, grid
            // included.
            rlList.setNestedScrollingEnabled(false);
            rlList.setFocusable(false);
        }

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll offset over 350, rounded to one decimal: scrollY 175 gives 0.5, a
                // half-transparent white; scrollY 367 gives 1.0 and 368 gives 1.1.
                float fraction = (float) div(scrollY, 350, 1);
                // Past a fraction of 1 the color is not updated, so the bar keeps the last step it
                // reached.
                if (fraction <= 1) {
                    int evaluate = (int) argbEvaluator.evaluate(fraction, Color.parseColor("#00ffffff"), Color.parseColor("#ffffffff"));
                    llBack.setBackgroundColor(evaluate);
                }
            }
        });
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Double.toString keeps the decimal text, so 0.1 stays 0.1 rather than its
        // binary expansion; a zero v2 makes divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at scale digits: 368/350 is 1.0514..., which gives 1.1 at scale 1, and
        // 1/3 gives 0.3.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                if (hegeState != null && hegeState.size() > 0) {
                    String applyId = "";
                    // Each entry becomes "id=value," and the trailing comma is kept; e.g.
                    // {"12":"0", "15":"1=late"} yields "12=0,15=1=late,".
                    for (String key : hegeState.keySet()) {
                        applyId += key + "=" + hegeState.get(key) + ",";
                    }
                    if (!applyId.equals("")) {
                        submit(applyId);
                    }
                }
                break;
            case R.id.ll_back:
                // The back bar closes this screen through ActivityManagerUtils.
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }

    /**
     * 提交选定后的老师信息
     */
    private void submit(String applyId) {
        HashMap<String, String> map = new HashMap<>();
        // The whole flattened string goes in one form field, apply_ids_results.
        map.put("apply_ids_results", applyId);
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_set_result", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                // The progress HUD is dismissed before the body is parsed, so it goes away on
                // success, server failure and parse failure alike.
                ProgressDialogUtils.dismiss(kProgressHUD, GoldTeacherResultCheckActivity.this);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs the code field to equal the string "0"; then a toast confirms
                    // and the report screen opens with the class id, while this screen is not
                    // finished.
                    if (jsonObject.get("code").equals("0")) {
                        ToastUtils.showToast("提交成功");
                        Intent intent = new Intent(GoldTeacherResultCheckActivity.this, GoldTeacherReportActivity.class);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                    } else {
                        // Otherwise the server's message field is appended to the failure toast.
                        ToastUtils.showToast("提交失败:" + jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON, or has no code field, ends here with a retry
                    // toast.
                    e.printStackTrace();
                    ToastUtils.showToast("提交失败,请重试");
                }
            }

        });
    }
}
