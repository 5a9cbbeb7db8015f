/*
 * Loads the teachers registered for one class and dance type, and shows them in a two-column grid
 * where each tap cycles a teacher's attendance code. The codes live in checkState, keyed by
 * teacher id. That map is seeded in the load callback before the adapter is built, and the adapter
 * shares it. Tapping any position past the teacher list sends every id=code pair to the server. On
 * success it opens GoldTeacherResultActivity with the same classId and danceType.
 */
package com.bradalio.jkt.view.activity.goldteacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.GoldTeacherStudent;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.adapter.AttendacnceAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldTeacherAttendanceActivity extends BaseActivity {
    LinearLayout llBack;
    RecyclerView rlList;
    LinearLayout llNodata;
    /**
     * Maps teacher id to attendance code 0, 1 or 2, defaulting to 2. The same instance is passed
     * to the adapter and read again by submit().
     */
    private HashMap<String, Integer> checkState;
    private String classId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldteacher_attendance);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        rlList = (RecyclerView) findViewById(R.id.rl_list);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onViewClicked();
            }
        });
        // Both extras are read before the request because they go into its parameters and, later,
        // into the result screen's intent.
        classId = getIntent().getStringExtra("classId");
        type = getIntent().getStringExtra("danceType");
        // Must exist before initData runs, since the response callback fills it.
        checkState = new HashMap<>();
        initData(classId);
    }

    private void initData(String classId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("class_id", classId);
        params.put("danceType", type);
        // Asks for the first page only, starting at offset 0 with at most 50 teachers, so any
        // beyond 50 are never shown or submitted.
        params.put("start", "0");
        params.put("limit", "50");
        BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_query_apply_teachers", params, true, new HttpCallBack() {
            @Override
            public void onError(Call call, Exception e) {
                // A failed request shows the empty placeholder instead of the list.
                llNodata.setVisibility(View.VISIBLE);
                rlList.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                GoldTeacherStudent info = gson.fromJson(response, GoldTeacherStudent.class);
                // The list is shown only when code is "0" and at least one teacher came back; any
                // other code or an empty list shows the placeholder.
                if (info.getCode().equals("0") && info.getResult().getTeachers().size()>0) {
                    List<GoldTeacherStudent.ResultBean.TeachersBean> studentsBeanList = info.getResult().getTeachers();
                    for (int i = 0; i < studentsBeanList.size(); i++) {
                        // Entries are added only while the map's size differs from the list's.
                        // With a fresh map, each id gets the default code 2. Once the map holds
                        // one entry per id, existing codes are left untouched.
                        if (checkState.size() != studentsBeanList.size()) {
                            checkState.put(studentsBeanList.get(i).getId(), 2);
                        }
                    }
                    llNodata.setVisibility(View.GONE);
                    rlList.setVisibility(View.VISIBLE);
                    // Called after seeding so the adapter starts with every teacher's code set.
                    initView(studentsBeanList);
                } else {
                    llNodata.setVisibility(View.VISIBLE);
                    rlList.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initView(List<GoldTeacherStudent.ResultBean.TeachersBean> studentsBeanList) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        rlList.setLayoutManager(gridLayoutManager);
        // The adapter gets the same list and map, so codes changed in the click handler below are
        // the ones it sees.
        final AttendacnceAdapter attendacnceAdapter = new AttendacnceAdapter(getBaseContext(), studentsBeanList, checkState, 0, 1);
        rlList.setAdapter(attendacnceAdapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header and bottom rows take both columns; each teacher cell takes one.
                return (attendacnceAdapter.isHeaderView(position) || attendacnceAdapter.isBottomView(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        attendacnceAdapter.setOnItemClickListener(new AttendacnceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Positions below the list size are teacher cells. Any other position, such as the
                // bottom row after the list, submits instead.
                if (position < studentsBeanList.size()) {
                    ImageView state = view.findViewById(R.id.iv_state);
                    LinearLayout item = view.findViewById(R.id.ll_item);
                    TextView name = view.findViewById(R.id.tv_number);
                    //通过本地变量iState值维护学生的出勤状态
                    int iState = checkState.get(studentsBeanList.get(position).getId());
                    // Pre-increment then modulo 3 walks the codes in a fixed cycle: 2 becomes 0, 0
                    // becomes 1, 1 becomes 2. A teacher starting at the default 2 therefore moves
                    // to 0 on the first tap.
                    iState = ++iState % 3;
                    // Each branch updates the tapped cell's icon and backgrounds directly, so the
                    // cell changes without the adapter being notified.
                    if (iState == 0) {
                        //值为0（智能晚到），放入checkState中的值变成0
                        state.setImageResource(R.mipmap.state_late);
                        item.setBackgroundResource(R.mipmap.bj_7);
                        name.setBackgroundResource(R.drawable.circle_yellow_shape);
                        checkState.put(studentsBeanList.get(position).getId(), iState);
                    } else if (iState == 1) {
                        //值为1（智能缺勤），放入checkState中的值变成1
                        state.setImageResource(R.mipmap.state_absence);
                        item.setBackgroundResource(R.mipmap.bj_6);
                        name.setBackgroundResource(R.drawable.circle_red_shape);
                        checkState.put(studentsBeanList.get(position).getId(), iState);
                    } else if (iState == 2) {
                        //值为2 （智能到位），放入checkState中的值变成2
                        state.setImageResource(R.mipmap.state_full);
                        item.setBackgroundResource(R.mipmap.bj_5);
                        name.setBackgroundResource(R.drawable.circle_green_shape);
                        checkState.put(studentsBeanList.get(position).getId(), iState);
                    }
                } else {
                    submit();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
    }

    private void submit() {
        String result = "";
        // Builds a string like "a=2,b=0," with a trailing comma. HashMap iteration order is
        // unspecified, so the pairs need not follow the grid order.
        for (String key : checkState.keySet()) {
            result = result + key + "=" + String.valueOf(checkState.get(key)) + ",";
        }
        Log.e("result", result);
        // The string is empty only when the map has no entries, such as when nothing has loaded.
        if (result.equals("")) {
            ToastUtils.showToast("提交失败，请重试");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("apply_ids_attendances", result);
            params.put("danceType", type);
            // A network failure here is silently ignored: no toast and no navigation.
            BaseHttpUtils.post(this, "https://203.0.113.10/jkt-api/gold_teacher_check_attendance", params, true, new HttpCallBack() {
                @Override
                public void onError(Call call, Exception e) {

                }

                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        // json.get returns an Object, so this matches only when code is the string
                        // "0". Otherwise, the server's message is shown.
                        if (json.get("code").equals("0")) {
                            Intent intent = new Intent(GoldTeacherAttendanceActivity.this, GoldTeacherResultActivity.class);
                            intent.putExtra("classId", classId);
                            intent.putExtra("danceType", type);
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast("提交失败:" + json.get("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showToast("提交失败,请重试");
                    }
                }
            });
        }
    }

    public void onViewClicked() {
        // Used by the back button; the activity is closed through ActivityManagerUtils rather than
        // a direct finish().
        ActivityManagerUtils.getInstance().finishActivity(this);
    }
}
