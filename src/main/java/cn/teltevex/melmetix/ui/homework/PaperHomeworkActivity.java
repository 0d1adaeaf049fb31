/*
 * Shows a homework paper as a paged question screen built on AFQuestionBaseActivity. onCreate
 * reads the intent extras, binds the toolbar icons, then requests the homework detail; on success
 * the returned question list is converted into tyTestQuestionList and the inherited question
 * fragment is initialised. Turning a page syncs the store icon with the current question's
 * collection flag, and tapping it calls the collect or cancel-collect service, updating icon and
 * flag on success. The nav icon opens TestSheetActivity for result 303, and both back and the home
 * arrow go through backDialog before closing.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.TyHomeworkTestQuestionConvertUtil;

import java.io.Serializable;
import java.util.List;

import melmetix.homework.api.CollectST;
import melmetix.homework.api.GetCancelCollectST;
import melmetix.homework.api.GetHomeworkDetail;

public class PaperHomeworkActivity extends AFQuestionBaseActivity {

    /**
     * zyID and zyType feed the detail request; title and submitID are only forwarded to the answer
     * sheet.
     */
    private String zyID, zyType, title, submitID;
    private Logger logger = Logger.getLogger();

    private ImageView ivNav;
    private ImageView ivDraft;
    private ImageView ivStore;
    /**
     * Question ID to open on. It is forced to "" when absent so that setBundle can call isEmpty
     * without a null check.
     */
    private String position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_answer_question);

        // The order matters: the request reads zyID and zyType set by initIntentData, and its
        // callback writes tvTitle, which initView binds.
        initIntentData();
        initView();
        getHomeworkDetail();

    }

    private void initIntentData() {
        Intent intent = getIntent();
        position = intent.getStringExtra("position");
        if (TextUtils.isEmpty(position)) {
            position = "";
        }
        title = intent.getStringExtra("name");
        submitID = intent.getStringExtra("submitID");
        zyType = intent.getStringExtra("zyType");
        zyID = intent.getStringExtra("id");
    }


    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The paper title is shown in tvTitle from the detail response, so the default action
            // bar title is hidden.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // rlDraftPaperLayout, tvTitle and tv_page are inherited fields that must be bound here.
        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        ivNav = (ImageView) findViewById(R.id.ivNav);
        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);
        ivStore = (ImageView) findViewById(R.id.ivStore);

        ivNav.setOnClickListener(clickListener);
        ivDraft.setOnClickListener(clickListener);
        ivStore.setOnClickListener(clickListener);
    }

    @Override
    protected void onQuestionPageSelected() {
        super.onQuestionPageSelected();
        // The current question can be missing or have an empty ID. In that case the icon falls
        // back to the unstarred drawable instead of reading a flag.
        TyTestQuestion testQuestion = testQuestionFragment.getCurrentTestQuestion();
        if (testQuestion == null || testQuestion.getTestQuestionID() == null
                || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
            ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));

        } else {
            boolean store = testQuestion.isCollection();
            if (store) {
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
            } else {
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 303 is the request code used when the nav icon opens TestSheetActivity.
        switch (requestCode) {
            case 303:
                if (data != null) {
                    // A "finish" value of "true" means the sheet ended the homework. The caller
                    // then gets RESULT_OK with submitState true and this screen closes. Any other
                    // non-null value is passed to turnPage, and a null value is ignored.
                    String isFinish = data.getExtras().getString("finish");
                    if (isFinish != null) {
                        if (isFinish.equals("true")) {
                            Intent intent = new Intent();
                            intent.putExtra("submitState", true);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            turnPage(isFinish);
                        }
                    }
                }
                break;
            default:
                // All other request codes belong to the question fragment, so they are forwarded
                // to it unchanged.
                testQuestionFragment.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivStore:
                    toggleStoreTest();
                    break;
                case R.id.ivDraft:
                    toggleDraft();
                    break;
                case R.id.ivNav:
                    if (testQuestionFragment != null) {
                        //h获取题目操作;
                        if (testQuestionFragment.getTyTestQuestionList() != null) {
                            Intent intent = new Intent(PaperHomeworkActivity.this, TestSheetActivity.class);
                            Bundle bundle = new Bundle();
                            // The list is stored in the bundle as Serializable, so its runtime
                            // class must implement Serializable or the cast throws.
                            bundle.putSerializable("testQuestionList", (Serializable) testQuestionFragment.getTyTestQuestionList());
                            // The sheet receives submitID under "id", not the homework zyID that
                            // arrived under the same key.
                            bundle.putString("id", submitID);
                            bundle.putString("name", title);
                            bundle.putString("zyType", zyType);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 303);
                        }
                    }
                default:
                    break;
            }
        }
    };

    private void getHomeworkDetail() {

        GetHomeworkDetail.InParam inParam = new GetHomeworkDetail.InParam();
        // The login ID here comes from UserManagerUtil, while the collect calls read it from
        // SPStoreUtil.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_zyid(zyID);
        inParam.set_zylx(zyType);
        GetHomeworkDetail.execute(inParam, new GetHomeworkDetail.ResultListener() {
            @Override
            public void onError(String ex) {
                logger.e("--->获取作业详情失败：" + ex);
                Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetHomeworkDetail.OutParam outParam) {
                // A null response or any isSuccess value other than "true" is treated as a
                // failure.
                if (outParam == null || !outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (outParam.get_data() != null) {
                    tvTitle.setText(outParam.get_data().get_zybt());
                    // If the question list is empty, only a toast is shown and the fragment is
                    // never created. The nav icon, store icon and backDialog then see no fragment.
                    if (outParam.get_data().get_stlist() != null && outParam.get_data().get_stlist().size() > 0) {
                        // The converted list is assigned to the inherited field before
                        // initTestQuestionFragment is called.
                        tyTestQuestionList = TyHomeworkTestQuestionConvertUtil.stxxlistSubListToTQList(outParam.get_data().get_stlist());
                        initTestQuestionFragment();
                    } else {
                        Toast.makeText(PaperHomeworkActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        // testQuestionID is added only when a start position was supplied, so the bundle has no
        // such key otherwise.
        if (!position.isEmpty()) {
            bundle.putString("testQuestionID", position);
        }

    }


    private void toggleStoreTest() {
        // Before the detail has loaded there is no fragment and so no current question; a tap is
        // then only logged.
        final TyTestQuestion testQuestion = testQuestionFragment != null ? testQuestionFragment.getCurrentTestQuestion() : null;
        if (testQuestion == null || testQuestion.getTestQuestionID() == null
                || testQuestion.getTestQuestionID().isEmpty()) {
            Logger.getLogger().e("当前试题数据错误");
        } else {
            // The flag chooses the call: true sends a cancel request, false sends a collect
            // request.
            boolean store = testQuestion.isCollection();
            if (store) {
                cancelStoreTest(testQuestion);
            } else {
                storeTest(testQuestion);
            }
        }
    }


    private void storeTest(final TyTestQuestion testQuestion) {
        CollectST.InParam inParam = new CollectST.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        // The user ID is read from the "MelmeTixTeacher" preferences under "userID".
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));

        CollectST.execute(inParam, new CollectST.ResultListener() {
            @Override
            public void onError(String ex) {
                Logger.getLogger().e("请求失败：" + ex);
                Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(CollectST.OutParam outParam) {
                // For this call, success is judged by get_data being the string "true".
                if (outParam == null || outParam.get_data() == null || !outParam.get_data().equals("true")) {
                    Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.getLogger().d("收藏/取消收藏试题成功");
                // The icon and flag change only after the server confirms. Returning to this page
                // later reads the updated flag in onQuestionPageSelected.
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store_clicked));
                testQuestion.setCollection(true);
                Toast.makeText(PaperHomeworkActivity.this, R.string.Collection_successful, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void cancelStoreTest(final TyTestQuestion testQuestion) {
        GetCancelCollectST.InParam inParam = new GetCancelCollectST.InParam();
        inParam.set_stid(testQuestion.getTestQuestionID());
        inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        GetCancelCollectST.execute(inParam, new GetCancelCollectST.ResultListener() {
            @Override
            public void onError(String ex) {
                Logger.getLogger().e("请求失败：" + ex);
                Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetCancelCollectST.OutParam outParam) {
                // For the cancel call, success is judged by get_isSuccess being "true" with
                // non-null data.
                if (outParam == null || outParam.get_data() == null || !outParam.get_isSuccess().equals("true")) {
                    Toast.makeText(PaperHomeworkActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    return;
                }
                Logger.getLogger().d("收藏/取消收藏试题成功");
                ivStore.setImageDrawable(getResources().getDrawable(R.drawable.icon_store));
                testQuestion.setCollection(false);
                Toast.makeText(PaperHomeworkActivity.this, R.string.Cancel_collection_successful, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void backDialog() {
        // isEmpty starts true and becomes false at the first question with non-empty answer text,
        // which also ends the loop. For example, answers null, "" and "B" give false at the third
        // question. Null entries are skipped.
        boolean isEmpty = true;
        if (testQuestionFragment != null) {
            List<TyTestQuestion> questionList = testQuestionFragment.getTyTestQuestionList();
            if (questionList != null && questionList.size() > 0) {
                for (int i = 0; i < questionList.size(); i++) {
                    TyTestQuestion testQuestion = questionList.get(i);
                    if (testQuestion != null) {
                        if (testQuestion.getTyQuestionStudentAnswer() == null ||
                                TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                            isEmpty = true;
                        } else {
                            isEmpty = false;
                            break;
                        }
                    }
                }
            }
        } else {
            Logger.getLogger().e("TestQuestionFragment 为空，无法获取TestQuestionList");
        }

        // The confirmation appears only when at least one question has an answer; otherwise the
        // screen closes at once.
        if (!isEmpty) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("退出后当前答题结果将丢失，是否继续退出?");
            builder.setIcon(R.drawable.icon_my_question);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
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
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home arrow uses the same confirmation as the back key.
                backDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, because backDialog calls finish itself once leaving
        // is allowed.
        backDialog();
    }


}
