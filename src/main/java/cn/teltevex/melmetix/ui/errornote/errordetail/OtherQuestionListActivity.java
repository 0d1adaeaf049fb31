/*
 * Shows error questions as tabs, one list fragment per question, with a control that removes an
 * error note. onCreate parses the bundle's baseInfoStr JSON into a CommonTestQuestionObj. initTab
 * then builds a title from each question's ID and one OtherQuestionListFragment per title, and
 * gives each fragment the whole list again as JSON. The tab strip, the view pager, TAG and
 * mContext come from the base class. The remove control sends a request for the first question's
 * ctid and closes the screen on success.
 */
package cn.teltevex.melmetix.ui.errornote.errordetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.appsupport.util.ToastUtils;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.adapter.OtherFragmentPagerAdapter;
import cn.teltevex.melmetix.ui.errornote.bean.CommonTestQuestionObj;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.RemoveErrorNote;

public class OtherQuestionListActivity extends OtherViewPagerBaseActivity {
    private String userID;
    private String userType;
    private String flag;

    /** 获取传递过来的异常试卷数据 */
    List<TestQuestionError> testQuestionsError = new ArrayList<>();
    private ImageView img_back;
    private LinearLayout ll_remove_error_note;
    OtherFragmentPagerAdapter mFragmentPagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: " + flag);
            Bundle bundle = intent.getBundleExtra("bundle");

            if (bundle != null) {
                String baseInfoStr = bundle.getString("baseInfoStr");
                if (baseInfoStr != null) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                    // The JSON is parsed by field name, so the sender must use the field names of
                    // CommonTestQuestionObj and TestQuestionError.
                    CommonTestQuestionObj baseBean = new Gson().fromJson(baseInfoStr, CommonTestQuestionObj.class);
                    testQuestionsError = baseBean.getTestQuestionError();
                    Log.i(TAG, "testQuestionsError:" + testQuestionsError.size());
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        // mContext must be set before initTab, which passes it to the pager adapter. The toasts in
        // removeQuestion also use it.
        mContext = this;
        userID = UserManagerUtil.getloginID();
        userType = UserManagerUtil.getUserType();
        // initTab reads testQuestionsError, so the intent has to be parsed before this call.
        initTab();
        initData();
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.other_question_detail);
    }

    @Override
    protected void initView() {
        super.initView();
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        ll_remove_error_note = (LinearLayout) findViewById(R.id.ll_remove_error_note);
        ll_remove_error_note.setOnClickListener(mOnClickListener);
    }

    private void initData() {

    }

    /**
     * 初始化tab和加载页面.
     */
    @Override
    protected void initTab() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.clear();
        fragments.clear();
        // Each tab title is that question's ID, so three errors give three titles and, below,
        // three fragments.
        for (TestQuestionError error:testQuestionsError) {
           titles.add(error.getTestQuestionID());
        }

        if (mViewPager != null) {
            // Clears pager children left from an earlier build before a new adapter is set.
            mViewPager.removeAllViewsInLayout();
        }
        mTab.setTabPaddingLeftAndRight(20, 20);
        // Every fragment receives the whole list, not only its own question, together with its
        // index i.
        CommonTestQuestionObj commonParameter =new CommonTestQuestionObj(testQuestionsError);
        for (int i = 0; i < titles.size(); i++) {
            // The flag gives each fragment a newly generated id.
            fragments.add(OtherQuestionListFragment.newInstance(i, "flag=" + UUIDUtil.generator(), commonParameter));
        }
        mFragmentPagerAdapter = new OtherFragmentPagerAdapter(getSupportFragmentManager(), mContext);
        mFragmentPagerAdapter.UpdateList(fragments, titles);
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mTab.setupWithViewPager(mViewPager);
        // Selects the first tab as the starting page.
        mTab.setLastSelectedTabPosition(0);
        mTab.setCurrentItem(0);
        // Keeps as many pages on each side as there are tabs, so no page is destroyed while
        // swiping. With 5 tabs, all 5 stay created.
        mViewPager.setOffscreenPageLimit(titles.size());
    }
    private View.OnClickListener mOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.img_back:
                    finish();
                    break;
                case R.id.ll_remove_error_note:
                    Log.i("tag","onClick: 错题ID:"+testQuestionsError.get(0).getCtid());
                    // Only the first question's ctid is sent. A ctid equal to the empty string
                    // sends nothing.
                    if (!"".equals(testQuestionsError.get(0).getCtid())){
                        removeQuestion(testQuestionsError.get(0).getCtid());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * 移除错题
     *
     * */
    private void removeQuestion(String ctid) {
        RemoveErrorNote.InParam params = new RemoveErrorNote.InParam();
        params.set_ctid(ctid);
        params.set_loginid(UserManagerUtil.getloginID());
        // The screen closes only when the reply's isSuccess is the string "true". Any other reply
        // shows the removal-error toast.
        RemoveErrorNote.execute(params, new RemoveErrorNote.ResultListener() {
            @Override
            public void onError(String error) {
                Logger.getLogger().e("removeQuestion error :" + error);
                ToastUtils.showToast(mContext, getString(R.string.remove_error_note_error));
            }

            @Override
            public void onSuccess(RemoveErrorNote.OutParam out) {
                if (out != null && "true".equals(out.get_isSuccess())) {
                    ToastUtils.showToast(mContext, getString(R.string.remove_error_note_success));
                    finish();
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.remove_error_note_error));
                }
            }
        });
    }
}
