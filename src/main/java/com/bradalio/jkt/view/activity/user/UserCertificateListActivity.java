/*
 * Loads the teacher's certificates in one request and shows them in a vertical list, or a no-data
 * view when there are none. onCreate wires the back row and calls initData, which posts the query
 * and, on a usable reply, hands the entries to initListView. Tapping an entry opens
 * PhotoViewActivity with that certificate's URL.
 */
package com.bradalio.jkt.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.TeacherCertificateList;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.ListCertificateAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class UserCertificateListActivity extends BaseActivity  {

    LinearLayout llBack;
    LinearLayout llNodata;
    RecyclerView rlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_list);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        // The request starts as soon as the layout is set; no refresh or paging path calls it
        // again.
        initData();
    }
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        // A single page from offset 0 with at most 100 entries; anything past the hundredth is
        // never requested.
        map.put("start", 0 + "");
        map.put("limit", 100 + "");
        BaseHttpUtils.post(UserCertificateListActivity.this, "https://203.0.113.10/jkt-api/teacher_query_certificate_list", map, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {

            }

            @Override
            public void onResponse(String body) {
                // Gson maps the body onto TeacherCertificateList; result and its list may come
                // back null when the reply lacks them.
                TeacherCertificateList teacherCertificateList = new Gson().fromJson(body, TeacherCertificateList.class);
                TeacherCertificateList.ResultEntity result = teacherCertificateList.getResult();
                // The list shows only when code is "0", result and its list are present, and the
                // list has at least one entry. A "0" code with an empty list still shows the
                // no-data view.
                if (teacherCertificateList.getCode() != null && teacherCertificateList.getCode().equals("0") && result != null && result.getResults() != null && result.getResults().size() > 0) {
                    llNodata.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    initListView(result.getResults());
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initListView(List<TeacherCertificateList.ResultEntity.ResultsEntity> results) {
        // The layout manager and adapter are set up here rather than in onCreate because the data
        // exists only after the reply.
        rlList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ListCertificateAdapter listCertificateAdapter = new ListCertificateAdapter(results, this);
        listCertificateAdapter.setOnItemClickListener(new ListCertificateAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(UserCertificateListActivity.this, PhotoViewActivity.class);
                // position indexes into the same results list given to the adapter, so each tap
                // maps to the entry shown at that row.
                intent.putExtra("picture", results.get(position).getCerurl());
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void onLongClick(View v, int position) {

            }
        });
        rlList.setAdapter(listCertificateAdapter);
    }

    public void onViewClicked(View view) {
        // Only the back row is wired to this method, so other ids do nothing.
        if (view.getId() == R.id.ll_back) {
            ActivityManagerUtils.getInstance().finishActivity(this);
        }
    }
}
