/*
 * Loads a paper's questions from the GetPaperDetail service for the paper ID in the launching
 * intent. It converts them with ConvertQuestionUtil into the inherited question list and builds
 * the base activity's question fragment from it. Toolbar buttons toggle the draft area, open
 * TestSheetActivity with the current question list, and flip the favourite state of the shown
 * question through CollectAndCancelCollect. The sheet's result either jumps to a chosen question
 * or, when no question ID comes back, opens PaperResultActivity and closes this screen. Student
 * answers are cached locally, keyed by question ID.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.util.QuestionAnswerCacheUtil;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.util.ConvertQuestionUtil;

import java.io.Serializable;

import melmetix.qianFenJianCe.api.CollectAndCancelCollect;
import melmetix.qianFenJianCe.api.GetPaperDetail;

public class PaperAnswerActivity extends AFQuestionBaseActivity {

	/**
	 * Marks the TestSheetActivity request so onActivityResult can tell it apart from requests that
	 * belong to the question fragment.
	 */
	private final static int REQUEST_OPEN_TEST_SHEET_CODE = 1000;

	/**
	 * Sent as the paper key to the detail service, the test sheet and the result screen.
	 */
	private String paperID;
	private String paperVersion;
	/**
	 * Forwarded to the test sheet only when non-empty, together with the product name.
	 */
	private String singleProductId;
	private String singleProductName;
	private ImageView ivDraft;
	private ImageView ivNav;
	private ImageView ivStore;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_answer_question);
		// Intent data is read first because findView needs title and getPaperDetail needs paperID.
		getIntentData();
		findView();
		// 获取千分检测试卷详情接口
		getPaperDetail();
	}

	private void getIntentData() {
		paperID = getIntent().getStringExtra("paperID");
		paperVersion = getIntent().getStringExtra("paperVersion");
		title = getIntent().getStringExtra("title");
		singleProductId = getIntent().getStringExtra("singleProductId");
		singleProductName = getIntent().getStringExtra("singleProductName");
	}

	private void findView() {
		// 使用toolbar作为actionbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar can return null; the built-in title is hidden so tvTitle is the only
		// title shown.
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tv_page = (TextView) findViewById(R.id.tv_page);

		// A missing or empty title leaves the layout's own text in tvTitle.
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}

		ivDraft = (ImageView) findViewById(R.id.ivDraft);
		ivNav = (ImageView) findViewById(R.id.ivNav);
		ivStore = (ImageView) findViewById(R.id.ivStore);
		ivDraft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleDraft();
			}
		});

		ivNav.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fragment exists only after the paper detail has loaded, so clicks made
				// before that do nothing.
				if (testQuestionFragment == null
						|| testQuestionFragment.getTyTestQuestionList() == null) {
					return;
				}
				Intent intent = new Intent(mContext, TestSheetActivity.class);
				Bundle bundle = new Bundle();
				// The cast requires the list returned by the fragment to be a Serializable
				// implementation.
				bundle.putSerializable("testQuestionList",
						(Serializable) testQuestionFragment
								.getTyTestQuestionList());
				intent.putExtra("paperID", paperID);
				intent.putExtra("paperVersion",
						paperVersion);
				// With an empty product ID these extras are left out entirely, not sent as empty
				// strings.
				if (!TextUtils.isEmpty(singleProductId)) {
					intent.putExtra("singleProductId",
							singleProductId);
					intent.putExtra("singleProductName",
							singleProductName);
				}
				intent.putExtras(bundle);
				// The sheet's answer comes back in onActivityResult under
				// REQUEST_OPEN_TEST_SHEET_CODE.
				startActivityForResult(intent, REQUEST_OPEN_TEST_SHEET_CODE);
			}
		});

		ivStore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 试卷尚未加载完成时不处理
				if (testQuestionFragment == null) {
					return;
				}
				// The favourite toggle always applies to the question currently shown in the
				// fragment.
				TyTestQuestion currentTestQuestion = testQuestionFragment
						.getCurrentTestQuestion();
				collectQuestion(currentTestQuestion);
			}
		});
	}

	/**
	 * Answers are cached per question ID under qianFenJianCeKey.
	 */
	@Override
	protected void onQuestionSaveLocalStudentAnswer(String questionID,
			String studentAnswer) {
		// 学生答案缓存
		QuestionAnswerCacheUtil.putQuestionAnswer(
				QuestionAnswerCacheUtil.qianFenJianCeKey, questionID, studentAnswer);
	}

	// 获取千分检测试卷详情接口
	private void getPaperDetail() {
		GetPaperDetail.InParam inParam = new GetPaperDetail.InParam();
		inParam.set_loginid(UserManagerUtil.getloginID());
		inParam.set_sjid(paperID);
		GetPaperDetail.execute(inParam,
				new GetPaperDetail.ResultListener() {

					@Override
					public void onSuccess(GetPaperDetail.OutParam outParam) {
						// Success needs isSuccess to equal "true" exactly, case-sensitive, and
						// non-null data; anything else shows the generic message.
						if (outParam != null
								&& outParam.get_isSuccess() != null
								&& outParam.get_isSuccess().equals("true")
								&& outParam.get_data() != null
								) {
							// With a null stlist the fragment is never created, so the nav and
							// store buttons stay inert.
							if(outParam.get_data().get_stlist() != null) {
								// The list must be assigned before initTestQuestionFragment is
								// called.
								tyTestQuestionList = ConvertQuestionUtil.getQuestionDetail(outParam.get_data().get_stlist());
								initTestQuestionFragment();
							}else {
								Toast.makeText(mContext, "该试卷没有试题", Toast.LENGTH_LONG).show();
							}
						} else {
							// An empty code is passed, so the message shown does not depend on
							// anything the server returned.
							String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(
									mContext, "");
							Toast.makeText(mContext, errorMsg,
									Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onError(String msg) {
						String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(
								mContext, "");
						Toast.makeText(mContext, errorMsg,
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are dropped here, including results meant for the fragment.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_OPEN_TEST_SHEET_CODE:
				if (data != null) {
					String questionID = data.getStringExtra("questionID");
					// An empty or missing questionID means the sheet asked to finish the test. The
					// result screen receives only paperID, and finish() removes this screen from
					// the back stack.
					if (TextUtils.isEmpty(questionID)) {
						// 跳转到完成检测结果页面
						Intent intent = new Intent(mContext, PaperResultActivity.class);
						intent.putExtra("paperID", paperID);
						startActivity(intent);
						finish();
					} else {
						// A non-empty ID makes the fragment jump to that question.
						testQuestionFragment.setCurrentItem(questionID);
					}
				}
				break;
			// Any other request code is passed on to the fragment's own result handling.
			default:
				testQuestionFragment.onActivityResult(requestCode, resultCode,
						data);
				break;
			}
		}
	}

	private void collectQuestion(final TyTestQuestion tyTestQuestion) {
		CollectAndCancelCollect.InParam inParam = new CollectAndCancelCollect.InParam();
		inParam.set_loginid(UserManagerUtil.getloginID());
		inParam.set_stid(tyTestQuestion.getTestQuestionID());
		// The request is the inverse of the current state. For example, isCollection true sends
		// isSc "false", which cancels the favourite.
		final boolean collect = !tyTestQuestion.isCollection();
		if (!collect)
			inParam.set_isSc("false");
		else
			inParam.set_isSc("true");
		CollectAndCancelCollect.execute(inParam,
				new CollectAndCancelCollect.ResultListener() {
					@Override
					public void onSuccess(
							CollectAndCancelCollect.OutParam outParam) {
						// The icon and the model flag change only after the server confirms with
						// data "true", so a failed request leaves both as they were.
						if (outParam != null && outParam.get_data() != null
								&& outParam.get_data().equals("true")) {
							Logger.getLogger().d("收藏/取消收藏试题成功");
							// 如果已收藏为true点击取消收藏，返回true，如果没有收藏点击收藏，返回true
							if (!collect) {
								// 取消收藏
								ivStore.setImageDrawable(getResources()
										.getDrawable(R.drawable.icon_store));
								tyTestQuestion.setCollection(false);
								// 取消收藏成功！
								Toast.makeText(mContext, "取消收藏成功",
										Toast.LENGTH_SHORT).show();
							} else {
								// 收藏
								ivStore.setImageDrawable(getResources()
										.getDrawable(R.drawable.icon_store_clicked));
								tyTestQuestion.setCollection(true);
								// 收藏成功！
								Toast.makeText(mContext, "收藏成功",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							// Failures show the server's msgCode, or an empty code when no
							// response object came back.
							String msg = MelmeTixMsgCodeUtil.getMsgDetail(mContext,
									(outParam == null) ? "" : outParam.get_msgCode());
							Toast.makeText(mContext, msg, Toast.LENGTH_SHORT)
									.show();
						}
					}

					@Override
					public void onError(String msg) {
						String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
						Toast.makeText(mContext, errorMsg,
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
