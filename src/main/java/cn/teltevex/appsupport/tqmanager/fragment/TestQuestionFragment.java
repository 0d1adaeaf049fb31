/*
 * Shows a list of test questions, passed in the arguments as a serialized list, as the pages of a
 * ViewPager. Each page's view is built by the TestQuestionManager singleton from one shared option
 * Bundle. onCreateView inflates the layout once and registers the fragment with the manager, then
 * initData builds the pages and picks the start page by question ID or by position. Page changes
 * update the current position and question, are forwarded to a static listener, and push the new
 * question to the manager through updateBundle. Camera and gallery results are compressed and
 * attached to the current question through the manager; onDestroy releases lists, pager and cached
 * data.
 */
package cn.teltevex.appsupport.tqmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.image.ImageCompressHelper;
import cn.teltevex.appsupport.image.OnCompressListener;
import cn.teltevex.appsupport.tqmanager.BaseTestQuestionManager;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题Fragment
 */
public class TestQuestionFragment extends AFFragment {
    private final String TAG = TestQuestionFragment.class.getSimpleName();
    /**
     * Uses the runtime class name, so a subclass gets its own tag; it is put into the bundle as
     * "tag" and later used by release to clear that tag's RichTextManager entries.
     */
    private final String RICH_TEXT_TAG = this.getClass().getName();

    private View view;
    private TextView tv_Tip;
    private ViewPager vp_TestQuestion;

    /**
     * Options copied from the arguments with their defaults and handed to every question view and
     * to updateBundle; it stays null if the question list is missing or empty.
     */
    private Bundle bundle;
    private Logger logger = Logger.getLogger();

    /**
     * While true, initData builds the page views and adapter; otherwise it only re-selects the
     * current page.
     */
    private boolean isFirstLoad = true;
    private List<View> tqViewList = new ArrayList<>();
    private List<TestQuestion> testQuestionList = new ArrayList<>();
    private TestQuestion currentTestQuestion;
    private int currentPosition = 0;

    /**
     * 是否已经提交
     */
    private boolean isSubmit;

    /**
     * Static, so it is shared by every instance: the two-argument newInstance overwrites it for
     * all fragments, and release sets it to null for all of them.
     */
    private static TestQuestionListener mTestQuestionListener;

    /**
     * Leaves the static listener as it is, so a listener set by an earlier two-argument call is
     * still used.
     */
    public static TestQuestionFragment newInstance(Bundle bundle) {
        TestQuestionFragment testQuestionFragment = new TestQuestionFragment();
        testQuestionFragment.setArguments(bundle);
        return testQuestionFragment;
    }

