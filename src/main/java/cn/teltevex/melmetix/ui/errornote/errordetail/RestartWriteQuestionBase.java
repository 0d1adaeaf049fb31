/*
 * Hosts a question-paper screen: onCreate inflates the error-note paper layout, makes the status
 * bar transparent, reads the "name" extra into title and looks up the title views. The questions
 * are shown by a TestQuestionFragment that initTestQuestionFragment places in the page container.
 * The fragment reports step submissions, fill-in-the-blank results and page changes through
 * testQuestionListener, which forwards them to the protected hooks saveCorrectResult,
 * saveFillBlankCorrect and pageChanged. onResume and onPause pass the lifecycle on to
 * MobclickAgent.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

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

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RestartWriteQuestionBase extends AppCompatActivity {

    protected RelativeLayout rlHomeworkTitleLayout;
    protected ImageView ivBack;
    protected TextView tvTitle;
    protected TextView tv_page;
    protected TyTitleView tyTitleView;
    protected TestQuestionFragment testQuestionFragment;
    protected String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_note_paper);
        StatusBarUtil.setTransparentForWindow(this);
        // title is null when the intent has no "name" extra; it is stored here but not applied to
        // tvTitle in this class.
        title = getIntent().getStringExtra("name");
        initView();
    }

    private void initView() {
        rlHomeworkTitleLayout = (RelativeLayout) findViewById(R.id.rlHomeworkTitleLayout);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_page = (TextView) findViewById(R.id.tv_page);
        tyTitleView = new TyTitleView(this);
    }

    /**
     * Calling this again replaces the earlier fragment, because whatever fragment sits in
     * fl_page_homework_container is removed in the same transaction that adds the new one.
     */
    protected void initTestQuestionFragment(Bundle bundle) {
        testQuestionFragment = TestQuestionFragment.newInstance(bundle, testQuestionListener);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_page_homework_container) != null){
            fragmentTransaction.remove(getSupportFragmentManager().findFragmentById(R.id.fl_page_homework_container));
        }
        fragmentTransaction.add(R.id.fl_page_homework_container ,testQuestionFragment);

        // commitAllowingStateLoss does not throw IllegalStateException when called after the
        // activity state is saved, but the swap may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * This is a field initializer, so it exists before onCreate runs and is never null when
     * initTestQuestionFragment passes it to newInstance.
     */
    TestQuestionFragment.TestQuestionListener testQuestionListener = new TestQuestionFragment.TestQuestionListener() {

        @Override
        public void onStepSubmit(String testQuestionID, List<LittleQuestion> littleQuestionList) {
            saveCorrectResult(testQuestionID, littleQuestionList);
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
     * Target of onStepSubmit; in this class it only writes an error log.
     */
    protected void saveCorrectResult(String stID, List<LittleQuestion> littleQuestionList){
        Logger.getLogger().e("未实现该功能");
    }

    protected void saveFillBlankCorrect(TestQuestion requestTestQuestion){
        Logger.getLogger().e("未实现该功能");
    }

    protected void pageChanged(int position){

    }
    /**
     * 切换题目
     * @param stid
     */
    protected void turnPage(String stid){
        // Requires initTestQuestionFragment to have run, since testQuestionFragment is only
        // assigned there.
        testQuestionFragment.setCurrentItem(stid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
