/*
 * Lets the user look up a certificate by name plus either a certificate number or an ID card
 * number, and opens a result screen when the server reports success. onCreateView binds the views
 * and sends three clicks to onViewClicked. The two tab rows set numberType and relabel the number
 * field, while the search button checks both inputs and then calls initData. initData posts the
 * query and turns the JSON reply into a QueryCerBean. The activity captured in onAttach is shared
 * by the dialog, the request and the result intent, and is cleared in onDetach.
 */
package com.bradalio.jkt.view.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.QueryCerBean;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.view.activity.common.QueryResultActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 查询
 */
public class HomeQueryFragment extends BaseFragment {

    /**
     * Used as the context for the dialog, the HTTP call and the result intent, so those steps need
     * the fragment to be attached.
     */
    private Activity mActivity;


    EditText etName;
    EditText etNumber;
    TextView tvRecord;
    ImageView ivRecord;
    LinearLayout llRecordNumber;
    TextView tvId;
    ImageView ivId;
    LinearLayout llIdNumber;
    TextView tvRecordTitle;
    private PromptBoxDialog promptBoxDialog;

    /**
     * "1" means the number field holds a certificate number and "2" an ID card number, as set by
     * the tab rows in onViewClicked; it is sent as the numberType parameter.
     */
    private String numberType = "1";
    TextView tvSearch;
    LinearLayout llEdit;

    public HomeQueryFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search, container, false);
        etName = v.findViewById(R.id.et_name);
        etNumber = v.findViewById(R.id.et_number);
        tvSearch = v.findViewById(R.id.tv_search);
        llEdit = v.findViewById(R.id.ll_edit);
        tvRecord = v.findViewById(R.id.tv_record);
        ivRecord = v.findViewById(R.id.iv_record);
        llRecordNumber = v.findViewById(R.id.ll_record_number);
        tvId = v.findViewById(R.id.tv_id);
        ivId = v.findViewById(R.id.iv_id);
        llIdNumber = v.findViewById(R.id.ll_id_number);
        tvRecordTitle = v.findViewById(R.id.tv_record_title);
        v.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeQueryFragment.this.onViewClicked(v);
            }
        });
        v.findViewById(R.id.ll_id_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeQueryFragment.this.onViewClicked(v);
            }
        });
        v.findViewById(R.id.ll_record_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeQueryFragment.this.onViewClicked(v);
            }
        });
        // onAttach runs before onCreateView in the fragment lifecycle, so mActivity is already set
        // when the dialog is built.
        promptBoxDialog = new PromptBoxDialog(mActivity);
        // Each rebuild of the view starts again in certificate-number mode, so an earlier ID-card
        // choice does not carry over into the fresh layout.
        numberType = "1";
        return v;
    }

    private void initData(String name, String number) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("number", number);
        params.put("numberType", numberType);
        params.put("type", "1");
        String url = "https://203.0.113.10/jkt-api/apply_certificate_query_new";
        BaseHttpUtils.post(mActivity, url, params, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                // The reply can arrive after the fragment has left its activity, and returning
                // here avoids showing a dialog or starting an activity from a detached fragment.
                if (!isAdded()) return;
                Gson gson = new Gson();
                QueryCerBean queryCerBean = gson.fromJson(response, QueryCerBean.class);
                // Only code "0" counts as success. A null bean, as Gson returns for an empty body,
                // or a missing code is treated as a failure.
                if (queryCerBean == null || queryCerBean.getCode() == null || !queryCerBean.getCode().equals("0")) {
                    String content = "";
                    // If the server sent a message, it is shown after the "query failed" prefix.
                    // Otherwise a generic retry prompt is used.
                    if (queryCerBean != null && queryCerBean.getMessage() != null) {
                        content = queryCerBean.getMessage();
                        promptBoxDialog.setTitle("提示");
                        promptBoxDialog.setContent("查询失败：" + content);
                    } else {
                        promptBoxDialog.setTitle("提示");
                        promptBoxDialog.setContent("查询失败,请重试。");
                    }
                    promptBoxDialog.show();
                    return;
                }
                Intent intent = new Intent(mActivity, QueryResultActivity.class);
                // The whole parsed bean travels as an extra, so QueryCerBean must be Serializable
                // or Parcelable for this overload to compile.
                intent.putExtra("result", queryCerBean);
                startActivity(intent);
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }


    /**
     * Picks the action by view id. The two tab rows swap the highlight, the field title and the
     * hint, and they set numberType. The search button validates the inputs and then starts the
     * request.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_id_number:
                tvRecord.setTextColor(Color.parseColor("#222222"));
                tvId.setTextColor(Color.parseColor("#FF7500"));
                ivRecord.setVisibility(View.GONE);
                ivId.setVisibility(View.VISIBLE);
                tvRecordTitle.setText("身份证号码");
                etNumber.setHint("请输入身份证号码");
                numberType = "2";
                break;
            case R.id.ll_record_number:
                tvRecord.setTextColor(Color.parseColor("#FF7500"));
                tvId.setTextColor(Color.parseColor("#222222"));
                ivRecord.setVisibility(View.VISIBLE);
                ivId.setVisibility(View.GONE);
                tvRecordTitle.setText("证书编号");
                etNumber.setHint("请输入需要查询的证书编号");
                numberType = "1";
                break;
            case R.id.tv_search:
                // Both inputs are trimmed, so entries made only of whitespace count as empty and
                // are rejected before any request is sent.
                String name = etName.getText().toString().trim();
                String number = etNumber.getText().toString().trim();
                if (MyUtils.isStringEmpty(name)) {
                    promptBoxDialog.setTitle("提示");
                    promptBoxDialog.setContent("请输入姓名");
                    promptBoxDialog.show();
                    return;
                }
                if (MyUtils.isStringEmpty(number)) {
                    promptBoxDialog.setTitle("提示");
                    // The empty-number prompt names whichever kind of number the current tab asks
                    // for.
                    if (numberType.equals("1")) {
                        promptBoxDialog.setContent("请输入证书编号");
                    } else {
                        promptBoxDialog.setContent("请输入身份证号");
                    }
                    promptBoxDialog.show();
                    return;
                }
                initData(name, number);
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This assumes the host context is an Activity; any other Context would throw
        // ClassCastException here.
        mActivity = (Activity) context;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mActivity != null) {
            mActivity = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
