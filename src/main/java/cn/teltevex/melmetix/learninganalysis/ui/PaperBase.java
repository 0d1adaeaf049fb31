/*
 * Base screen for paging through a list of test questions. onCreate reads a title and a serialized
 * TestQuestion list from the intent and sets the page label to "1/N". A subclass then calls
 * initTestQuestionFragment with a Bundle, which puts a TestQuestionFragment into the container and
 * hands it a listener. The listener forwards submitted steps, fill-blank corrections and page
 * changes to protected hooks that subclasses can override. turnPage drives the fragment directly,
 * so it needs initTestQuestionFragment to have run first.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.learninganalysis.R;

import java.util.ArrayList;
import java.util.List;

public class PaperBase extends AppCompatActivity {

    protected String title;
    protected TextView tvTitle, tv_page;

    /**
     * Holds the list read in onCreate; its size is the total shown in every page label.
     */
    private List<TestQuestion> testQuestions = new ArrayList<TestQuestion>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_homework_paper_study);
        StatusBarUtil.setTransparentForWindow(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        testQuestions = (List<TestQuestion>) intent.getSerializableExtra("testQuestionList");

        initView();

    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(clickListenerSub);
        //返回
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tvTitle.setText(title);
        // With 5 questions the label starts as "1/5".
        tv_page.setText("1/" + testQuestions.size());
    }


    /**
     * Stays null until initTestQuestionFragment runs, and turnPage and the listener callbacks
     * depend on it.
     */
    protected TestQuestionFragment testQuestionFragment;    // 答题 fragment

    protected void initTestQuestionFragment(Bundle bundle){

        testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Any fragment already in the container is removed in the same transaction, so only the
        // new question fragment is shown there.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_page_homework_container) != null) {
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.fl_page_homework_container));
        }
        fragmentTransaction.add(R.id.fl_page_homework_container, testQuestionFragment);
        // This commit goes through even after the activity state has been saved, but then the
        // change can be lost if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * This field is set when the object is built, before onCreate, so it already exists when
     * initTestQuestionFragment passes it to the fragment.
     */
    TestQuestionFragment.TestQuestionListener testQuestionListener = new TestQuestionFragment.TestQuestionListener() {
        @Override
        public void onStepSubmit(String questionId, List<LittleQuestion> littleQuestionList) {


            saveCorrectResult(questionId,littleQuestionList);

        }

        @Override
        public void onFillBlankCorrect(TestQuestion testQuestion) {

            saveFillBlankCorrect(testQuestion);

        }

        @Override
        public void onPageSelected(int position) {

            // 题号改变时更改页数
            pageChanged(position);

        }
    };

    protected void saveCorrectResult(String stID, List<LittleQuestion> list){
        // Base version only logs an error; subclasses that need saving override it.
        Logger.getLogger().e("未实现该功能");
    }

    protected void saveFillBlankCorrect(TestQuestion testQuestion){
        Logger.getLogger().e("未实现该功能");
    }

    protected void pageChanged(int position){
        // The fragment reports a 0-based position, so position 2 of 5 questions shows "3/5".
        tv_page.setText("" + (position + 1) + "/" + testQuestions.size() );
    }

    protected void turnPage(String position){
        // Takes a 1-based number as text, so "3" selects index 2; text that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        testQuestionFragment.setCurrentItem(Integer.valueOf(position)-1);
    }

    private View.OnClickListener clickListenerSub = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.ivBack) {
                finish();
            }

        }
    };
}
