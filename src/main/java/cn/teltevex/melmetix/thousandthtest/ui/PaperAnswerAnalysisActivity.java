/*
 * Shows the analysis of a submitted paper. It fetches feedback through GetPaperFeedback for the
 * paper ID in the intent, converts stlist together with submitDate into the inherited question
 * list, and builds the question fragment from it. When the base activity reports a
 * fill-in-the-blank question the student marks as right, IamRight is called. On success the
 * question is set to correct with its full score, and the fragment's answer details are refreshed.
 * setBundle adds the intent's question ID under "testQuestionID" when one is present.
 */
package cn.teltevex.melmetix.thousandthtest.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.thousandthtest.R;
import cn.teltevex.melmetix.thousandthtest.util.ConvertQuestionUtil;

import melmetix.qianFenJianCe.api.GetPaperFeedback;
import melmetix.qianFenJianCe.api.IamRight;

public class PaperAnswerAnalysisActivity extends AFQuestionBaseActivity {

	private String paperID;
	private String questionID;
	private String title;
	/**
	 * Only passed through to ConvertQuestionUtil with the question list.
	 */
	private String submitDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_paper_result_analysis2);

		// Intent data is read before initView, which uses title, and before getFeedBack, which
		// sends paperID.
		getIntentData();
		initView();
		getFeedBack();

	}

	private void getIntentData() {
		paperID = getIntent().getStringExtra("paperID");
		questionID = getIntent().getStringExtra("questionID");
		title = getIntent().getStringExtra("title");
		submitDate = getIntent().getStringExtra("submitDate");
	}

	private void initView() {
		// 使用toolbar作为actionbar
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tv_page = (TextView) findViewById(R.id.tv_page);
		if (!TextUtils.isEmpty(title)) {
			tvTitle.setText(title);
		}
	}

	// 获取试卷解析接口
	private void getFeedBack() {
		GetPaperFeedback.InParam inParam = new GetPaperFeedback.InParam();
		inParam.set_loginid(UserManagerUtil.getloginID());
		inParam.set_id(paperID);
		GetPaperFeedback.execute(inParam,
				new GetPaperFeedback.ResultListener() {

					@Override
					public void onSuccess(GetPaperFeedback.OutParam outParam) {
						// Success is decided only by isSuccess equalling "true" exactly.
						if (outParam != null
								&& outParam.get_isSuccess() != null
								&& outParam.get_isSuccess().equals("true")) {
							// The list is assigned before initTestQuestionFragment, which is
							// called right after.
							tyTestQuestionList = ConvertQuestionUtil
									.getPaperAnswerAnalysis(outParam
											.get_data().get_stlist(),submitDate);
							initTestQuestionFragment();
						} else {
							// On failure the server's msgCode picks the message, or an empty code
							// when outParam is null.
							String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(
									mContext, 
									(outParam == null) ? "" : outParam.get_msgCode());
							Toast.makeText(mContext, errorMsg,
									Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onQuestionFillBlankIsRight(final TyTestQuestion testQuestion) {
		// The base handling runs first, then the server is asked to confirm.
		super.onQuestionFillBlankIsRight(testQuestion);
		// 判题
		IamRight.InParam inParam = new IamRight.InParam();
		inParam.set_loginid(UserManagerUtil.getloginID());
		inParam.set_stid(testQuestion.getTestQuestionID());
		// The paper ID is sent as lssjid, linking the question to this paper.
		inParam.set_lssjid(paperID);
		IamRight.execute(inParam, new IamRight.ResultListener() {
			@Override
			public void onSuccess(IamRight.OutParam outParam) {
				if (outParam != null && outParam.get_isSuccess() != null
						&& outParam.get_isSuccess().equals("true")) {
					Logger.getLogger().d("判题正确成功");
					// The local question changes only after the server confirms. Its result
					// becomes "1" and myScore is set to the question's full score, so a question
					// worth 5 gets myScore 5.
					testQuestion.setSentenceResult("1");
					testQuestion.setMyScore(testQuestion.getTestQuestionScore());
					// 刷新明细数据
					testQuestionFragment.getTestQuestionManager()
							.refreshMyAnswerInfo(testQuestion);
				} else {
					// On failure the question keeps its earlier result and score.
					String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(
							mContext, 
							(outParam == null) ? "" : outParam.get_msgCode());
					Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			public void onError(String msg) {
				String errorMsg = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
				Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	protected void setBundle(Bundle bundle) {
		// The key is added only for a non-empty questionID; otherwise the bundle is left
		// untouched.
		if (!TextUtils.isEmpty(questionID)) {
			bundle.putString("testQuestionID", questionID);
		}
	}

}
