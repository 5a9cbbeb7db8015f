/*
 * An exam teacher enters pass or fail results for one sitting, one group at a time. onCreate reads
 * the sitting and site ids, then fetches the groups. initGroupView lists them and loads the first
 * group's students through initData, and initStudentView fills the teacher and student lists. The
 * Next button checks every student and builds one encoded string, which saveResult posts;
 * toNextGroup then marks the group saved and loads the next one. After the last group it sends the
 * teacher back to any unsaved group, or closes. groupList, groupIndex and studentList are shared
 * across all these steps.
 */
package com.bradalio.jkt.view.activity.examteacher;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.bradalio.jkt.R;
import com.bradalio.jkt.base.BaseActivity;
import com.bradalio.jkt.custom.HttpCallBack;
import com.bradalio.jkt.custom.PromptBoxDialog;
import com.bradalio.jkt.model.GroupListBean;
import com.bradalio.jkt.model.StudentGroupListBean;
import com.bradalio.jkt.utils.ActivityManagerUtils;
import com.bradalio.jkt.utils.BaseHttpUtils;
import com.bradalio.jkt.utils.MyUtils;
import com.bradalio.jkt.utils.SPUtils;
import com.bradalio.jkt.view.activity.common.PhotoViewActivity;
import com.bradalio.jkt.view.adapter.ExamTeacherStudentListNewAdapter;
import com.bradalio.jkt.view.adapter.ExamTeacherTeacherListAdapter;
import com.bradalio.jkt.view.adapter.StudentGroupListAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考官按分组录入考生成绩Activity
 */
public class ExamTeacherSetResultActivity extends BaseActivity {

	/**
	 * findViewById binds these views in onCreate, after the layout is chosen; they are null before
	 * that.
	 */
	LinearLayout llBack;       // 返回按钮
	TextView tvNext;   // 下一个
	RecyclerView rlGroupName;     // 分组名称列表
	RecyclerView rlList;
	TextView tvLevel;
	TextView tvNumber;
	ImageView ivIconRight;
	RecyclerView rlTeacherList; // 老师列表

	/**
	 * Picks the layout and sets the student grid to two columns on a pad or one on a phone.
	 */
	private boolean isPad;

	private String sitNumber;   // 场次
	private String siteId;      // 考试Id
	/**
	 * Index into groupList of the group on screen. A group tap or toNextGroup changes it, and
	 * initStudentView reads it to label the Next button.
	 */
	private int groupIndex = 0;
	/**
	 * Kept as a field so toNextGroup can move the highlighted group.
	 */
	private StudentGroupListAdapter studentGroupListAdapter;
	private List<GroupListBean.ResultEntity> groupList;     // 分组名称集合
	/**
	 * Replaced each time a group loads. The adapter callbacks write results into its entries, and
	 * the Next handler reads them back; a load error sets it to null so Next saves nothing.
	 */
	private List<StudentGroupListBean.ResultEntity.StudentListEntity> studentList;     // 学生集合

	private PromptBoxDialog promptBoxDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below.
		isPad = MyUtils.isPad(this);
		if (isPad) { // 判断设备是否是平板
			setContentView(R.layout.activity_examteacher_setresult);
		} else {
			setContentView(R.layout.activity_examteacher_setresult_phone);
		}
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		tvNext = (TextView) findViewById(R.id.tv_next);
		rlGroupName = (RecyclerView) findViewById(R.id.rl_group_name);
		rlList = (RecyclerView) findViewById(R.id.rl_list);
		tvLevel = (TextView) findViewById(R.id.tv_level);
		tvNumber = (TextView) findViewById(R.id.tv_number);
		ivIconRight = (ImageView) findViewById(R.id.iv_icon_right);
		rlTeacherList = (RecyclerView) findViewById(R.id.rl_teacher_list);
		llBack.setOnClickListener(this::onViewClicked);
		tvNext.setOnClickListener(this::onViewClicked);
		promptBoxDialog = new PromptBoxDialog(this);

		Intent intent = getIntent();
		// Both values go with every group and student request unchanged.
		sitNumber = intent.getStringExtra("sitNumber");
		siteId = intent.getStringExtra("siteId");

