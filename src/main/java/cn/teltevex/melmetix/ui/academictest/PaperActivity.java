/*
 * Shows a paper's questions for answering, with a title bar, an answer-sheet button, a draft-paper
 * toggle and a favourite button. The answer sheet is TestSheetActivity, opened for a result with
 * the fragment's current question list; its "finish" reply either closes the paper with
 * submitState true or is handed to turnPage. Each page change sets the favourite icon from the
 * current question's isCollection flag, and a tap sends the opposite state to StoreTest, changing
 * flag and icon only after the server agrees. Pressing back asks for confirmation when any saved
 * answer exists and otherwise closes at once.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.StoreTest;

/**
 * 展示试卷的答题界面
 */
public class PaperActivity extends AFQuestionBaseActivity{
	private String id;
	private String version;
	private ImageView ivNav;
	private ImageView ivStore;
	private ImageView ivDraft;
	/**
	 * These three lists are read only by backDialog, which looks up answers for their entries
	 * under type codes "01", "02" and "03".
	 */
	private ArrayList<TestSheetBase.Entity> choices = new ArrayList<TestSheetBase.Entity>();
	private ArrayList<TestSheetBase.Entity> blankFillings = new ArrayList<TestSheetBase.Entity>();
	private ArrayList<TestSheetBase.Entity> answers = new ArrayList<TestSheetBase.Entity>();
	private Toolbar toolbar;
	protected String title;
	protected TyTitleView tyTitleView;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support_answer_question);
		// initIntentData must precede initView, which writes title into tvTitle.
		initIntentData();
		initView();
		initTestQuestionFragment();
	}
	/**
	 * 获取上个界面传过来的数据
	 */
	private void initIntentData(){
		tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
		id = getIntent().getStringExtra("id");
		version = getIntent().getStringExtra("version");
		// The title comes from the "name" extra and is sent on under "name" when the answer sheet
		// is opened.
		title = getIntent().getStringExtra("name");
	}
	/**
	 * 初始化视图
	 */
	private void initView(){
	   toolbar = (Toolbar) findViewById(R.id.toolbar);
	   setSupportActionBar(toolbar);
	    ActionBar actionBar = getSupportActionBar();
	    if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);//草稿纸
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tvTitle.setText(title);
		ivNav= (ImageView) findViewById(R.id.ivNav);
        ivDraft=(ImageView)findViewById(R.id.ivDraft);
        rlDraftPaperLayout=(RelativeLayout)findViewById(R.id.rlDraftPaperLayout);
        ivStore=(ImageView)findViewById(R.id.ivStore);
        tvTitle.setOnClickListener(clickListener);
        ivNav.setOnClickListener(clickListener);
        ivDraft.setOnClickListener(clickListener);
		ivStore.setOnClickListener(clickListener);
		tyTitleView= new TyTitleView(this);
	}
	/**
	 * 点击事件监听
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				// 试卷名
				case R.id.tvTitle:
					tyTitleView.showTitleView(title,toolbar);
					break;
				// 答题卡
				case R.id.ivNav:
					Intent intent = new Intent(PaperActivity.this, TestSheetActivity.class);
					Bundle bundle = new Bundle();
					// The sheet receives the fragment's current list rather than the one passed in
					// at launch, plus id, name and version; request code 302 routes its reply to
					// the matching case in onActivityResult.
					bundle.putSerializable("testQuestionList", (Serializable) testQuestionFragment.getTyTestQuestionList());
					bundle.putString("id", id);
					bundle.putString("name", title);
					bundle.putString("version", version);
					intent.putExtras(bundle);
					startActivityForResult(intent, 302);
					break;
				case R.id.ivDraft:
					// 草稿纸
					toggleDraft();
					break;
				case R.id.ivStore:
					// 收藏
					storeTest();
					break;
			}
		}
	};

	/**
	 * 从下一个界面回传
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base onActivityResult is not called; replies to 302 are handled here and every other
		// request code goes to the question fragment.
		switch (requestCode){
			case 302:
				// resultCode is not checked for 302: a "finish" extra of "true" ends the paper,
				// any other non-null value is passed to turnPage, and a missing one does nothing.
				if (data != null) {
					String isFinish = data.getExtras().getString("finish");
					if (isFinish != null){
						if (isFinish.equals("true")){
							Intent intent = new Intent();
							// RESULT_OK with submitState true matches the key and result code that
							// ChapterDirectoryActivity tests before rebuilding its directory.
							intent.putExtra("submitState", true);
							setResult(RESULT_OK, intent);
							finish();
						}else {
							turnPage(isFinish);
						}
					}
				}
				break;
			default:
				testQuestionFragment.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}
	/**
	 * 页面滑动监听
	 */
	@Override
	protected void onQuestionPageSelected() {
		super.onQuestionPageSelected();
		TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
		// Without a current question, or with a null or empty ID, the icon is reset to the
		// unstarred state so it never keeps a previous question's flag.
		if (null != testQuestion && null != testQuestion.getTestQuestionID() && !testQuestion.getTestQuestionID().isEmpty()){
			boolean store = testQuestion.isCollection();
			if (store){
				ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
			}else {
				ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
			}
		}else{
			Logger.getLogger().e("当前试题数据错误");
			ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
		}
	}
	/**
	 * 收藏/取消收藏
	 */
	private void storeTest() {
		final TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
		// Nothing is sent for a question without an ID; that case is only logged.
		if (null != testQuestion && null != testQuestion.getTestQuestionID() && !testQuestion.getTestQuestionID().isEmpty()){
            StoreTest.InParam inParam = new StoreTest.InParam();
            inParam.set_stid(testQuestion.getTestQuestionID());
            inParam.set_loginid(UserManagerUtil.getloginID());
            // change is the opposite of the current flag and is final so the callback can read it:
            // a starred question sends "false" and, on success, gets icon_store and
            // setCollection(false). On an error or a failed reply neither flag nor icon changes.
            final String change;
            if (testQuestion.isCollection()) {
                change = "false";
            } else {
                change = "true";
            }
            inParam.set_isSc(change);
			StoreTest.execute(inParam, new StoreTest.ResultListener() {
				@Override
				public void onError(String message) {
					Logger.getLogger().e("请求失败："+message);
					Toast.makeText(PaperActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onSuccess(StoreTest.OutParam outParam) {
					if (outParam != null && outParam.get_isSuccess().equals("true")) {
						Logger.getLogger().d("收藏/取消收藏试题成功");
						if (change.equals("true")){
							ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
							testQuestion.setCollection(true);
							Toast.makeText(PaperActivity.this, R.string.Collection_successful, Toast.LENGTH_SHORT).show();
						}else {
							ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
							testQuestion.setCollection(false);
							Toast.makeText(PaperActivity.this, R.string.Cancel_collection_successful, Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(PaperActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			Logger.getLogger().e("当前试题数据错误");
		}
	}
	/**
	 * 退出时若已有作答则弹出确认对话框，否则直接退出
	 */
	private void backDialog(){
		// isEmpty stays true only if no question on screen and no entry in any of the three lists
		// has a non-empty saved answer. Once an answer is found, the later scans are skipped.
		boolean isEmpty = true;
		// The answers given here are held by the questions, as the answer sheet reads them.
		for (TyTestQuestion testQuestion : testQuestionFragment.getTyTestQuestionList()) {
			// TextUtils.isEmpty counts null and "" alike as unanswered.
			if (testQuestion != null && testQuestion.getTyQuestionStudentAnswer() != null
					&& !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
				isEmpty = false;
				break;
			}
		}
		// Unlike the two scans after it, this loop has no isEmpty check, so it runs even when an
		// answer was already found above.
		for (TestSheetBase.Entity entity : choices) {
			String answer = TestQuestionManager.getInstance().getXTPJAnswer("01",entity.id);
			if (null != answer && !answer.isEmpty()){
				isEmpty = false;
				break;
			}
		}
		if (isEmpty) {
			for (TestSheetBase.Entity entity : blankFillings) {
				String answer = TestQuestionManager.getInstance().getXTPJAnswer("02",entity.id);
				if (null != answer && !answer.isEmpty()){
					isEmpty = false;
					break;
				}
			}
		}
		if (isEmpty) {
			for (TestSheetBase.Entity entity : answers) {
				String answer = TestQuestionManager.getInstance().getXTPJAnswer("03",entity.id);
				if (null != answer && !answer.isEmpty()){
					isEmpty = false;
					break;
				}
			}
		}
		// With any answer found the user must confirm: the positive button closes the paper, the
		// negative one only dismisses the dialog and stays.
		if (!isEmpty) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("退出后当前答题结果将丢失，是否继续退出?");
			builder.setIcon(R.drawable.icon_my_question);
	        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	                finish();
	            }
	        });
	        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	                dialog.dismiss();
	            }
	        });
	        builder.create().show();
		}else{
			// Nothing answered, so the paper closes without asking.
			finish();
		}
	}
	/**
	 * 返回事件
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; backDialog decides whether finish runs.
		backDialog();
	}

	@Override
	protected void onDestroy() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		super.onDestroy();
	}
}
