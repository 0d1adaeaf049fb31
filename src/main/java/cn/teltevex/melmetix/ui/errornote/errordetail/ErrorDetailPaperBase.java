/*
 * Base screen for paging through test questions read from the launching Intent. onCreate reads the
 * title and the question list, then initView binds the back button, the page counter and the
 * remove layout, which gets no listener here. Subclasses build a Bundle and call
 * initTestQuestionFragment, which puts a TestQuestionFragment in the container and routes its
 * callbacks to the protected hooks saveCorrectResult, saveFillBlankCorrect and pageChanged. The
 * page counter shown to the user counts from 1, while fragment positions count from 0.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看答案/ 错题详情 错题列表
 *
 */
public class ErrorDetailPaperBase extends AppCompatActivity {


    /** 获取传递过来的异常试卷数据 */
    private List<TestQuestion> testQuestions = new ArrayList<>();

    protected TextView tv_page;
    protected TextView tvTitle;
    protected String title;
    protected TestQuestionFragment testQuestionFragment;
    protected LinearLayout ll_remove_error_note;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_answer_error);
        StatusBarUtil.setTransparentForWindow(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("name");
        // 获取传递过来的异常试卷数据
        testQuestions = (List<TestQuestion>) intent.getSerializableExtra("testQuestionList");
        // initView reads the size of testQuestions, so the extra must be read before it runs.
        initView();
    }

    private void initView() {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        //返回上一级
        ivBack.setOnClickListener(clickListenerSub);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ll_remove_error_note = (LinearLayout) findViewById(R.id.ll_remove_error_note);
        tv_page = (TextView) findViewById(R.id.tv_page);
        // Starts the counter on the first page, for example "1/5" for five questions. pageChanged
        // rewrites it as the user pages.
        tv_page.setText(1 + "/" + testQuestions.size());
    }

    /**
     * Closes the screen when the back button is clicked and ignores any other view id.
     */
    protected View.OnClickListener clickListenerSub = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ivBack) {
                finish();
            }
        }
    };

    /**
     * 实例化试卷 fragment
     */
    protected void initTestQuestionFragment(Bundle bundle) {
        // The remove step keeps a fragment already in the container, such as one restored
        // with the activity, from staying under the new one.
        testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment existingFragment = fm.findFragmentById(R.id.fl_page_homework_container);
        if (existingFragment != null) {
            ft.remove(existingFragment);
        }
        ft.add(R.id.fl_page_homework_container, testQuestionFragment);
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, but the change is then not part of that saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 试题页 回调接口
     */
    TestQuestionFragment.TestQuestionListener testQuestionListener = new TestQuestionFragment.TestQuestionListener() {

        // 提交订正结果
        @Override
        public void onStepSubmit(String testQuestionID, List<LittleQuestion> littleQuestionList) {
            saveCorrectResult(testQuestionID, littleQuestionList);
        }

        // 填空题订正
        @Override
        public void onFillBlankCorrect(TestQuestion testQuestion) {
            saveFillBlankCorrect(testQuestion);
        }

        // 页码 变更
        @Override
        public void onPageSelected(int position) {
            pageChanged(position);
        }
    };

    /**
     * 提交订正结果
     *
     * @param stID
     * @param littleQuestionList
     */
    protected void saveCorrectResult(String stID, List<LittleQuestion> littleQuestionList) {
        // By default this only logs that the feature is not implemented. A subclass that accepts
        // corrections overrides it.
        Logger.getLogger().e("未实现该功能");
    }

    /**
     * 填空题订正
     *
     * @param testQuestion
     */
    protected void saveFillBlankCorrect(TestQuestion testQuestion) {
        Logger.getLogger().e("未实现该功能");
    }

    /**
     * 翻页
     *
     * @param position 角标
     */
    protected void pageChanged(int position) {
        // Turns the 0-based position into a 1-based counter. Position 2 of 5 questions shows
        // "3/5".
        tv_page.setText((position + 1) + "/" + testQuestions.size());
    }

    /**
     * 跳转到 INDEX 页
     *
     * @param pageIndex
     */
    protected void turnPage(String pageIndex) {
        // Takes a 1-based page number as text, so "4" selects fragment item 3. It needs
        // initTestQuestionFragment to have run first, because testQuestionFragment is set there. A
        // non-numeric string makes Integer.valueOf throw NumberFormatException.
        testQuestionFragment.setCurrentItem(Integer.valueOf(pageIndex) - 1);
    }

    //友盟 统计
    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    //友盟 统计
    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }
}