		// 获取列表
		getGroupList();
	}

	// 获取列表
	private void getGroupList() {
		// Login uuid stored under the exam-teacher key; all three requests send it.
		String uuid = (String) SPUtils.get(ExamTeacherSetResultActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");

		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		map.put("sitNumber", sitNumber);
		map.put("gradeSiteId", siteId);

		BaseHttpUtils.post(ExamTeacherSetResultActivity.this, "https://exam.example/woa-api/examClassGroupCount", map, true, new HttpCallBack() {

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				GroupListBean groupListBean = gson.fromJson(response, GroupListBean.class);
				// A code of "0" means success; groupList is set only in that case.
				if (groupListBean != null && groupListBean.getCode().equals("0")) {
					groupList = groupListBean.getResult();

					initGroupView(groupList);
				} else {
					promptBoxDialog.setTitle("提示");
					promptBoxDialog.setContent("分组列表获取失败，请重试。" + (groupListBean != null ? groupListBean.getMessage() : ""));
					promptBoxDialog.show();
				}
			}

			// Network errors are ignored, so the screen stays empty and shows no message.
			@Override
			public void onError(Call call, Exception e) {
			}

		});
	}

	// 获取考试列表数据
	private void initData(String groupId) {
		Log.e("initData", groupIndex + "-" + groupId);
		String uuid = (String) SPUtils.get(ExamTeacherSetResultActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");

		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		map.put("sitNumber", sitNumber);
		map.put("gradeSiteId", siteId);
		map.put("groupId", groupId);

		BaseHttpUtils.post(ExamTeacherSetResultActivity.this, "https://exam.example/woa-api/examClassGroupInfoById", map, true, new HttpCallBack() {

			@Override
			public void onResponse(String response) {
				Gson gson = new Gson();
				StudentGroupListBean studentGroupListBean = gson.fromJson(response, StudentGroupListBean.class);
				if (studentGroupListBean != null && studentGroupListBean.getCode().equals("0")) {
					List<StudentGroupListBean.ResultEntity> resultEntityList = studentGroupListBean.getResult();

					// Only the first result entry is shown.
					initStudentView(resultEntityList.get(0));
				} else {
					promptBoxDialog.setTitle("提示");
					promptBoxDialog.setContent("分组列表获取失败，请重试。" + (studentGroupListBean != null ? studentGroupListBean.getMessage() : ""));
					promptBoxDialog.show();
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				// Clearing the list makes the Next handler skip saving.
				studentList = null;
				rlList.setAdapter(null);
			}

		});
	}


	// 初始化分组列表
	private void initGroupView(final List<GroupListBean.ResultEntity> groupList) {
		rlGroupName.setLayoutManager(new LinearLayoutManager(this));
		studentGroupListAdapter = new StudentGroupListAdapter(this, groupList);
		studentGroupListAdapter.setOnItemClickListener(new StudentGroupListAdapter.OnItemClickListener() {
			@Override
			public void onClick(View v, int position) {
				// Tapping a group reloads its students; results entered but not saved for the old
				// group are lost when studentList is replaced.
				groupIndex = position;
				studentGroupListAdapter.setSelectPosition(groupIndex);

				GroupListBean.ResultEntity resultEntity = groupList.get(groupIndex);
				initData(resultEntity.getGroupNo());
			}

			@Override
			public void onLongClick(View v, int position) {

			}
		});
		rlGroupName.setAdapter(studentGroupListAdapter);
		// groupIndex is 0 here, so the first group is highlighted, matching the request below.
		studentGroupListAdapter.setSelectPosition(groupIndex);

		if (groupList != null && groupList.size() > 0) {
			initData(groupList.get(0).getGroupNo());
		} else {
			promptBoxDialog.setTitle("提示");
			promptBoxDialog.setContent("获取分组失败，请返回重试。");
			promptBoxDialog.show();
		}

	}

	// 初始化学生列表
	private void initStudentView(StudentGroupListBean.ResultEntity resultEntity) {
		// Example with three groups: indices 0 and 1 show "save, start next group" and index 2
		// shows "save".
		if (groupIndex != groupList.size() - 1) {
			tvNext.setText("保存，开始下一组");
		} else {
			tvNext.setText("保存");
		}

		tvLevel.setText(resultEntity.getLevel());
		tvNumber.setText(resultEntity.getPersonCount());

		final List<StudentGroupListBean.ResultEntity.TeacherNameAndUrlEntity> teacherNameAndUrl = resultEntity.getTeacherNameAndUrl();
		if (teacherNameAndUrl != null && teacherNameAndUrl.size() > 0) {
			rlTeacherList.setVisibility(View.VISIBLE);

			// The right icon shows only when there are more than two teachers.
			if (teacherNameAndUrl.size() > 2) {
				ivIconRight.setVisibility(View.VISIBLE);
			} else {
				ivIconRight.setVisibility(View.GONE);
			}

			// This local teacher adapter is not the group-list field of the same name.
			ExamTeacherTeacherListAdapter studentGroupListAdapter = new ExamTeacherTeacherListAdapter(this, teacherNameAndUrl);
			rlTeacherList.setLayoutManager(new LinearLayoutManager(ExamTeacherSetResultActivity.this, LinearLayoutManager.HORIZONTAL, false));
			studentGroupListAdapter.setOnItemClickListener(new ExamTeacherTeacherListAdapter.OnItemClickListener() {

				@Override
				public void onClick(View v, int position) {
					// Opens the teacher's photo full screen, passing the url as the "picture"
					// extra.
					String TeacherUrl = teacherNameAndUrl.get(position).getTeacherUrl();

					Intent intent = new Intent(ExamTeacherSetResultActivity.this, PhotoViewActivity.class);
					intent.putExtra("picture", TeacherUrl);
					startActivity(intent);
				}

				@Override
				public void onLongClick(View v, int position) {
				}

			});
			rlTeacherList.setAdapter(studentGroupListAdapter);
		} else {
			rlTeacherList.setVisibility(View.GONE);
			ivIconRight.setVisibility(View.GONE);
		}

		studentList = resultEntity.getStudentList();
		if (isPad) {
			rlList.setLayoutManager(new GridLayoutManager(this, 2));
		} else {
			rlList.setLayoutManager(new GridLayoutManager(this, 1));
		}
		ExamTeacherStudentListNewAdapter examTeacherStudentListAdapter = new ExamTeacherStudentListNewAdapter(this, studentList);
		examTeacherStudentListAdapter.setOnItemClickListener(new ExamTeacherStudentListNewAdapter.OnItemClickListener() {

			@Override
			public void onClick(int position, int result, String evalText) {
				// Result 2 is the failing grade, as the save check shows. For any other result the
				// reason is reset to a single space, which that check treats as empty.
				studentList.get(position).setResult(result);
				studentList.get(position).setExamTeacherEval(evalText);

				if(result != 2){
					studentList.get(position).setExamTeacherEvalContent(" ");
				}
			}

		});
		examTeacherStudentListAdapter.setOnReasonFinishListener(new ExamTeacherStudentListNewAdapter.OnReasonFinishListener() {

			@Override
			public void onFinish(int position, String content) {
				// Stores the reason typed for a failing student.
				studentList.get(position).setExamTeacherEvalContent(content);
			}

		});
		rlList.setAdapter(examTeacherStudentListAdapter);
		rlList.setNestedScrollingEnabled(false);
	}

	/**
	 * Click handler for the back and Next views set in onCreate.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ll_back: // 返回
				ActivityManagerUtils.getInstance().finishActivity(ExamTeacherSetResultActivity.this);
				break;

			case R.id.tv_next: // 保存，下一组
				// Each student adds applyId=result|eval|content then a comma, so the string ends
				// in a comma. Example: "11=1|A| ,12=2|B|late,".
				StringBuilder applyIdsResults = new StringBuilder();
				// When no group is loaded, Next does nothing.
				if (studentList != null) {
					for (int j = 0; j < studentList.size(); j++) {
						// A student with no result stops the whole save and names that student;
						// nothing is sent.
						if (studentList.get(j).getResult() != null) {
							// A failing result needs a reason that is neither empty nor the
							// single-space placeholder.
							if (studentList.get(j).getResult() == 2) {
								String evalContent = studentList.get(j).getExamTeacherEvalContent();
								if (MyUtils.isStringEmpty(evalContent) || evalContent.equals(" ")) {
									String studentName = studentList.get(j).getStudentName();
									promptBoxDialog.setTitle("提示");
									promptBoxDialog.setContent("保存失败：" + studentName + "考生成绩不合格，请填写不合格原因。");
									promptBoxDialog.show();
									return;
								}
							}
							applyIdsResults.append(studentList.get(j).getApplyId())
									.append("=")
									.append(studentList.get(j).getResult())
									.append("|")
									.append(studentList.get(j).getExamTeacherEval())
									.append("|")
									.append(studentList.get(j).getExamTeacherEvalContent())
									.append(",");
						} else {
							String studentName = studentList.get(j).getStudentName();
							promptBoxDialog.setTitle("提示");
							promptBoxDialog.setContent("保存失败：" + studentName + "考生未打成绩。");
							promptBoxDialog.show();
							return;
						}

					}

					// Reached only when every student passed the checks.
					saveResult(applyIdsResults.toString());
				}
				break;
		}
	}

	// 保存成绩
	private void saveResult(String applyIds) {
		String uuid = (String) SPUtils.get(ExamTeacherSetResultActivity.this, "SP_LOGIN_UUID_EXAM_TEACHER", "");

		HashMap<String, String> map = new HashMap<>();
		map.put("uuid", uuid);
		// The whole group's results go in this one field.
		map.put("apply_ids_results", applyIds);

		BaseHttpUtils.post(ExamTeacherSetResultActivity.this, "https://exam.example/woa-api/examTeacherSaveResult", map, true, new HttpCallBack() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.optString("code");
					// On "0" the next group loads; otherwise the server message is shown and the
					// current group stays on screen.
					if (code.equals("0")) {
						toNextGroup();
					} else {
						String message = jsonObject.optString("message");
						promptBoxDialog.setTitle("提示");
						promptBoxDialog.setContent("本组学生成绩保存失败。" + message);
						promptBoxDialog.show();
					}
				} catch (JSONException e) {
					promptBoxDialog.setTitle("提示");
					promptBoxDialog.setContent("本组学生成绩保存失败。" + e.getMessage());
					promptBoxDialog.show();

					e.printStackTrace();
				}
			}

			// Transport errors are ignored, so the group stays unsaved with no message.
			@Override
			public void onError(Call call, Exception e) {
			}
		});
	}

	// 跳转到下一组
	private void toNextGroup() {
		// "1" marks the group saved; the final scan looks for "0".
		groupList.get(groupIndex).setResultIsSave("1"); // 组成绩保存成功后，设置该组的标志位为1
		groupIndex++;

		// The adapter is only null if the group list never loaded.
		if (studentGroupListAdapter != null) {
			studentGroupListAdapter.setSelectPosition(groupIndex);
		}

		// Example with three groups: after saving index 1, groupIndex becomes 2 and group 2 loads.
		if (groupIndex <= groupList.size() - 1) {
			initData(groupList.get(groupIndex).getGroupNo());
		} else { // 最后一组
			// The last group is left out of the scan because reaching this branch means it was
			// just saved. Example with four groups: indices 0 to 2 are checked.
			for (int i = 0; i < groupList.size() - 1; i++) {
				String resultIsSave = groupList.get(i).getResultIsSave();
				String groupNo = groupList.get(i).getGroupNo();
				if (resultIsSave.equals("0")) {
					promptBoxDialog.setTitle("提示");
					promptBoxDialog.setContent("第" + groupNo + "组成绩未保存。");
					promptBoxDialog.show();

					// Moves back to the first unsaved group so the teacher can save it; groupIndex
					// is reset to that group.
					rlGroupName.smoothScrollToPosition(i);
					studentGroupListAdapter.setSelectPosition(i);
					groupIndex = i;
					initData(groupList.get(i).getGroupNo());
					return;
				}
			}

			// Every group is saved, so the screen closes.
			ActivityManagerUtils.getInstance().finishActivity(ExamTeacherSetResultActivity.this);
		}
	}
}
