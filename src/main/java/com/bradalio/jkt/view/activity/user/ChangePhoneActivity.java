/*
 * Lets a user move their account to a new phone number. The form collects the old phone, name, ID
 * type, ID number, new phone and SMS code, and every clickable view routes through onViewClicked,
 * which validates fields before any request. The ID type is picked in TypeListActivity and
 * returned through onActivityResult, which stores its id in idTypeId; both requests send that id,
 * not the shown label. A successful code request starts a countdown on the get-code button driven
 * by handler messages, and a successful submit wipes local session state and restarts at
 * LoginCodeActivity.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.NetUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.TypeListActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneActivity extends BaseActivity {
    LinearLayout llBack;
    /**
     * Pairs the type-list launch with its result in onActivityResult.
     */
    private static final int REQUEST_CODE_CARD_TYPE = 12424;
    EditText etOldPhone;
    EditText etName;
    TextView tvCardType;
    LinearLayout llCardType;
    EditText etCardId;
    EditText etNewPhone;
    EditText etCode;
    TextView tvGetCode;
    TextView tvSubmit;
    /**
     * Stays null until a type is picked, and is set only in onActivityResult.
     */
    String idTypeId;
    /**
     * Seconds left on the resend countdown. getSmsCode resets it to 60 and the handler counts it
     * down.
     */
    private int startTime = 60;
    private OptionsPickerView optionsPickerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        etOldPhone = (EditText) findViewById(R.id.tv_old_phone);
        etName = (EditText) findViewById(R.id.tv_name);
        tvCardType = (TextView) findViewById(R.id.tv_card_type);
        llCardType = (LinearLayout) findViewById(R.id.ll_card_type);
        etCardId = (EditText) findViewById(R.id.tv_card_id);
        etNewPhone = (EditText) findViewById(R.id.tv_new_phone);
        etCode = (EditText) findViewById(R.id.tv_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // Each listener forwards to onViewClicked, so all click logic lives in one switch on the
        // view id.
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        findViewById(R.id.tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        findViewById(R.id.ll_card_type).setOnClickListener(new View.OnClickListener() {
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

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                ActivityManagerUtils.getInstance().finishActivity(this);
                break;
            case R.id.ll_card_type:
                // The list is opened with the "type" extra "card_type". The pick comes back under
                // REQUEST_CODE_CARD_TYPE.
                Intent intent = new Intent(this, TypeListActivity.class);
                intent.putExtra("type", "card_type");
                startActivityForResult(intent, REQUEST_CODE_CARD_TYPE);
                break;
            case R.id.tv_get_code:
                // For a code request, the new phone is checked first, then the old phone, name, ID
                // type and ID number. The first failing field shows a toast and stops.
                String newPhone = etNewPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(newPhone)) {
                    ToastUtils.showToast("新手机号不能为空");
                    return;
                } else if (!newPhone.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的新手机号");
                    return;
                }

                String oldPhone = etOldPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(oldPhone) || !oldPhone.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的旧手机号");
                    return;
                }
                String name = etName.getText().toString().trim();
                if (MyUtils.isStringEmpty(name)) {
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                String cardType = tvCardType.getText().toString().trim();
                // The label still showing the prompt text counts as no selection, as does empty
                // text.
                if (MyUtils.isStringEmpty(cardType) || cardType.equals("请选择证件类型")) {
                    ToastUtils.showToast("请选择证件类型");
                    return;
                }
                String cardId = etCardId.getText().toString().trim();
                if (MyUtils.isStringEmpty(cardId)) {
                    ToastUtils.showToast("证件号码不能为空");
                    return;
                }
                // idTypeId is passed into the cardType parameter, so the request carries the
                // picked id rather than the label.
                getSmsCode(newPhone, name, idTypeId, cardId, oldPhone);
                break;
            case R.id.tv_submit:
                // Submit repeats the same checks in a different order, old phone first and new
                // phone last, and also requires a non-empty code.
                String oldPhone1 = etOldPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(oldPhone1) || !oldPhone1.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的旧手机号");
                    return;
                }
                String name1 = etName.getText().toString().trim();
                if (MyUtils.isStringEmpty(name1)) {
                    ToastUtils.showToast("姓名不能为空");
                    return;
                }
                String cardType1 = tvCardType.getText().toString().trim();
                if (MyUtils.isStringEmpty(cardType1) || cardType1.equals("请选择证件类型")) {
                    ToastUtils.showToast("请选择证件类型");
                    return;
                }
                String cardId1 = etCardId.getText().toString().trim();
                if (MyUtils.isStringEmpty(cardId1)) {
                    ToastUtils.showToast("证件号码不能为空");
                    return;
                }
                String newPhone1 = etNewPhone.getText().toString().trim();
                if (MyUtils.isStringEmpty(newPhone1) || !newPhone1.matches("^[1]\\d{10}$")) {
                    ToastUtils.showToast("请输入正确的新手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (MyUtils.isStringEmpty(code)) {
                    ToastUtils.showToast("验证码不能为空");
                    return;
                }
                submit(oldPhone1, name1, idTypeId, cardId1, newPhone1, code);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x0002 with this request code is applied. Any other result leaves the
        // previous selection and idTypeId unchanged.
        if (resultCode == 0x0002 && requestCode == REQUEST_CODE_CARD_TYPE) {
            String typeName = data.getStringExtra("text");
            idTypeId = data.getStringExtra("id");
            tvCardType.setText(typeName);
        }

    }

    private void submit(String oldPhone, String name, String cardType, String cardId, final String newPhone, String code) {

        // Same keys as the code request plus "code". Here idNumber is the typed ID number and
        // idTypeId is the selected id.
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("oldPhone", oldPhone);
        pramas.put("idNumber", cardId);
        pramas.put("name", name);
        pramas.put("idTypeId", cardType);
        pramas.put("newPhone", newPhone);
        pramas.put("code", code);

        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/change_phone", pramas, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // With a default of 1, a missing or non-numeric code is treated as failure.
                    int code = jsonObject.optInt("code", 1);
                    if (code == 0) {
                        ToastUtils.showToast("手机号更换成功成功，请重新登录");
                        // On success, pending push notifications are cleared and the push alias is
                        // set to "0" before stored values are reset.
                        JPushInterface.clearAllNotifications(ChangePhoneActivity.this);

                        JPushInterface.setAlias(ChangePhoneActivity.this, 0, "0");
                        // Clearing comes before the two puts, so SP_GUIDE and the new phone as
                        // SP_LOGIN_NAME are the values left behind for the login screen.
                        SPUtils.clear(ChangePhoneActivity.this);
                        SPUtils.put(ChangePhoneActivity.this, "SP_GUIDE", 5);
                        SPUtils.put(ChangePhoneActivity.this, "SP_LOGIN_NAME", newPhone);
                        // All tracked activities are closed before LoginCodeActivity starts, so
                        // the user cannot navigate back into the old session.
                        ActivityManagerUtils.getInstance().clearActivity();
                        Intent intent = new Intent(ChangePhoneActivity.this, LoginCodeActivity.class);
                        startActivity(intent);
                    } else {
                        // getString throws if "message" is absent, which lands in the catch and
                        // shows the generic retry toast.
                        String message = jsonObject.getString("message");
                        Toast.makeText(ChangePhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ChangePhoneActivity.this, "手机号更换失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Drives the get-code countdown. Each message with what == 3 ticks once and schedules the next
     * tick one second later.
     */
    Handler handler = new Handler(new Handler.Callback() {//获取验证码按钮计时
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // The value is decremented before display. Starting from 60, the first tick
                    // shows 59, and the button stays unclickable while counting.
                    startTime--;
                    tvGetCode.setText("重新发送(" + startTime + "S)");
                    tvGetCode.setClickable(false);
                    // Ticks continue while startTime > 0. After the tick that reaches 0, about
                    // 59.3 seconds after the code response, the label resets and the button
                    // becomes clickable again.
                    if (startTime > 0) {
                        Message handlerMsg = handler.obtainMessage(3);
                        handler.sendMessageDelayed(handlerMsg, 1000);
                    } else {
                        tvGetCode.setText("获取验证码");
                        tvGetCode.setClickable(true);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing for
            // a plain Handler.
            return false;
        }
    });


    private void getSmsCode(String phone, String name, String cardType, String cardId, String beforePhone) {

        // Fails fast without network, before any parameters are built.
        if (!NetUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast("网络异常,请检查网络状态");
            return;
        }
        HashMap<String, String> pramas = new HashMap<>();
        pramas.put("oldPhone", beforePhone);
        pramas.put("idTypeId", cardType);
        pramas.put("idNumber", cardId);
        pramas.put("newPhone", phone);
        pramas.put("name", name);


        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/check_parameter", pramas, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is compared as the string "0". getString throws if "code" is
                    // missing, which is reported through the catch toast.
                    if (jsonObject.getString("code").equals("0")) {
                        // Resetting to 60 means each successful request restarts the full
                        // countdown.
                        startTime = 60;
                        Message msg = handler.obtainMessage(3);
                        // The first tick comes after 300 ms rather than a full second, so the
                        // button locks almost immediately.
                        handler.sendMessageDelayed(msg, 300);
                    } else {
                        ToastUtils.showToast("获取验证码失败:" + jsonObject.get("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("获取验证码失败,请稍后重试");
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }
}
