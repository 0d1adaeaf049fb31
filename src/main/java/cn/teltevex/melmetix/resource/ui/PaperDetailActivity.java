/*
 * Shows a read-only paper: a question list passed in the intent is handed to a
 * TestQuestionFragment, which starts at the question matching questionID. onCreate reads the
 * intent, finds the views, then builds the fragment arguments, in that order, because initData
 * uses both the list and tv_page. The toolbar label shows "current/total" and is kept current by
 * testQuestionListener as pages change.
 */
package cn.teltevex.melmetix.resource.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.resource.R;

import java.io.Serializable;
import java.util.List;

/**
 * Description : 试卷详情
 */
public class PaperDetailActivity extends AFBaseActivity {
    /**
     * Questions from the intent; null if the extra is absent.
     */
    private List<TyTestQuestion> testQuestionList;
    /**
     * Id of the question to open first; may be null or empty.
     */
    private String questionID;
    private TextView tv_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_content_detail);

        // Must run before initData, which reads both fields.
        getIntentData();

        findView();

        initData();
    }

    private void getIntentData() {
        // Unchecked cast of the serialized extra.
        testQuestionList = (List<TyTestQuestion>) getIntent().getSerializableExtra("testQuestionList");
        questionID = getIntent().getStringExtra("questionID");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);//是否显示标题
        }
        tv_page = (TextView) findViewById(R.id.tv_page);
    }

    /**
     * A missing or empty list shows "0/0"; for example, 5 questions show "1/5".
     */
    private void initData() {
        // 设置Toolbar显示的页数和总页数
        if (testQuestionList == null || testQuestionList.size() == 0) {
            tv_page.setText("0/0");
        } else {
            tv_page.setText("1/" + testQuestionList.size());
        }

        // Takes the index of the first question whose id matches, stopping at the first hit; with
        // no match it stays 0. For example, a match at the third question gives 2.
        int currentPosition = 0;
        if (!TextUtils.isEmpty(questionID) && testQuestionList != null && testQuestionList.size() > 0) {
            for (int i = 0; i < testQuestionList.size(); i++) {
                TyTestQuestion testQuestion = testQuestionList.get(i);
                if (testQuestion.getTestQuestionID().equals(questionID)) {
                    currentPosition = i;
                    break;
                }
            }
        }
        Bundle bundle = new Bundle();
        // The same list is passed on to the fragment through the bundle.
        bundle.putSerializable("testQuestionList", (Serializable) testQuestionList);
        bundle.putBoolean("isShowStepState", false);
        bundle.putBoolean("isSubmit", true);
        bundle.putBoolean("isHideAnswer", true);
        // The position key is added only when a questionID was given.
        if (!TextUtils.isEmpty(questionID)) {
            bundle.putInt("position", currentPosition);
        }
        initQuestionFragment(bundle);
    }

    /**
     * Created once; later calls show the existing instance instead of replacing it.
     */
    private TestQuestionFragment testQuestionFragment;

    private void initQuestionFragment(Bundle bundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (testQuestionFragment == null) {
            testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);
            fragmentTransaction.replace(R.id.content, testQuestionFragment);
        } else {
            fragmentTransaction.show(testQuestionFragment);
        }
        // commit schedules the transaction rather than running it at once.
        fragmentTransaction.commit();
    }

    /**
     * 页面试题监听事件
     */
    TestQuestionListener testQuestionListener = new TestQuestionListener() {
        @Override
        public void onPageSelected(int index) {
            super.onPageSelected(index);
            tv_page.setText((index + 1) + "/" + (testQuestionList == null ? 0 : testQuestionList.size()));
        }
    };

}
