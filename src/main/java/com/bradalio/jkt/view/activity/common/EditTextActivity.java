/*
 * Provides a single-field text editor whose title, hint, height and line mode are chosen by the
 * "type" extra, and returns the trimmed text to the caller. onCreate reads "type" and the prefill
 * "text", configures etText for that type and places the cursor at the end. onViewClicked handles
 * back, which only finishes, and complete, which rejects empty input and applies a per-type length
 * limit before returning the text under "text" with result code 2. Both methods switch on the same
 * type string, so a new key must be added to both switches.
 */
package com.bradalio.jkt.view.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.ToastUtils;

public class EditTextActivity extends BaseActivity {

	TextView tvBack;
	TextView tvTitle;
	TextView tvComplete;
	EditText etText;
	LinearLayout llNote;
	/**
	 * Read once from the launching Intent in onCreate and reused by onViewClicked to pick the
	 * length limit.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edittext);
		tvBack = findViewById(R.id.tv_back);
		tvTitle = findViewById(R.id.tv_title);
		tvComplete = findViewById(R.id.tv_complete);
		etText = findViewById(R.id.et_text);
		llNote = findViewById(R.id.ll_note);
		// Both buttons route through onViewClicked, which dispatches on the view id.
		findViewById(R.id.tv_complete).setOnClickListener(v -> onViewClicked(v));
		findViewById(R.id.tv_back).setOnClickListener(v -> onViewClicked(v));
		type = getIntent().getStringExtra("type");
		String text = getIntent().getStringExtra("text");
		// A prefill equal to "请设置" is treated as a placeholder and not copied into the field, so
		// the box starts empty and the hint shows.
		if (!MyUtils.isStringEmpty(text) && !text.equals("请设置"))
			etText.setText(text);
		// Types not listed keep the layout's defaults. setMinHeight takes pixels, so 147 and 1000
		// are raw pixel heights, not dp.
		switch (type) {
			case "pinyin":
				etText.setMinHeight(147);
				etText.setSingleLine();
				tvTitle.setText("输入拼音");
				etText.setHint("输入姓名拼音");
				llNote.setVisibility(View.VISIBLE);
				break;
			case "name":
				etText.setMinHeight(147);
				etText.setSingleLine();
				tvTitle.setText("设置姓名");
				etText.setHint("真实姓名");
				break;
			case "unit":
				tvTitle.setText("单位");
				etText.setSingleLine();
				etText.setHint("请准确填写单位名称");
				break;
			case "teahcer_number":
				tvTitle.setText("证书编号");
				etText.setSingleLine();
				etText.setHint("请填写证书编号");
				break;
			case "checkorga":
				tvTitle.setText("认证单位");
				etText.setSingleLine();
				etText.setHint("请准确填写认证单位名称");
				break;
			case "grade_class":
				tvTitle.setText("所属考级班");
				etText.setSingleLine();
				etText.setHint("请填写所属考级班");
				break;
			case "dancetype":
				tvTitle.setText("舞种");
				etText.setSingleLine();
				etText.setHint("请填写舞种");
				break;
			// Unlike "teahcer_number", which shows the same title, this case also forces a plain
			// text input type.
			case "number":
				tvTitle.setText("证书编号");
				etText.setSingleLine();
				etText.setInputType(InputType.TYPE_CLASS_TEXT);
				etText.setHint("请填写证书编号");
				break;
			case "street":
				etText.setMinHeight(147);
				tvTitle.setText("详细地址");
				etText.setHint("请输入详细地址");
				break;
			case "membernum":
				etText.setMinHeight(147);
				tvTitle.setText("注册编号");
				etText.setSingleLine();
				etText.setHint("请填写准确的注册教师证编号");
				break;
			case "baoxian":
				tvTitle.setText("意外伤害保险单号");
				etText.setMinHeight(147);
				etText.setSingleLine();
				etText.setHint("请填写意外伤害保险单号");
				break;
			case "cardid":
				tvTitle.setText("证件号码");
				etText.setMinHeight(147);
				etText.setSingleLine();
				etText.setHint("请输入证件号码");
				break;
			// Gets the tallest field of all cases, matching the 200-character limit that
			// onViewClicked applies to vitae.
			case "vitae":
				tvTitle.setText("个人简历");
				etText.setHint("请填写个人简历");
				etText.setMinHeight(1000);
				break;
			case "orga":
				etText.setMinHeight(147);
				tvTitle.setText("单位名称");
				etText.setHint("请填写准确的承办单位名称或者考点机构名称");
				break;
			case "edu":
				tvTitle.setText("学历");
				etText.setSingleLine();
				etText.setHint("请填写学历");
				etText.setMinHeight(147);
				break;
			case "customdancetype":
				tvTitle.setText("现舞种级别");
				etText.setMinHeight(147);
				etText.setHint("请填写现舞种级别");
				break;
		}
		etText.setFocusable(true);
		etText.setFocusableInTouchMode(true);
		etText.requestFocus();
		// Moves the cursor after any prefilled text; with an empty field the length is 0, so the
		// cursor sits at the start.
		etText.setSelection(etText.getText().length());
	}

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				ActivityManagerUtils.getInstance().finishActivity(this);
				break;
			case R.id.tv_complete:
				String str = etText.getText().toString().trim();
				if (!MyUtils.isStringEmpty(str)) {
					// Limits by type are 50 characters for pinyin, street, customdancetype,
					// grade_class, orga and checkorga, 200 for vitae, and 20 for the remaining
					// listed keys; a type without a case here has no limit. length() counts UTF-16
					// units, so each Chinese character counts once. Example: a 21-character name
					// fails the 20 limit, shows a toast and returns without finishing, so the user
					// can edit and retry.
					switch (type) {
						case "pinyin":
						case "street":
						case "customdancetype":
						case "grade_class":
						case "orga":
						case "checkorga":
							if (str.length() > 50) {
								ToastUtils.showToast("不能大于50个字符");
								return;
							}
							break;
						case "vitae":
							if (str.length() > 200) {
								ToastUtils.showToast("不能大于200个字符");
								return;
							}
							break;
						case "cardid":
						case "dancetype":
						case "number":
						case "baoxian":
						case "edu":
						case "name":
						case "membernum":
						case "teahcer_number":
							if (str.length() > 20) {
								ToastUtils.showToast("不能大于20个字符");
								return;
							}
							break;
					}
					Intent intent = new Intent();
					intent.putExtra("text", str);
					// Result code 2 is used instead of RESULT_OK, so the caller has to check for 2
					// before reading the text under "text".
					setResult(2, intent);
					ActivityManagerUtils.getInstance().finishActivity(this);
				} else
					ToastUtils.showToast("请填写内容");
				break;
		}
	}

}
