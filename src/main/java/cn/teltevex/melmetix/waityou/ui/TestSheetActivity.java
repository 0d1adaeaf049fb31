/*
 * Shows an answer sheet for a list of test questions passed in the Intent, then either jumps back
 * to one question or submits all answers. getIntentData must run before findView, because findView
 * reads the three type lists it fills. Tapping a number in a grid returns that question's ID to
 * the caller. Submitting builds one request entry per question, with its attachments, and sends it
 * through SaveAnswer. The outcome is shown in a dialog or toast; dialogs end the screen with
 * RESULT_OK and flags in the result Intent.
 */
package cn.teltevex.melmetix.waityou.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.NumberAdapter;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.dengnizuoti.api.SaveAnswer;
import melmetix.dengnizuoti.entity.XszdjgfjList_sub;
import melmetix.dengnizuoti.entity.XszdxxList_sub;

public class TestSheetActivity extends AFBaseActivity {
	/**
	 * Read from the "testQuestionList" extra; if absent it stays null, every section is hidden and
	 * the submit button does nothing.
	 */
	private List<TyTestQuestion2> tyTestQuestionList;
	// 活动主题ID
	private String activityTopicID;
	// 学生加入活动ID
	private String studentJoinActivityID;
	// 适用年级
	private String applicableGrade;

	/**
	 * Each list holds one PaperEntity per question of that type, in Intent order; all three stay
	 * null when no question list was passed.
	 */
	ArrayList<PaperEntity> choices;// 选择
	ArrayList<PaperEntity> blankFillings;// 填空
	ArrayList<PaperEntity> answers;// 问答

