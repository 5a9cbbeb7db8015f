/*
 * Shows a one-column list of choices for a form field and returns the tapped entry to the caller.
 * The "type" extra picks the title and the data source: some types load a server dictionary
 * through DictionaryUtils, and others take a ready-made string list from the "data" extra. Both
 * paths end in initView, which filters the list by the stored type and binds TypeListAdapter. On a
 * tap it sets result code 2 with the text and its dictionary id, then finishes.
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
import com.bradalio.jkt.custom.DictionaryCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.NewDictionary;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.DictionaryUtils;
import com.bradalio.jkt.view.adapter.TypeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class TypeListActivity extends BaseActivity {

    TextView tvBack;
    TextView tvTitle;
    RecyclerView rlList;
    LinearLayout llNodata;

    /**
     * Raw value of the "type" extra. initView reads this field, not the dictionary name passed to
     * initData, to decide how to filter.
     */
    private String type;
    /**
     * Created once in onCreate and reused to report dictionary load failures.
     */
    private PromptBoxDialog promptBoxDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_list);

        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });

        promptBoxDialog = new PromptBoxDialog(this);

        type = getIntent().getStringExtra("type");
        // The extra must be present, because switching on a null String throws
        // NullPointerException. An unknown value falls to default, and no list is bound.
        switch (type) {
            case "nation":
                tvTitle.setText("选择民族");
                initData("nation");
                break;
            case "province":
                tvTitle.setText("选择地区");
                // Region and unit choices come with no dictionary beans, so every pick from them
                // returns id "0".
                initView(getIntent().getStringArrayListExtra("data"), null);
                break;
            case "unit":
                tvTitle.setText("选择单位");
                initView(getIntent().getStringArrayListExtra("data"), null);
                break;
            case "card_type":
            case "card_type_gat":
            case "card_type_abroad":
                tvTitle.setText("选择证件类型");
                // All three certificate variants load the same id_type dictionary, and initView
                // narrows it afterwards using the stored type. The country variants below work the
                // same way with nationality.
                initData("id_type");
                break;
            case "country":
            case "country_gat":
            case "country_abroad":
                tvTitle.setText("选择地区");
                initData("nationality");
                break;
            case "edu":
                tvTitle.setText("选择学历");
                initData("education");
                break;
            case "relationship":
                tvTitle.setText("选择与考生的关系");
                initData("relationship");
                break;
            default:
                break;
        }
    }

    /**
     * 通过接口获取数据
     *
     * @param type 字典表的类型
     */
    private void initData(String type) {

        // The callback either turns the dictionary beans into their display values, in the same
        // order, or switches to the no-data view.
        DictionaryUtils.get(this, type, true, new DictionaryCallBack() {
            @Override
            public void onResponse(List<NewDictionary.ResultBean.DictionariesBean> dictionaries) {
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < dictionaries.size(); i++) {
                    list.add(dictionaries.get(i).getValue());
                }
                // The beans are passed along so that the click handler can map a chosen value back
                // to its id.
                initView(list, dictionaries);
            }

            @Override
            public void onError(String error) {
                rlList.setVisibility(View.GONE);
                llNodata.setVisibility(View.VISIBLE);

                // The dialog reports the failure explicitly instead of leaving only an empty
                // screen.
                promptBoxDialog.setContent("数据获取失败，请重试");
                promptBoxDialog.show();
            }
        });
    }

    /**
     * 显示
     *
     * @param list 列表数据
     */
    private void initView(ArrayList<String> list, List<NewDictionary.ResultBean.DictionariesBean> result) {
        // Null or empty input goes to the else branch and shows the no-data view.
        if (list != null && list.size() > 0) {
            rlList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);

            // 根据type 进行过滤数据
            switch (type) {
                case "country_gat":
                    list.clear();
                    list.add("中国香港");
                    list.add("中国澳门");
                    list.add("中国台湾");
                    break;
                case "country_abroad":
                    list.remove("中国");
                    list.remove("中国香港");
                    list.remove("中国澳门");
                    list.remove("中国台湾");
                    break;
                case "card_type_gat":
                    list.remove("身份证");
                    list.remove("士兵证");
                    list.remove("军官证");
                    list.remove("警官证");
                    break;
                case "card_type_abroad":
                    list.clear();
                    list.add("护照");
                    break;
            }

            rlList.setLayoutManager(new LinearLayoutManager(this));

            TypeListAdapter adapter = new TypeListAdapter(getBaseContext(), list);
            rlList.setAdapter(adapter);

            // 添加点击事件
            adapter.setOnItemClickListener(new TypeListAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // position indexes the filtered list, so text matches the row that was shown.
                    String text = list.get(position);
                    String id = "0";
                    // The id is found by exact value match, and if several beans share a value the
                    // last one wins. With no match or no dictionary the id stays "0".
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).getValue().equals(text)) {
                                id = result.get(i).getId();
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("text", text);
                    intent.putExtra("id", id);
                    // Result code 2 carries the chosen text and id back to the activity that
                    // started this one.
                    setResult(2, intent);
                    ActivityManagerUtils.getInstance().finishActivity(TypeListActivity.this);
                }
            });

        } else {
            rlList.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back closes the activity without calling setResult, so no choice is returned.
     */
    public void onViewClicked() {
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
