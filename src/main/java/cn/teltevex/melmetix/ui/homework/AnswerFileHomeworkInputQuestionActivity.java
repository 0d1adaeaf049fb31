/*
 * Shows a homework's test questions for answering, opening at the question whose page ID came in
 * the launching Intent, and hands the question list back to the caller. onCreate reads the Intent
 * extras, binds the toolbar views and then builds the question fragment through the inherited base
 * class. Leaving by the nav icon, the back key or the toolbar home button goes through setResult,
 * which returns the fragment's current list as RESULT_OK. While open, the screen is registered
 * with TyMessageManager and subscribed on RxBus to homework changes, and onDestroy undoes both.
 */
package cn.teltevex.melmetix.ui.homework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.event.HomeworkModifyEvent;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.ui.question.AFQuestionBaseActivity;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;

import java.io.Serializable;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class AnswerFileHomeworkInputQuestionActivity extends AFQuestionBaseActivity {

    private ImageView ivDraft;
    private ImageView ivNav;
    private ImageView ivStore;

    private String pageID;
    private String title;

    /**
     * Kept so onDestroy can unsubscribe the anonymous listener, which refers to this activity.
     */
    private Subscription rxSbscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_answer_question);

        // Runs before findView and initTestQuestionFragment because findView shows title and the
        // setBundle override reads pageID and tyTestQuestionList, so any call to setBundle must
        // come after this.
        getIntentData();

        findView();

        initTestQuestionFragment();


            //注册作业方式修改
        TyMessageManager.getInstance().setHomeworkInputWayModify(this);
        // Only events whose isInputWayModify is true open the dialog; any other
        // HomeworkModifyEvent is ignored.
        rxSbscription = RxBus.getInstance().toObservable(HomeworkModifyEvent.class)
                .subscribe(new Action1<HomeworkModifyEvent>() {
                    @Override
                    public void call(HomeworkModifyEvent homeworkModifyEvent) {
                        if (homeworkModifyEvent.isInputWayModify()){
                            showHomeworkModifyDialog();
                        }
                    }
                });

    }

    private void getIntentData(){
        // The list arrives serialized under testQuestionList, the same key setResult uses to send
        // it back.
        tyTestQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
        pageID = getIntent().getStringExtra("pageID");//当前试题ID
        title = getIntent().getStringExtra("title");
    }

    private void findView(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        rlDraftPaperLayout = (RelativeLayout) findViewById(R.id.rlDraftPaperLayout);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page=(TextView)findViewById(R.id.tv_page);
        ivDraft = (ImageView) findViewById(R.id.ivDraft);
        ivNav = (ImageView) findViewById(R.id.ivNav);
        ivStore = (ImageView) findViewById(R.id.ivStore);

        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }
        ivDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDraft();
            }
        });
        ivNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
            }
        });

        ivStore.setVisibility(View.GONE);

    }

    /**
     * Picks the start question by scanning for the first item whose page ID equals pageID and
     * storing its index under position. Example: pages A, B, C with pageID B give position 1. With
     * no match the index stays 0; with an empty pageID no position key is put at all.
     */
    @Override
    protected void setBundle(Bundle bundle) {
        super.setBundle(bundle);
        int item = 0;
        if (!TextUtils.isEmpty(pageID) && tyTestQuestionList != null && tyTestQuestionList.size() > 0) {
            for (int i = 0; i < tyTestQuestionList.size(); i++){
                TyTestQuestion testQuestion = tyTestQuestionList.get(i);
                if (testQuestion.getTestQuestionPageID().equals(pageID)){
                    item = i;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(pageID)){
            bundle.putInt("position", item);
        }

    }

    @Override
    public void onBackPressed() {
        setResult();
    }

    /**
     * Returns the list held by the fragment, not the tyTestQuestionList read at start, then closes
     * the screen.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra("testQuestionList", (Serializable) testQuestionFragment.getTyTestQuestionList());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The home button sends the result itself and returns false; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean back = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                back = false;
                setResult();
                break;
            default:
                back = super.onOptionsItemSelected(item);
                break;
        }
        return back;
    }

    /**
     * Only RESULT_OK replies are passed on to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            testQuestionFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    //教师修改作业时调用
    private void showHomeworkModifyDialog() {
        // Confirming closes the screen without calling setResult, so the caller gets Android's
        // default RESULT_CANCELED and no question list.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("作业变更");
        builder.setMessage("老师已经修改了本次作业内容，请返回点击作业重新作答");
        builder.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();

            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the registration made in onCreate so the manager stops referring to this
        // activity.
        TyMessageManager.getInstance().setHomeworkInputWayModify(null);
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }
}
