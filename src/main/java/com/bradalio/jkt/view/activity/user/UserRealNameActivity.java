/*
 * Collects a real name and ID number, checks that neither is empty, and asks the user to confirm
 * before posting them for verification. On success it records the result in shared preferences and
 * closes. On any other reply it shows the server's message, or a fallback, in a prompt dialog. Two
 * notice lines lead users outside mainland verification to the abroad-data screen instead. The
 * name and number fields are set by the submit tap and then read by the request, so a request can
 * only start after a passing check.
 */
package com.bradalio.jkt.view.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.StudentRealNameBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 文件描述: 实名认证
 */
public class UserRealNameActivity extends BaseActivity {

    LinearLayout llBack;
    TextView tvNote;
    EditText etName;
    EditText etNumber;
    TextView tvSubmit;
    TextView tvHk;
    TextView tvOther;
    /**
     * Confirmation dialog, built once in onCreate; its confirm button is the only caller of
     * submit.
     */
    private Dialog dialog;
    /**
     * Filled from the trimmed inputs on the submit tap; submit sends whatever they hold at that
     * moment.
     */
    private String name, number;
    /**
     * Shared prompt, reused for empty-field warnings and for verification failures.
     */
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_real_name);
        llBack = findViewById(R.id.ll_back);
        tvNote = findViewById(R.id.tv_note);
        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        tvSubmit = findViewById(R.id.tv_submit);
        tvHk = findViewById(R.id.tv_hk);
        tvOther = findViewById(R.id.tv_other);
        // All four listeners forward to onViewClicked, which branches on the view id.
        findViewById(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_hk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // The HTML colours the asterisk and the closing phrase, but the click listener covers the
        // whole text view, not just the coloured phrase.
        tvHk.setText(Html.fromHtml("<font color='#DE402A'>*</font> 中国香港、中国澳门、中国台湾用户暂不提供实名认证，请直接 <font color='#3360BD'>完善资料</font>。"));
        tvOther.setText(Html.fromHtml("<font color='#DE402A'>*</font> 其他国家或地区用户无法进行实名认证，请直接 <font color='#3360BD'>完善资料</font>。"));

        View view = getLayoutInflater().inflate(R.layout.dialog_submit, null);
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(view);

        TextView tvData = view.findViewById(R.id.tv_data);
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
        TextView dialogNote = view.findViewById(R.id.tv_note);

        // Warns that a successful verification cannot be changed afterwards.
        dialogNote.setText("实名认证成功后，不可修改。");

        // Closes the confirmation first and then sends the request.
        tvData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                submit();
            }
        });

        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        promptBoxDialog = new PromptBoxDialog(this);
    }

    /**
     * 提交实名认证
     */
    private void submit() {
        String url = "https://203.0.113.10/jkt-api/teacherAuthentication";

        // The form body carries the two values under the keys name and number.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("number", number);
        BaseHttpUtils.post(this, url, map, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                StudentRealNameBean studentRealNameBean = gson.fromJson(response, StudentRealNameBean.class);
                // Success needs a parsed bean with a code equal to the string "0". A null bean, a
                // null code or any other code falls to the failure branch. For example, code "1"
                // with a message shows that message under the failure title.
                if (studentRealNameBean != null && studentRealNameBean.getCode() != null && studentRealNameBean.getCode().equals("0")) {
                    ToastUtils.showToast("实名认证成功");
                    // Marks the user as verified and sets the refresh flag to "0" before the
                    // screen closes.
                    SPUtils.put(UserRealNameActivity.this, "SP_IS_REAL_NAME", "1");
                    SPUtils.put(UserRealNameActivity.this, "SP_DATA_IS_REFRESH", "0");
                    ActivityManagerUtils.getInstance().finishActivity(UserRealNameActivity.this);
                } else {
                    promptBoxDialog.setTitle("实名认证失败");
                    if (studentRealNameBean != null && studentRealNameBean.getMessage() != null) {
                        String message = studentRealNameBean.getMessage();
                        promptBoxDialog.setContent(message);
                    } else {
                        promptBoxDialog.setContent("服务器忙，请稍后重试。");
                    }
                    promptBoxDialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Branches on which of the four views was tapped.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_other: //其他国家
                // Closes this screen, then opens the abroad-data screen with type "2". The Hong
                // Kong, Macau and Taiwan branch below passes "1".
                ActivityManagerUtils.getInstance().finishActivity(this);
                Intent intent = new Intent(UserRealNameActivity.this, UserDataAbroadActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.tv_hk: //港澳台
                ActivityManagerUtils.getInstance().finishActivity(this);
                Intent intenthk = new Intent(UserRealNameActivity.this, UserDataAbroadActivity.class);
                intenthk.putExtra("type","1");
                startActivity(intenthk);
                break;
            case R.id.tv_submit://实名认证
                // Surrounding spaces are trimmed before the emptiness check. The name is stored in
                // the field only when it passes.
                name = etName.getText().toString().trim();
                if (MyUtils.isStringEmpty(name)) {
                    promptBoxDialog.setContent("请输入姓名");
                    promptBoxDialog.show();
                    return;
                }

                // The ID number is checked only for presence; this code does no format check.
                number = etNumber.getText().toString().trim();
                if (MyUtils.isStringEmpty(number)) {
                    promptBoxDialog.setContent("请输入身份证号");
                    promptBoxDialog.show();
                    return;
                }
                // Nothing is sent yet; the request starts only if the user confirms in the dialog.
                dialog.show();
                break;
            // The back button just closes this screen without saving anything.
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }
}
