/*
 * Looks up a training class from a number the user types and either opens the teacher sign-up
 * screen or explains in a dialog why sign-up is not possible. onCreate binds the views and sends
 * both the next button and the back area to onClickBack, which acts on the clicked view's id. For
 * the next button it builds a message dialog up front and passes that dialog and its note TextView
 * to getTeacherClassInfo. The request's callback then either fills the note and shows the dialog,
 * or starts TeacherSignUpActivity and finishes this screen.
 */
package com.bradalio.jkt.view.activity.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.NormalTeacherTrainClass;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.teacher.TeacherSignUpActivity;

import java.util.HashMap;

import okhttp3.Call;

public class SignUpNumActivity extends BaseActivity {

    TextView tvTitle;
    LinearLayout ll_back;
    EditText etKaodianid;
    TextView tvNext;
    /**
     * Holds the most recently built message dialog so that its own dismiss handlers can reach it;
     * each tap on next replaces it.
     */
    private Dialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normalteacherpxbm3);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        etKaodianid = (EditText) findViewById(R.id.et_kaodianid);
        tvNext = (TextView) findViewById(R.id.tv_next);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Both listeners forward to the same handler, which tells them apart by view id.
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBack(view);
            }
        });
    }

    public void onClickBack(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Trimming makes input such as "   " count as empty, so blank input is rejected
                // with a toast before any request is sent.
                String siteID = etKaodianid.getText().toString().trim();
                if (siteID.equals("") || siteID.isEmpty()) {
                    ToastUtils.showToast("请输入培训班编号");
                    return;
                }

                // The dialog is built and wired here but not shown; only the request callback
                // shows it, and only when the class cannot be signed up for.
                final View qrcodeLayout = getLayoutInflater().inflate(R.layout.dialog_submit, null);
                alertDialog = new Dialog(this, R.style.dialog);
                alertDialog.setContentView(qrcodeLayout);

                // The confirm text and the close icon both just dismiss the dialog.
                TextView tvOk = qrcodeLayout.findViewById(R.id.tv_data);
                ImageView ivCancel = qrcodeLayout.findViewById(R.id.iv_dismiss);
                TextView tvNote = qrcodeLayout.findViewById(R.id.tv_note);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // The request is asynchronous, so this returns at once and the outcome arrives
                // later in the callback.
                getTeacherClassInfo(siteID, alertDialog, tvNote);


                break;
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
        }
    }

    private void getTeacherClassInfo(final String siteId, final Dialog dialog, final TextView tvNote) {

        HashMap<String, String> params = new HashMap<>();
        params.put("number", siteId);

        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/teacher_query_class", params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {

                Gson gson = new Gson();
                NormalTeacherTrainClass bean = gson.fromJson(response, NormalTeacherTrainClass.class);

                // Any code other than "0" shows the server's message in the dialog instead of
                // reading the result.
                if (bean.getCode().equals("0")) {

                    NormalTeacherTrainClass.ResultBean result = bean.getResult();
                    String applyState = result.getApply_state();
                    if (applyState == null) {
                        tvNote.setText("该培训班异常，无法报名");
                        dialog.show();
                        return;
                    }
                    // "0" and "5" both open the sign-up screen and differ only in the levelRepeat
                    // extra ("0" vs "1"); "1" and "2" share the closed message, "3" and "4" have
                    // their own messages, and any other value leaves the screen unchanged with no
                    // dialog.
                    switch (applyState) {
                        case "0":
                            Intent intent = new Intent(SignUpNumActivity.this, TeacherSignUpActivity.class);
                            intent.putExtra("number", siteId == null ? "" : siteId);
                            // Passing the result object as an extra requires ResultBean to be
                            // Serializable or Parcelable.
                            intent.putExtra("resultBean", result);
                            intent.putExtra("levelRepeat", "0");
                            startActivity(intent);
                            // Finishing here means pressing back on the sign-up screen does not
                            // return to number entry.
                            ActivityManagerUtils.getInstance().finishActivity(SignUpNumActivity.this);
                            break;
                        case "1":
                        case "2":
                            tvNote.setText("该培训班报名已结束");
                            dialog.show();
                            break;
                        case "3":
                            tvNote.setText("该培训班已取消");
                            dialog.show();
                            break;
                        case "4":
                            tvNote.setText("当前培训班与其他培训时间冲突，请重新选择。");
                            dialog.show();
                            break;
                        case "5":
                            Intent intent1 = new Intent(SignUpNumActivity.this, TeacherSignUpActivity.class);
                            intent1.putExtra("number", siteId == null ? "" : siteId);
                            intent1.putExtra("resultBean", result);
                            intent1.putExtra("levelRepeat", "1");
                            startActivity(intent1);
                            ActivityManagerUtils.getInstance().finishActivity(SignUpNumActivity.this);
                            break;
                        default:
                            break;
                    }

                } else {
                    tvNote.setText("培训班信息获取失败：" + bean.getMessage());
                    dialog.show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
