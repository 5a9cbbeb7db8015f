/*
 * Lets the user pick a province, city and district in three taps on one list screen, then returns
 * the chosen names and ids to the caller. initData fetches the child regions of a parent id
 * through AddressNetUtils, starting at id 1. initView shows the fetched regions with a fresh
 * adapter. Each tap lengthens the type counter and the address text, so the step reached decides
 * whether to load the next level or finish with result code 2.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.model.AddressInfo;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.AddressNetUtils;
import com.bradalio.jkt.utils.ProgressDialogUtils;
import com.bradalio.jkt.view.adapter.AddressListAcapter;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.List;

public class AddressActivity extends BaseActivity {
    TextView tvBack;
    LinearLayout llNodata;
    RecyclerView rlList;
    private KProgressHUD kProgressHUD;
    /**
     * Accumulates the tapped region names with no separator; taps on A, B and C give "ABC".
     */
    private String address="";
    private String provinceId="";
    private String cityId="";
    private String districtId="";
    /**
     * Step counter that grows by one "1" per tap: "1" after the province, "11" after the city,
     * "111" after the district.
     */
    private String type="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        tvBack = (TextView) findViewById(R.id.tv_back);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked();
            }
        });

        kProgressHUD = ProgressDialogUtils.create(this, "加载中...");
        initData("1");
    }

    private void initData(String id) {
        // The HUD is shown for every load and dismissed in both callbacks. On failure the list is
        // hidden and llNodata shown, and the selection state is left as it was.
        ProgressDialogUtils.show(kProgressHUD, this);
        AddressNetUtils.getAddressList(this, id, new AddressNetUtils.Callback() {
            @Override
            public void success(List<AddressInfo.ResultEntity> lists) {
                rlList.setVisibility(View.VISIBLE);
                llNodata.setVisibility(View.GONE);
                ProgressDialogUtils.dismiss(kProgressHUD, AddressActivity.this);
                initView(lists);
            }

            @Override
            public void fail(String code) {
                rlList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);
                ProgressDialogUtils.dismiss(kProgressHUD, AddressActivity.this);
            }
        });
    }

    private void initView(final List<AddressInfo.ResultEntity> regionsList) {
        // Runs after each successful load, so the layout manager and adapter are replaced at every
        // level rather than updated.
        rlList.setLayoutManager(new LinearLayoutManager(this));
        final AddressListAcapter adapter=new AddressListAcapter(getBaseContext(),regionsList);
        rlList.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressListAcapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
               String id= regionsList.get(position).getRegionId()+"";
               String name= regionsList.get(position).getRegionName();
               // type and address are updated before the switch, so the switch sees the count
               // including this tap. Example: after a province with region id 11 and a city with
               // id 1101, a district tap makes type "111", stores the district id and returns the
               // text plus all three ids.
               type=type+"1";
               address=address+name;
               switch (type){
                   case "1":
                       provinceId=id;
                       initData(id);
                       break;
                   case "11":
                       cityId=id;
                       initData(id);
                       break;
                   case "111":
                       districtId=id;
                       Intent data=new Intent();
                       data.putExtra("text",address);
                       data.putExtra("provinceId",provinceId);
                       data.putExtra("cityId",cityId);
                       data.putExtra("districtId",districtId);
                       // The caller receives result code 2 rather than RESULT_OK, with the ids as
                       // strings built from getRegionId.
                       setResult(2, data);
                       ActivityManagerUtils.getInstance().finishActivity(AddressActivity.this);

                       break;
               }

            }
        });

    }

    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);

    }
}