	protected NumberAdapter adapterChoice;
	protected NumberAdapter adapterBlank;
	protected NumberAdapter adapterAnswer;
	private TextView tvSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wait_test_sheet);
		getIntentData();
		findView();
	}

	@SuppressWarnings("unchecked")
	private void getIntentData() {
		tyTestQuestionList = (List<TyTestQuestion2>) getIntent().getSerializableExtra("testQuestionList");
		activityTopicID = getIntent().getStringExtra("activityTopicID");
		studentJoinActivityID = getIntent().getStringExtra("studentJoinActivityID");
		applicableGrade = getIntent().getStringExtra("applicableGrade");

		if (tyTestQuestionList != null) {
			choices = new ArrayList<PaperEntity>();
			blankFillings = new ArrayList<PaperEntity>();
			answers = new ArrayList<PaperEntity>();
			for (int i = 0; i < tyTestQuestionList.size(); i++) {
				TyTestQuestion2 testQuestion2 = tyTestQuestionList.get(i);
				PaperEntity entity = new PaperEntity();
				entity.id = testQuestion2.getTestQuestionID();
				entity.number = testQuestion2.getTestQuestionNum();
				// 学生是否已经回答此问题
				if (testQuestion2.getTyStudentAnswerAttachmentList() == null
						|| testQuestion2.getTyStudentAnswerAttachmentList().size() == 0) {
					// The flag is a string, not a boolean; a null or empty attachment list both
					// count as unanswered here.
					entity.isAnswerEmpty = "true";
				} else {
					entity.isAnswerEmpty = "false";
				}
				// A question whose type is null or not "01", "02" or "03" appears in no grid, but
				// it is still sent on submit, since that loop walks the full question list.
				if (testQuestion2.getTestQuestionType() != null
						&& testQuestion2.getTestQuestionType().equals("01")) {// 选择
					choices.add(entity);
				} else if (testQuestion2.getTestQuestionType() != null
						&& testQuestion2.getTestQuestionType().equals("02")) {// 填空
					blankFillings.add(entity);
				} else if (testQuestion2.getTestQuestionType() != null
						&& testQuestion2.getTestQuestionType().equals("03")) {// 问答
					answers.add(entity);
				}
			}
		}

	}

	private void findView() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		LinearLayout llyChoice = (LinearLayout) findViewById(R.id.llyChoice);
		LinearLayout llyBlankFilling = (LinearLayout) findViewById(R.id.llyBlankFilling);
		LinearLayout llyAnswer = (LinearLayout) findViewById(R.id.llyAnswer);

		GridView gvChoice = (GridView) findViewById(R.id.gvChoice);
		GridView gvBlankFilling = (GridView) findViewById(R.id.gvBlankFilling);
		GridView gvAnswer = (GridView) findViewById(R.id.gvAnswer);

		// One listener serves all three grids and tells them apart by the grid's view ID.
		gvChoice.setOnItemClickListener(itemClickListener);
		gvBlankFilling.setOnItemClickListener(itemClickListener);
		gvAnswer.setOnItemClickListener(itemClickListener);

		// 设置 每个拆分的结果列表
		if (choices == null || choices.size() == 0) {
			// An empty or null list hides the whole section and leaves its adapter null; a hidden
			// grid has no items to tap, so the listener never reads that null adapter.
			llyChoice.setVisibility(View.GONE);
		} else {
			llyChoice.setVisibility(View.VISIBLE);
			adapterChoice = new NumberAdapter(this, choices);
			gvChoice.setAdapter(adapterChoice);
		}
		if (blankFillings == null || blankFillings.size() == 0) {
			llyBlankFilling.setVisibility(View.GONE);
		} else {
			llyBlankFilling.setVisibility(View.VISIBLE);
			adapterBlank = new NumberAdapter(this, blankFillings);
			gvBlankFilling.setAdapter(adapterBlank);
		}
		if (answers == null || answers.size() == 0) {
			llyAnswer.setVisibility(View.GONE);
		} else {
			llyAnswer.setVisibility(View.VISIBLE);
			adapterAnswer = new NumberAdapter(this, answers);
			gvAnswer.setAdapter(adapterAnswer);
		}

		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a question list, tapping submit does nothing.
				if (tyTestQuestionList != null) {// 检查提交的问答是否有未回答的
					boolean isEmptyStudentAnswer = false;
					// Declared final because the confirm button's listener captures it and submits
					// it later.
					final ArrayList<XszdxxList_sub> xszdxxList = new ArrayList<XszdxxList_sub>();
					for (int i = 0; i < tyTestQuestionList.size(); i++) {
						TyTestQuestion2 testQuestion2 = tyTestQuestionList.get(i);
						XszdxxList_sub xszdxxList_sub = new XszdxxList_sub();
						ArrayList<XszdjgfjList_sub> xszdjgfjList = new ArrayList<XszdjgfjList_sub>();
						// Only a null attachment list sets the unanswered flag; an empty list is
						// sent with zero attachments and no prompt, although the grid marks it
						// unanswered.
						if (testQuestion2.getTyStudentAnswerAttachmentList() != null) {
							for (int j = 0; j < testQuestion2.getTyStudentAnswerAttachmentList().size(); j++) {
								TyQuestionAttachment tyQuestionAttachment = testQuestion2.getTyStudentAnswerAttachmentList().get(j);
								XszdjgfjList_sub xszdjgfjList_sub = new XszdjgfjList_sub();
								// Field-by-field copy: order, size, format, path as ID, type and
								// logical name of each attachment go into the request item.
								xszdjgfjList_sub.set_sx(tyQuestionAttachment.getOrder());
								xszdjgfjList_sub.set_wjdx(tyQuestionAttachment.getFileSize());
								xszdjgfjList_sub.set_wjgs(tyQuestionAttachment.getFileFormat());
								xszdjgfjList_sub.set_wjid(tyQuestionAttachment.getFilePath());
								xszdjgfjList_sub.set_wjlx(tyQuestionAttachment.getFileType());
								xszdjgfjList_sub.set_wjmc(tyQuestionAttachment.getLogicalName());
								xszdjgfjList.add(xszdjgfjList_sub);
							}
						} else {
							isEmptyStudentAnswer = true;
						}
						// The question number becomes the entry's order, so entries keep the
						// number shown in the grid.
						xszdxxList_sub.set_sx(testQuestion2.getTestQuestionNum());
						xszdxxList_sub.set_tmlx(testQuestion2.getTestQuestionType());
						xszdxxList_sub.set_stid(testQuestion2.getTestQuestionID());
						xszdxxList_sub.set_xszdjgfjList(xszdjgfjList);
						xszdxxList.add(xszdxxList_sub);
					}

					// When some answer is missing, the user must confirm before sending;
					// cancelling only closes the dialog and leaves the button enabled.
					if (isEmptyStudentAnswer) {
						AlertDialog.Builder builder = new AlertDialog.Builder(TestSheetActivity.this);
						builder.setTitle("提示");
						builder.setMessage("还有试题未答完，是否继续提交?");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								// The button is disabled before sending so repeated taps cannot
								// send twice; both SaveAnswer callbacks enable it again.
								tvSubmit.setEnabled(false);
								saveAnswer(xszdxxList);
							}
						});
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					} else {
						tvSubmit.setEnabled(false);
						saveAnswer(xszdxxList);
					}
				}
			}
		});
	}

	/**
	 * 提交答案
	 * 
	 * @param xszdxxList
	 */
	private void saveAnswer(ArrayList<XszdxxList_sub> xszdxxList) {
		// The request carries the topic ID, grade, current login ID and the per-question list
		// built by the submit handler.
		SaveAnswer.InParam inParam = new SaveAnswer.InParam();
		inParam.set_hdztid(activityTopicID);
		inParam.set_synj(applicableGrade);
		inParam.set_xsloginid(UserManagerUtil.getloginID());
		inParam.set_xszdxxList(xszdxxList);
		SaveAnswer.execute(inParam, new SaveAnswer.ResultListener() {

			@Override
			public void onError(String message) {
				// The error text from the callback is not used; the message is looked up with an
				// empty code instead.
				String msg = MelmeTixMsgCodeUtil.getMsgDetail(TestSheetActivity.this, "");
				Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
				tvSubmit.setEnabled(true);
			}

			@Override
			public void onSuccess(SaveAnswer.OutParam outParam) {
				tvSubmit.setEnabled(true);
				// Success needs a non-null result whose flag is exactly the string "true";
				// anything else goes to the failure branch.
				if (outParam != null && outParam.get_isSuccess() != null && outParam.get_isSuccess().equals("true")) {// 提交成功
					Intent returnIntent = new Intent();
					returnIntent.putExtra("isFinishAnswerActivity", true);
					showDialog("提交成功！谢谢你的参与哦~活动结束后请及时关注评阅结果~视频讲解~巩固练习哦", returnIntent);
				} else {// 提交失败返回信息
					// With no result, the detail is looked up with an empty code, the same as in
					// onError.
					String msg = MelmeTixMsgCodeUtil.getMsgDetail(TestSheetActivity.this, outParam == null ? "" : outParam.get_msgCode());
					if (outParam != null && !TextUtils.isEmpty(outParam.get_msgCode())) {
						// dnlzt_0004 活动已下线
						if (outParam.get_msgCode().equals("dnlzt_0004")) {
							Intent intent = new Intent();
							intent.putExtra("activityStop", true);
							intent.putExtra("isFinishAnswerActivity", true);
							showDialog(msg, intent);
						}
						// dnlzt_0005 超过最大提交人数
						else if (outParam.get_msgCode().equals("dnlzt_0005")) {
							// Maximum number of submitters reached: the caller gets moreThanPeople
							// plus the finish flag.
							Intent intent = new Intent();
							intent.putExtra("moreThanPeople", true);
							intent.putExtra("isFinishAnswerActivity", true);
							showDialog(msg, intent);
						}
						else if (outParam.get_msgCode().equals("dnlzt_0006")) {// 已经提交过答案
							// Answers already submitted: treated like success, only the finish
							// flag is returned.
							Intent returnIntent = new Intent();
							returnIntent.putExtra("isFinishAnswerActivity", true);
							showDialog(msg, returnIntent);
						} else {
							// Any other code only shows a toast and the screen stays open, so the
							// user can retry.
							Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	/**
	 * 
	 * 功能: 弹出对话框 的方法
	 * 
	 * @param showStr 要展示的文本
	 * @param returnIntent 确认后返回的结果
	 */
	private void showDialog(String showStr, final Intent returnIntent) {
		// Shared by the success and failure paths; the result Intent is only delivered when the
		// user confirms.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(showStr);
		builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The result is set just before finish so the caller reads the flags that were
				// chosen for this outcome.
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});
		// Without this, a back press or an outside tap could close the dialog and the screen would
		// stay open with no result set.
		builder.setCancelable(false);// 使dialog 在用户 不点击确认按钮值 无法隐藏
		builder.show();
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Stays null if the click comes from a view that is none of the three grids.
			PaperEntity entity = null;
			int viewId = parent.getId();
			if (viewId == R.id.gvChoice) {
				entity = adapterChoice.getItem(position);
			} else if (viewId == R.id.gvBlankFilling) {
				entity = adapterBlank.getItem(position);
			} else if (viewId == R.id.gvAnswer) {
				entity = adapterAnswer.getItem(position);
			}
			Intent returnIntent = new Intent();
			// The caller gets only questionID, with no finish flag, which tells this jump apart
			// from a submit result.
			returnIntent.putExtra("questionID", entity.id);
			setResult(RESULT_OK, returnIntent);
			finish();
		}
	};
}
