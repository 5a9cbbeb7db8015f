/*
 * Shows one evaluation record in one of two modes: read-only when the intent's "isEvaluate" extra
 * is "1", editable otherwise. onCreate binds the views, picks the mode, and attaches listeners
 * that turn star ratings into 10-point scores. It then calls initData, which fetches the record by
 * "number" and passes the result to initView. In editable mode, the commit button leads to
 * commit(), which posts both scores and both comments. On success it broadcasts an EventBus
 * message and closes the screen. The fields rating and ratingOrga are written by the star
 * listeners and read by commit.
 */
package com.bradalio.jkt.view.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.MessageEvent;
import com.bradalio.jkt.model.TeacherEvaluateDetailBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds two parallel rating blocks: a teacher score and comment, and a matching "Orga" site score
 * and comment.
 */
public class TeacherEvaluateDetailActivity extends BaseActivity {


    LinearLayout llBack;
    TextView tvTrainid;
    TextView tvTraintime;
    TextView tvTrainorg;
    TextView tvTrainaddress;
    TextView tvPerson;
    TextView tvPhone;
    TextView tvLevel;
    TextView tvGoldTeacher;
    ScaleRatingBar simpleRatingBar;
    TextView tvSorce;
    TextView tvCommentTitle;
    EditText etComment;
    TextView tvComment;
    TextView tvCommit;
    /**
     * Starts at 10, the top of the 10-point scale, so submitting without touching the teacher
     * stars sends "10".
     */
    private float  rating=10;
    private String number;
    /**
     * Read in onCreate, initView and onViewClicked. Only "1" selects read-only mode, and only null
     * or "0" lets a click submit.
     */
    private String isEvaluate;
    EditText etCommentOrga;
    TextView tvCommentOrga;
    ScaleRatingBar simpleRatingBarOrga;
    TextView tvSorceOrga;
    TextView tvCommentTitleOrga;
    TextView tvType;
    TextView tvOrgaTitle;
    TextView tvOrgaScoreTitle;
    /**
     * Site-score counterpart of rating, also defaulting to 10 until the site stars change.
     */
    private float  ratingOrga=10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_detail);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTrainid = (TextView) findViewById(R.id.tv_trainid);
        tvTraintime = (TextView) findViewById(R.id.tv_traintime);
        tvTrainorg = (TextView) findViewById(R.id.tv_trainorg);
        tvTrainaddress = (TextView) findViewById(R.id.tv_trainaddress);
        tvPerson = (TextView) findViewById(R.id.tv_person);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvGoldTeacher = (TextView) findViewById(R.id.tv_gold_teacher);
        simpleRatingBar = (ScaleRatingBar) findViewById(R.id.simpleRatingBar);
        tvSorce = (TextView) findViewById(R.id.tv_sorce);
        tvCommentTitle = (TextView) findViewById(R.id.tv_comment_title);
        etComment = (EditText) findViewById(R.id.et_comment);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        // Both click handlers forward to onViewClicked, which chooses the action by view id.
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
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
        etCommentOrga = (EditText) findViewById(R.id.et_comment_orga);
        tvCommentOrga = (TextView) findViewById(R.id.tv_comment_orga);
        simpleRatingBarOrga = (ScaleRatingBar) findViewById(R.id.simpleRatingBar_orga);
        tvSorceOrga = (TextView) findViewById(R.id.tv_sorce_orga);
        tvCommentTitleOrga = (TextView) findViewById(R.id.tv_comment_title_orga);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvOrgaTitle = (TextView) findViewById(R.id.tv_orga_title);
        tvOrgaScoreTitle = (TextView) findViewById(R.id.tv_orga_score_title);


        Intent intent = getIntent();

        // The same number keys both the detail request and the submitted evaluation.
        number = intent.getStringExtra("number");
        isEvaluate = intent.getStringExtra("isEvaluate");

        // Read-only mode locks both rating bars as indicators and swaps each editable box for its
        // text view. Any other value keeps the inputs editable.
        if (isEvaluate != null && isEvaluate.equals("1")) {
            simpleRatingBar.setIsIndicator(true);
            tvComment.setVisibility(View.VISIBLE);
            etComment.setVisibility(View.INVISIBLE);

            simpleRatingBarOrga.setIsIndicator(true);
            tvCommentOrga.setVisibility(View.VISIBLE);
            etCommentOrga.setVisibility(View.INVISIBLE);

            // In read-only mode the submit button is hidden, so it cannot be tapped.
            tvCommit.setVisibility(View.INVISIBLE);
        } else {
            simpleRatingBar.setIsIndicator(false);
            tvComment.setVisibility(View.INVISIBLE);
            etComment.setVisibility(View.VISIBLE);

            simpleRatingBarOrga.setIsIndicator(false);
            tvCommentOrga.setVisibility(View.INVISIBLE);
            etCommentOrga.setVisibility(View.VISIBLE);

            tvCommit.setVisibility(View.VISIBLE);
        }

        // Stars are shown on a 5-point scale, the score is kept on a 10-point scale
        simpleRatingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar simpleRatingBar, float rating, boolean fromUser) {
                // Halving and doubling are exact inverses, so 3.5 stars give a score of 7, shown
                // as "7" plus the unit suffix.
                TeacherEvaluateDetailActivity.this.rating = rating*2;
                // The "0" pattern drops decimals, so 7.0 prints as "7".
                DecimalFormat df = new DecimalFormat("0");
                tvSorce.setText(df.format(TeacherEvaluateDetailActivity.this.rating) + "分");

            }
        });

        simpleRatingBarOrga.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar simpleRatingBar, float rating, boolean fromUser) {

                ratingOrga = rating * 2;
                DecimalFormat df = new DecimalFormat("0");
                tvSorceOrga.setText(df.format(ratingOrga) + "分");
            }
        });

        // With no number, no request is sent and the detail fields stay as the layout defines
        // them.
        if (!MyUtils.isStringEmpty(number)) {
            initData(number);
        }
    }

    /**
     * Posts the number and maps the JSON into TeacherEvaluateDetailBean. A code of "0" fills the
     * views. Any other code shows the server message, and a null bean does nothing.
     */
    private void initData(String number) {
        HashMap<String, String> param = new HashMap<>();
        param.put("number", number);
        BaseHttpUtils.post(TeacherEvaluateDetailActivity.this, "https://203.0.113.1/jkt-api/myEvaluateInfo", param, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                TeacherEvaluateDetailBean detailBean = new Gson().fromJson(response, TeacherEvaluateDetailBean.class);
                // The bean is checked for null before its code is compared.
                if (detailBean != null && detailBean.getCode().equals("0")) {
                    TeacherEvaluateDetailBean.ResultEntity result = detailBean.getResult();
                    initView(result);
                } else if (detailBean != null) {
                    ToastUtils.showToast(detailBean.getMessage());
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });
    }

    /**
     * Fills the record's descriptive fields in every mode. Stored scores and comments are loaded
     * only in read-only mode, because the editable form starts from the user's own input.
     */
    private void initView(TeacherEvaluateDetailBean.ResultEntity result) {
        tvTrainid.setText(result.getClassSerialNo());
        tvTraintime.setText(result.getTrainDate());
        tvTrainorg.setText(result.getOrganization());
        tvTrainaddress.setText(result.getTrainAddress());
        tvPerson.setText(result.getLinkPerson());
        tvPhone.setText(result.getLinkPhone());
        tvGoldTeacher.setText(result.getGoldTeacherName());
        tvLevel.setText(result.getDanceLevel());
        String danceType = result.getDanceType();
        tvType.setText(danceType);

        if (isEvaluate != null && isEvaluate.equals("1")) {
            String evaluateLevel = result.getEvaluateLevel();
            // Server scores use the 10-point scale, so "7" becomes 3.5 stars. The score label
            // shows the server string unchanged.
            simpleRatingBar.setRating(Float.parseFloat(evaluateLevel) / 2f);
            tvSorce.setText(evaluateLevel + "分");

            String trainSiteEvaluateLevel = result.getTrainSiteEvaluateLevel();
            simpleRatingBarOrga.setRating(Float.parseFloat(trainSiteEvaluateLevel) / 2f);
            tvSorceOrga.setText(trainSiteEvaluateLevel + "分");

            String evaluateContent = result.getEvaluateContent();
            // An empty stored comment hides both its title and its text with GONE, so no empty
            // block takes up space.
            if (MyUtils.isStringEmpty(evaluateContent)) {
                tvCommentTitle.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);

            } else {
                tvCommentTitle.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                tvComment.setText(evaluateContent);
            }

            String trainSiteEvaluateContent = result.getTrainSiteEvaluateContent();

            // Applies the same hide-or-show rule to the site comment.
            if (MyUtils.isStringEmpty(trainSiteEvaluateContent)) {
                tvCommentTitleOrga.setVisibility(View.GONE);
                tvCommentOrga.setVisibility(View.GONE);

            } else {
                tvCommentTitleOrga.setVisibility(View.VISIBLE);
                tvCommentOrga.setVisibility(View.VISIBLE);
                tvCommentOrga.setText(trainSiteEvaluateContent);

            }

        }
    }


    /**
     * Dispatches the two registered clicks. The commit case submits only when isEvaluate is null
     * or "0".
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                if (isEvaluate == null || isEvaluate.equals("0")) {
                    commit();
                }

                break;
            case R.id.ll_back:
                // Closes the screen through ActivityManagerUtils rather than calling finish
                // directly.
                ActivityManagerUtils.getInstance().finishActivity(this);

                break;
        }
    }

    /**
     * Sends both scores as whole-number strings, using the same "0" pattern as the labels,
     * together with the trimmed text of both comment boxes. Empty comments are still sent, as
     * empty strings.
     */
    private void commit() {
        DecimalFormat df = new DecimalFormat("0");
        String comment = etComment.getText().toString().trim();
        String commentOrga = etCommentOrga.getText().toString().trim();
        HashMap<String, String> param = new HashMap<>();
        param.put("number", number);
        // For example, after 4 teacher stars rating is 8.0 and is sent as "8". If the stars were
        // never touched, "10" is sent.
        param.put("evaluateLevel", df.format(rating));
        param.put("evaluateContent", comment);
        param.put("trainSiteEvaluateLevel", df.format(ratingOrga));
        param.put("trainSiteEvaluateContent", commentOrga);

        BaseHttpUtils.post(TeacherEvaluateDetailActivity.this, "https://203.0.113.1/jkt-api/teacherEvaluateGoldTeacher", param, true, new HttpCallBack() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // optString defaults a missing "code" to "1", so a response without a code
                    // counts as a failure.
                    if (object.optString("code", "1").equals("0")) {
                        ToastUtils.showToast("评价成功");
                        // The EventBus message is posted before the activity closes, so
                        // subscribers can react to the new evaluation.
                        MessageEvent messageEvent = MessageEvent.getInstance("评价成功");
                        EventBus.getDefault().post(messageEvent);
                        ActivityManagerUtils.getInstance().finishActivity(TeacherEvaluateDetailActivity.this);
                    } else {
                        // The failure toast appends the server's "message" text, which is empty
                        // when that key is absent.
                        ToastUtils.showToast("评价失败 " + object.optString("message"));
                    }

                } catch (JSONException e) {
                    // A response that is not valid JSON lands here. It shows a retry toast and
                    // keeps the screen open with the user's input.
                    ToastUtils.showToast("评价失败，请重试");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {

            }
        });

    }
}