    public static TestQuestionFragment newInstance(Bundle bundle, TestQuestionListener testQuestionListener) {
        mTestQuestionListener = testQuestionListener;

        TestQuestionFragment testQuestionFragment = new TestQuestionFragment();
        testQuestionFragment.setArguments(bundle);
        return testQuestionFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is cached across view recreation, so initView and initData run only on the
        // first call; it is detached from any old parent because a view cannot be added to a
        // second parent.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_test_question, container, false);

            // The manager gets this fragment before any question view is built.
            TestQuestionManager.getInstance().setFragment(this);

            initView();
            initData();
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    private void initView() {
        tv_Tip = (TextView) view.findViewById(R.id.tv_test_question_tip);
        vp_TestQuestion = (ViewPager) view.findViewById(R.id.vp_test_question);
        vp_TestQuestion.addOnPageChangeListener(pageChangeListener);
    }

    private void initData() {
        if (getArguments() != null) {
            // 获取所有试题
            testQuestionList = (List<TestQuestion>) getArguments().getSerializable("testQuestionList");
            if (testQuestionList == null || testQuestionList.size() == 0) {
                tv_Tip.setText(R.string.no_test_question_content);
                return;
            }

            // 是否已提交
            isSubmit = getArguments().getBoolean("isSubmit", false);

            // Defaults when absent: isShowStepState and isShowUpload are true, the other flags
            // false; isSubmit reuses the value read just above.
            bundle = new Bundle();
            bundle.putBoolean("isShowStepState", getArguments().getBoolean("isShowStepState", true));
            bundle.putBoolean("isCorrectFillBlank", getArguments().getBoolean("isCorrectFillBlank", false));
            bundle.putBoolean("isSubmit", isSubmit);
            bundle.putBoolean("isCorrectSubmittedAttachment", getArguments().getBoolean("isCorrectSubmittedAttachment", false));
            bundle.putBoolean("isShowUpload", getArguments().getBoolean("isShowUpload", true));
            bundle.putBoolean("isHideAnswer", getArguments().getBoolean("isHideAnswer", false));
            bundle.putBoolean("isHideCorrectLabel", getArguments().getBoolean("isHideCorrectLabel", false));
            // 设置RichTextTag
            bundle.putString("tag", RICH_TEXT_TAG);

            logger.d("--->当前试题提交状态：" + isSubmit);

            if (isFirstLoad) {
                tv_Tip.setVisibility(View.GONE);

                // One view per question in list order, so pager page i always shows
                // testQuestionList item i.
                tqViewList = new ArrayList<>();
                for (TestQuestion testQuestion : testQuestionList) {
                    View tqView = TestQuestionManager.getInstance().initTestQuestion(testQuestion, bundle, getActivity());
                    tqViewList.add(tqView);
                }

                // Passes the static listener to the manager; it is null unless some two-argument
                // newInstance set it.
                setTestQuestionListener(mTestQuestionListener);

                TestQuestionVpAdapter testQuestionVpAdapter = new TestQuestionVpAdapter(tqViewList);
                vp_TestQuestion.setAdapter(testQuestionVpAdapter);

                // 根据试题ID设置当前显示第几题
                String testQuestionID = getArguments().getString("testQuestionID", "");
                // A non-empty question ID takes priority over "position"; an out-of-range
                // position, e.g. 5 with three questions, falls back to 0.
                if (TextUtils.isEmpty(testQuestionID)) {
                    // 设置要显示第几道题
                    currentPosition = getArguments().getInt("position", 0);
                    if (currentPosition < 0 || currentPosition >= testQuestionList.size()) {
                        currentPosition = 0;
                    }

                    loadCurrentTestQuestion();
                } else {
                    // If no question has this ID, currentPosition stays 0 and currentTestQuestion
                    // stays null when updateBundle runs below.
                    setCurrentItem(testQuestionID);
                }
            } else {
                loadCurrentTestQuestion();
                logger.d(TAG + "——数据已经加载过，不再重新加载，只进行刷新");
            }

            // 更改底部提交状态
            TestQuestionManager.getInstance().updateBundle(bundle, currentTestQuestion);
            if (isSubmit) {
                TestQuestionManager.getInstance().refreshFooter(currentTestQuestion);
            }
        } else {
            logger.e(TAG + "--->getArguments数据为空");
        }
    }

    /**
     * 加载当前试题
     */
    private void loadCurrentTestQuestion() {
        // currentPosition is already clamped to the list range by initData, so this check only
        // logs an error in other cases.
        if (currentPosition < testQuestionList.size()) {
            currentTestQuestion = testQuestionList.get(currentPosition);
            if (currentTestQuestion != null) {
                // 设置当前显示的试题
                vp_TestQuestion.setCurrentItem(currentPosition, true);
            } else {
                logger.e(TAG + "——testQuestion为空");
            }
        } else {
            logger.e(TAG + "--->currentPosition大于testQuestionList size.");
        }
    }

    /**
     * The scroll callbacks are only forwarded; selection also updates the state that
     * getCurrentPosition and getCurrentTestQuestion return.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Valid because pages and questions share the same order.
            currentTestQuestion = testQuestionList.get(currentPosition);
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageSelected(position);
            }

            // 更改底部提交状态
            TestQuestionManager.getInstance().updateBundle(bundle, currentTestQuestion);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * 释放资源
     */
    public void release() {
        // Clears the LaTeX data, this fragment's rich-text cache, both lists and the pager views;
        // the fields are set to null, so later getters return null.
        LatexUtil.clearData();
        RichTextManager.clear(RICH_TEXT_TAG);

        if (tqViewList != null) {
            tqViewList.clear();
            tqViewList = null;
        }

        if (testQuestionList != null) {
            testQuestionList.clear();
            testQuestionList = null;
        }

        if (vp_TestQuestion != null) {
            vp_TestQuestion.removeAllViews();
            vp_TestQuestion = null;
        }

        // 默认将数据清除
        boolean isClear = getArguments().getBoolean("isClear", true);
        if (isClear) {
            TestQuestionManager.getInstance().clearData();
        } else {
            Logger.getLogger().d("--->不清除TestQuestionManager数据");
        }

        // Clears the shared static listener, which also affects any other live instance.
        mTestQuestionListener = null;

        System.gc();
        System.runFinalization();
    }

    /**
     * Package-private and reset to empty on every OK result before the request code is checked.
     */
    String filePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored and leave filePath unchanged.
        if (resultCode == Activity.RESULT_OK) {
            filePath = "";
            switch (requestCode) {
                case BaseTestQuestionManager.REQ_CODE_CAMERA:
                    // The camera path is read from the static BaseTestQuestionManager.cameraPath
                    // field, not from the result intent.
                    filePath = BaseTestQuestionManager.cameraPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        logger.d(TAG + "——拍照保存的图片路径：" + filePath);
                    } else {
                        logger.d(TAG + "——拍照失败");
                    }
                    break;
                case BaseTestQuestionManager.REQ_CODE_DCIM:
                    // Gallery results carry a Uri that FileUtil turns into a file path; a missing
                    // Uri leaves filePath empty, so nothing is compressed.
                    if (data != null && data.getData() != null) {
                        filePath = FileUtil.getFilePath(getContext(), data.getData());
                        logger.d(TAG + " 选择的图片路径：" + filePath);
                    } else {
                        logger.e(TAG + "——选择图片获取数据失败");
                    }

                    break;
            }

            if (!TextUtils.isEmpty(filePath)) {
                imageCompress(filePath);
            } else {
                logger.e("--->filePath为空");
            }
        }
    }

    private void imageCompress(String imagePath) {
        // The compressed file goes to the package DCIM directory. On success it is attached to the
        // question that is current when the callback fires, which differs from the one shown at
        // capture time if the user swiped meanwhile; start and error callbacks do nothing.
        ImageCompressHelper.with(getContext()).load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getPackageDCIMPath(getContext()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        TestQuestionManager.getInstance().addAttachment(currentTestQuestion.getTestQuestionID(), file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resources are released here rather than in onDestroyView because the view is cached and
        // reused across view recreation.
        release();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public TestQuestion getCurrentTestQuestion() {
        return currentTestQuestion;
    }

    public List<TestQuestion> getTestQuestionList() {
        return testQuestionList;
    }

    /**
     * 设置当前显示的试题
     */
    public void setCurrentItem(int position) {
        // Returns without scrolling once the pager or view list has been released, or when the
        // position is at or past the last page; negative positions are not checked here.
        if (vp_TestQuestion == null || tqViewList == null || position >= tqViewList.size()) {
            Logger.getLogger().d("--->已经是最后一页");
            return;
        }

        vp_TestQuestion.setCurrentItem(position);
    }

    /**
     * 根据试题ID设置当前显示的试题
     */
    public void setCurrentItem(String testQuestionID) {
        if (testQuestionList == null || testQuestionList.size() <= 0) {
            logger.e("--->testQuestionList为空");
            return;
        }

        // Linear search that stops at the first question whose ID equals the given one; a question
        // with a null ID would throw here.
        for (int i = 0; i < testQuestionList.size(); i++) {
            TestQuestion testQuestion = testQuestionList.get(i);
            if (testQuestion.getTestQuestionID().equals(testQuestionID)) {
                // Position and current question are set directly, so they are correct even before
                // onPageSelected fires for the new page.
                currentPosition = i;
                currentTestQuestion = testQuestion;
                setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * 返回ViewPager
     */
    public ViewPager getViewPager() {
        return vp_TestQuestion;
    }

    /**
     * 设置试题监听
     */
    public void setTestQuestionListener(TestQuestionListener testQuestionListener) {
        // Registers the listener only with the manager; the fragment's static field is not
        // changed.
        TestQuestionManager.getInstance().setTestQuestionListener(testQuestionListener);
    }

    /**
     * All methods have empty bodies, so a caller overrides only the callbacks it needs. This
     * fragment calls only the three page callbacks; the others are not called in this file.
     */
    public abstract static class TestQuestionListener {
        public void onStepSubmit(String testQuestionID, List<LittleQuestion> littleQuestionList) {
        }

        /**
         * 填空题自动阅完之后返回结果
         */
        public void onFillBlankCorrect(TestQuestion testQuestion) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 解答题提交状态，点击试题附件，预览试题
         */
        public void onSolutionAnswerTQAttachmentClick(TestQuestion testQuestion) {
        }
    }
}
