/*
 * Base activity for a homework-paper screen: it reads the title from the "name" extra, fills the
 * title views and hosts a TestQuestionFragment. A subclass calls initTestQuestionFragment with a
 * bundle. The fragment then reports step submissions, fill-blank corrections and page changes
 * through testQuestionListener, which forwards each one to an overridable method; here those
 * methods only log or do nothing. turnPage depends on initTestQuestionFragment having run first.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.tqmanager.fragment.TestQuestionFragment;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;

import java.util.List;

public class PaperBase extends AppCompatActivity {
    protected RelativeLayout rlHomeworkTitleLayout;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tv_page;
    protected String title;

    // 答题View
    protected TestQuestionFragment testQuestionFragment;
    protected TyTitleView tyTitleView;

    /*
    * 函数功能描述：生命周期onCreate()方法
    * 入口参数：Bundle savedInstanceState
    */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_paper);
        StatusBarUtil.setTransparentForWindow(this);
        // The title comes from the "name" extra and must be read before initView puts it into
        // tvTitle.
        title = getIntent().getStringExtra("name");
        initView();
    }

    /*
    * 函数功能描述：初始化Views
    */
    private void initView() {
        rlHomeworkTitleLayout = (RelativeLayout) findViewById(R.id.rlHomeworkTitleLayout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tvTitle.setText(title);

        tyTitleView = new TyTitleView(this);
    }

    /*
    * 函数功能描述：初始化答题Fragment
    * 入口参数：bundle对象
    */
    protected void initTestQuestionFragment(Bundle bundle) {
        // Each call builds a new fragment instance wired to testQuestionListener and adds it to
        // the page container.
        testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (testQuestionFragment.isAdded()) {
            transaction.remove(testQuestionFragment);
        }
        transaction.add(R.id.fl_page_homework_container, testQuestionFragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the risk that the change is lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /*
    * 函数功能描述：答题Fragment中接口实现
    */
    TestQuestionFragment.TestQuestionListener testQuestionListener = new TestQuestionFragment.TestQuestionListener() {
        // Each callback only forwards to a protected method, so subclasses change behaviour by
        // overriding those methods rather than the listener itself.
        @Override
        public void onStepSubmit(String testQuestionID, List<LittleQuestion> questions) {
            saveCorrectResult(testQuestionID, questions);
        }

        @Override
        public void onFillBlankCorrect(TestQuestion testQuestion) {
            saveFillBlankCorrect(testQuestion);
        }

        @Override
        public void onPageSelected(int position) {
            pageChanged(position);
        }
    };

    /**
     * The default only logs an error; a subclass must override this to save step results.
     */
    protected void saveCorrectResult(String stID, List<LittleQuestion> questions) {
        Logger.getLogger().e("未实现该功能");
    }

    protected void saveFillBlankCorrect(TestQuestion testQuestion) {
        Logger.getLogger().e("未实现该功能");
    }

    /*
    * 函数功能描述：当前界面变更回调
    */
    protected void pageChanged(int newPage) {

    }

    /*
    * 函数功能描述：页面跳转
    */
    protected void turnPage(String stid) {
        // Moves the fragment to the question with this id; testQuestionFragment is null until
        // initTestQuestionFragment has been called.
        testQuestionFragment.setCurrentItem(stid);
    }
}
