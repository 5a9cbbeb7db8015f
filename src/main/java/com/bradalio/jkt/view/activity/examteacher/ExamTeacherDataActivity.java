/*
 * Loads and shows the logged-in exam teacher's profile. initData posts the stored uuid. On code
 * "0" with a non-null result, initView copies each field into its view; otherwise a toast shows
 * the server's message. A text field is only written when it is not empty, and the two numeric
 * fields only when they are non-zero, so the layout's own text stays in place for missing values.
 * The ID photo URL is kept in idPic and loaded with Glide. Tapping the photo opens
 * PhotoViewActivity with that URL, and the back row finishes the activity.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.model.ExamTeacherData;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.utils.ToastUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 类名描述：个人资料
 */
public class ExamTeacherDataActivity extends BaseActivity {
	TextView tvName;
	TextView tvGender;
	TextView tvCountry;
	TextView tvNation;
	TextView tvCardType;
	TextView tvCardId;
	TextView tvBirthday;
	TextView tvZkzy;
	TextView tvSchool;
	TextView tvEducation;
	TextView tvSxzy;
	TextView tvPhone;
	TextView tvSpjg;
	TextView tvKgzxzbh;
	TextView tvCsysgznx;
	TextView tvScgzsj;
	TextView tvGzbm;
	TextView tvStudyYears;
	TextView tvBiyeDate;
	TextView tvTjdw;
	TextView tvYxqz;
	TextView tvZyxxjl;
	TextView tvGzjl;
	ImageView ivPicture;
	TextView tvZc;
	LinearLayout llBack;
	/**
	 * Set by initView and read by onViewClicked. It stays null until a successful response
	 * arrives, so a tap before then sends a null "picture" extra.
	 */
	private String idPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examteacherdata);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvGender = (TextView) findViewById(R.id.tv_gender);
		tvCountry = (TextView) findViewById(R.id.tv_country);
		tvNation = (TextView) findViewById(R.id.tv_nation);
		tvCardType = (TextView) findViewById(R.id.tv_card_type);
		tvCardId = (TextView) findViewById(R.id.tv_cardId);
		tvBirthday = (TextView) findViewById(R.id.tv_birthday);
		tvZkzy = (TextView) findViewById(R.id.tv_zkzy);
		tvSchool = (TextView) findViewById(R.id.tv_school);
		tvEducation = (TextView) findViewById(R.id.tv_education);
		tvSxzy = (TextView) findViewById(R.id.tv_sxzy);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		tvSpjg = (TextView) findViewById(R.id.tv_spjg);
		tvKgzxzbh = (TextView) findViewById(R.id.tv_kgzxzbh);
		tvCsysgznx = (TextView) findViewById(R.id.tv_csysgznx);
		tvScgzsj = (TextView) findViewById(R.id.tv_scgzsj);
		tvGzbm = (TextView) findViewById(R.id.tv_gzbm);
		tvStudyYears = (TextView) findViewById(R.id.tv_study_years);
		tvBiyeDate = (TextView) findViewById(R.id.tv_biye_date);
		tvTjdw = (TextView) findViewById(R.id.tv_tjdw);
		tvYxqz = (TextView) findViewById(R.id.tv_yxqz);
		tvZyxxjl = (TextView) findViewById(R.id.tv_zyxxjl);
		tvGzjl = (TextView) findViewById(R.id.tv_gzjl);
		ivPicture = (ImageView) findViewById(R.id.iv_picture);
		tvZc = (TextView) findViewById(R.id.tv_zc);
		// Only the photo and the back row get listeners; both delegate to onViewClicked.
		findViewById(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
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
		initData();
	}

	private void initData() {
		// Same preference key as the class list screen, with an empty string when nothing is
		// stored.
		String uuid = (String) SPUtils.get(this, "SP_LOGIN_UUID_EXAM_TEACHER", "");
		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		BaseHttpUtils.post(this, "https://exam.example/woa-api/detailExamTeacher", map, true, new HttpCallBack() {
			@Override
			public void onError(Call call, Exception e) {}

			@Override
			public void onResponse(String response) {
				ExamTeacherData bean = new Gson().fromJson(response, ExamTeacherData.class);
				// A null bean or a code other than "0" shows the toast. Its suffix is the server
				// message, or empty when bean is null; code "1" with message "m" shows the prefix
				// followed by "m".
				if (null != bean && bean.getCode().equals("0")) {
					ExamTeacherData.ResultEntity result = bean.getResult();
					// Code "0" with a null result does nothing, not even a toast.
					if (null != result) {
						initView(result);
					}
				} else {
					ToastUtils.showToast("个人资料加载失败：" + (null != bean ? bean.getMessage() : ""));
				}
			}
		});
	}

	private void initView(ExamTeacherData.ResultEntity result) {
		// Each field for which MyUtils.isStringEmpty returns true is skipped, leaving whatever the
		// layout already shows in that view.
		if (!MyUtils.isStringEmpty(result.getTeacherName())) {
			tvName.setText(result.getTeacherName());
		}
		if (!MyUtils.isStringEmpty(result.getGenderName())) {
			tvGender.setText(result.getGenderName());
		}
		if (!MyUtils.isStringEmpty(result.getNationalName())) {
			tvCountry.setText(result.getNationalName());
		}
		if (!MyUtils.isStringEmpty(result.getNationName())) {
			tvNation.setText(result.getNationName());
		}
		if (!MyUtils.isStringEmpty(result.getIdTypeName())) {
			tvCardType.setText(result.getIdTypeName());
		}
		if (!MyUtils.isStringEmpty(result.getIdNum())) {
			tvCardId.setText(result.getIdNum());
		}
		if (!MyUtils.isStringEmpty(result.getBirthday())) {
			tvBirthday.setText(result.getBirthday());
		}
		if (!MyUtils.isStringEmpty(result.getDeclareSubject())) {
			tvZkzy.setText(result.getDeclareSubject());
		}
		if (!MyUtils.isStringEmpty(result.getGraduateSchool())) {
			tvSchool.setText(result.getGraduateSchool());
		}
		if (!MyUtils.isStringEmpty(result.getEducationName())) {
			tvEducation.setText(result.getEducationName());
		}
		if (!MyUtils.isStringEmpty(result.getStudySubject())) {
			tvSxzy.setText(result.getStudySubject());
		}
		if (!MyUtils.isStringEmpty(result.getTelphone())) {
			tvPhone.setText(result.getTelphone());
		}
		if (!MyUtils.isStringEmpty(result.getEmployOrg())) {
			tvSpjg.setText(result.getEmployOrg());
		}
		if (!MyUtils.isStringEmpty(result.getTeacherCardNum())) {
			tvKgzxzbh.setText(result.getTeacherCardNum());
		}
		// Zero counts as missing here: a work-years value of 0 leaves the default text, while 5
		// becomes "5" through string concatenation.
		if (0 != result.getWorkYears()) {
			tvCsysgznx.setText(result.getWorkYears() + "");
		}
		if (!MyUtils.isStringEmpty(result.getWorkTitle())) {
			tvZc.setText(result.getWorkTitle());
		}
		if (!MyUtils.isStringEmpty(result.getFirstWorkDate())) {
			tvScgzsj.setText(result.getFirstWorkDate());
		}
		if (!MyUtils.isStringEmpty(result.getWorkDeparment())) {
			tvGzbm.setText(result.getWorkDeparment());
		}
		// Study years follow the same rule: zero is skipped, and any other value is shown as its
		// decimal text.
		if (0 != result.getStudyYears()) {
			tvStudyYears.setText(result.getStudyYears() + "");
		}
		if (!MyUtils.isStringEmpty(result.getGraduateDate())) {
			tvBiyeDate.setText(result.getGraduateDate());
		}
		if (!MyUtils.isStringEmpty(result.getBelongOrgName())) {
			tvTjdw.setText(result.getBelongOrgName());
		}
		if (!MyUtils.isStringEmpty(result.getIdEffectiveDateEnd())) {
			tvYxqz.setText(result.getIdEffectiveDateEnd());
		}
		if (!MyUtils.isStringEmpty(result.getStudyResume())) {
			tvZyxxjl.setText(result.getStudyResume());
		}
		if (!MyUtils.isStringEmpty(result.getWorkResume())) {
			tvGzjl.setText(result.getWorkResume());
		}
		// idPic is overwritten even when empty, so it always reflects the latest response.
		idPic = result.getIdPic();
		if (!MyUtils.isStringEmpty(idPic)) {
			// The placeholder drawable shows while Glide loads the image; an empty URL skips
			// loading and keeps the layout's image.
			Glide.with(this).load(idPic).apply(new RequestOptions().placeholder(R.drawable.image_loading_shape)).into(ivPicture);
		}
	}


	/**
	 * Dispatches on the clicked view's id; other ids are ignored.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_picture:
				Intent intent = new Intent(this, PhotoViewActivity.class);
				// The photo screen receives the URL under the "picture" key.
				intent.putExtra("picture", idPic);
				startActivity(intent);
				break;

			case R.id.ll_back:
				ActivityManagerUtils.getInstance().finishActivity(this);
				break;
		}
	}
}
