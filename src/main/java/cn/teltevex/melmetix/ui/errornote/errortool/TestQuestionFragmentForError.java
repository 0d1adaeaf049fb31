/*
 * Shows the test questions passed in the arguments as swipeable pages, one view per question,
 * built through the shared TestQuestionManagerForError singleton, and keeps currentPosition and
 * currentTestQuestion in step with the ViewPager. onCreateView inflates once, registers itself
 * with the manager, then runs initView before initData, because initData fills the widgets
 * initView looks up. Page events go to a static listener, and each selection pushes the shared
 * options bundle to that question's manager. Photos returned from camera or gallery are attached
 * to the current question, and onDestroyView releases lists, views, rich text and, unless
 * "isClear" is false, the manager's data.
 */
package cn.teltevex.melmetix.ui.errornote.errortool;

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
import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题试题展示Fragment
 */
public class TestQuestionFragmentForError extends AFFragment {
    private final String TAG = TestQuestionFragmentForError.class.getSimpleName();
    /**
     * Runtime class name, put into the options bundle under "tag" and later passed to
     * RichTextManager.clear in release, so both uses share one key.
     */
    private final String RICH_TEXT_TAG = getClass().getName();
    private View view;
    private TextView tv_Tip;
    private ViewPager vp_TestQuestion;
    private Logger logger = Logger.getLogger();
    private boolean isFirstLoad = true;
    private List<View> tqViewList = new ArrayList<>();
    private List<TestQuestion> testQuestionList = new ArrayList<>();
    /**
     * Index shared by testQuestionList and the ViewPager; the two stay aligned because tqViewList
     * is built in the same loop order as the question list.
     */
    private int currentPosition = 0;
    private TestQuestion currentTestQuestion;
    /**
     * Static, so it is shared by every instance: the last newInstance given a listener wins, and
     * release sets it back to null for all.
     */
    private static TestQuestionListener mTestQuestionListener;
    private boolean isSubmit;
    /**
     * Options bundle built once in initData and handed to every question manager, then re-sent by
     * updateBundle on each page selection.
     */
    private Bundle bundle;

    /**
     * Leaves the static listener untouched, so a listener from an earlier call may still receive
     * page events.
     */
    public static TestQuestionFragmentForError newInstance(Bundle bundle) {
        TestQuestionFragmentForError fragment = new TestQuestionFragmentForError();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TestQuestionFragmentForError newInstance(Bundle bundle, TestQuestionListener mListener) {
        // Stored before the fragment exists; initData later forwards it to the manager after all
        // question views are built.
        mTestQuestionListener = mListener;
        TestQuestionFragmentForError fragment = new TestQuestionFragmentForError();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated view is cached, so questions and pages are built only once per fragment
        // instance even if onCreateView runs again.
        if (view == null) {
            //save the firstView
            //初始化布局
            view = inflater.inflate(R.layout.fragment_test_question_error, container, false);
            //TestQuestionManager
            TestQuestionManagerForError.getInstance().setFragment(this);
            //2.初始化控件
            initView();
            //3.加载数据
            initData();
        }
        //存在就移除
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned for reuse.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_Tip = (TextView) view.findViewById(R.id.tv_test_question_tip);
        vp_TestQuestion = (ViewPager) view.findViewById(R.id.vp_test_question);
        //添加页面切换监听
        vp_TestQuestion.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (getArguments() != null) {
            //1.获取数据
            testQuestionList = (List<TestQuestion>) getArguments().getSerializable("testQuestionList");
            if (testQuestionList != null && testQuestionList.size() != 0) {
                // Each flag is copied from the arguments into a fresh bundle, and absent keys fall
                // back to the defaults given, e.g. no "isShowUpload" key means true.
                isSubmit = getArguments().getBoolean("isSubmit", false);
                //2.封装参数
                bundle = new Bundle();
                //是否显示测评评价
                bundle.putBoolean("isShowStepState", getArguments().getBoolean("isShowStepState", true));
                //是否是填空题批改状态
                bundle.putBoolean("isCorrectFillBlank", getArguments().getBoolean("isCorrectFillBlank", false));
                bundle.putBoolean("isSubmit", isSubmit);
                //是否在批改状态
                bundle.putBoolean("isCorrectSubmittedAttachment", getArguments().getBoolean("isCorrectSubmittedAttachment", false));
                //是否显示上传
                bundle.putBoolean("isShowUpload", getArguments().getBoolean("isShowUpload", true));
                //是否隐藏参答
                bundle.putBoolean("isHideAnswer", getArguments().getBoolean("isHideAnswer", false));
                bundle.putString("tag", RICH_TEXT_TAG);
                logger.d("--->当前试题提交状态：" + isSubmit);
                //3.判断是否首次加载，然后加载数据，初始化界面
                if (isFirstLoad) {
                    //3.1 隐藏提示
                    tv_Tip.setVisibility(View.GONE);
                    // One page per question in list order, so page i shows
                    // testQuestionList.get(i); initTestQuestion returns null for a null question.
                    tqViewList = new ArrayList<>();
                    for (TestQuestion testQuestion : testQuestionList) {
                        //初始化试题
                        View tqView = TestQuestionManagerForError.getInstance().initTestQuestion(testQuestion, bundle, getActivity());
                        tqViewList.add(tqView);
                    }
                    // Called after the loop because the manager only passes the listener to
                    // question managers already in its map.
                    setTestQuestionListener(mTestQuestionListener);
                    //3.2 设置适配器
                    TestQuestionVpAdapter testQuestionVpAdapter = new TestQuestionVpAdapter(tqViewList);
                    vp_TestQuestion.setAdapter(testQuestionVpAdapter);
                    //3.3 刷新页面
                    String testQuestionID = getArguments().getString("testQuestionID", "");
                    if (TextUtils.isEmpty(testQuestionID)) {
                        //加载当前页
                        currentPosition = getArguments().getInt("position", 0);
                        // Out-of-range positions fall back to the first page, e.g. position 5 with
                        // three questions, or -1, both give 0.
                        if (currentPosition < 0 || currentPosition >= testQuestionList.size()) {
                            currentPosition = 0;
                        }
                        loadCurrentTestQuestion();
                    } else {
                        //加载指定页
                        setCurrentItem(testQuestionID);
                    }
                } else {
                    //加载当前页
                    loadCurrentTestQuestion();
                    logger.d(TAG + "——数据已经加载过，不再重新加载，只进行刷新");
                }
                //刷新Footer
                TestQuestionManagerForError.getInstance().updateBundle(bundle, currentTestQuestion);
                // The footer is refreshed only when the question set is flagged as submitted.
                if (isSubmit) {
                    TestQuestionManagerForError.getInstance().refreshFooter(currentTestQuestion);
                }
            } else {
                //当前课程无测评试题
                tv_Tip.setText(R.string.no_test_question_content);
            }
        } else {
            logger.e(TAG + "--->getArguments数据为空");
        }
    }

    /***
     * 加载当前页
     */
    private void loadCurrentTestQuestion() {
        // Guards the list lookup; a null entry in the list leaves the pager where it is and only
        // logs.
        if (currentPosition < testQuestionList.size()) {
            currentTestQuestion = testQuestionList.get(currentPosition);
            if (currentTestQuestion != null) {
                vp_TestQuestion.setCurrentItem(currentPosition, true);
            } else {
                logger.e(TAG + "——testQuestion为空");
            }
        } else {
            logger.e(TAG + "--->currentPosition大于testQuestionList size.");
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clears LaTeX data held by LatexUtil and the rich text registered under this fragment's
        // tag before dropping the lists and pager.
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
        // With "isClear" absent or true the manager singleton is cleared and dropped, so the next
        // getInstance builds a fresh, empty one.
        if (getArguments().getBoolean("isClear", true)) {
            TestQuestionManagerForError.getInstance().clearData();
        } else {
            Logger.getLogger().d("--->不清除TestQuestionManager数据");
        }
        // Clearing the static listener stops later fragments from inheriting it unless they are
        // created with a new one.
        mTestQuestionListener = null;
        System.gc();
        System.runFinalization();
    }


    /**
     * Kept as a field, so a result that yields no new path reuses whatever path the previous
     * result left.
     */
    String filePath = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or failed picks change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BaseTestQuestionManagerForError.REQ_CODE_CAMERA://拍照
                    // The camera path comes from the static cameraPath on
                    // BaseTestQuestionManagerForError rather than from the returned Intent.
                    filePath = BaseTestQuestionManagerForError.cameraPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        logger.d(TAG + "——拍照保存的图片路径：" + filePath);
                    } else {
                        logger.d(TAG + "——拍照失败");
                    }
                    break;
                case BaseTestQuestionManagerForError.REQ_CODE_DCIM://从相册中选择
                    if (data != null && data.getData() != null) {
                        // The gallery returns a content Uri, which FileUtil resolves to a file
                        // path.
                        filePath = FileUtil.getFilePath(getContext(), data.getData());
                        logger.d(TAG + " 选择的图片路径：" + filePath);
                    } else {
                        logger.e(TAG + "——选择图片获取数据失败");
                    }
                    break;
            }
            if (!TextUtils.isEmpty(filePath)) {
                // The attachment goes to the question on the current page, looked up by its ID in
                // the manager.
                TestQuestionManagerForError.getInstance()
                        .addAttachment(currentTestQuestion.getTestQuestionID(), filePath);
            } else {
                logger.e("--->filePath为空");
            }
        }
    }

    /**
     * 页面销毁，释放资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs after the superclass call, so the fragment's lists and pager are dropped
        // every time its view is destroyed.
        release();
    }

    /**
     * 页面滑动监听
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
            //设置当前选择的试题
            currentPosition = position;
            // Updated before the listener is told, so a listener that calls getCurrentTestQuestion
            // sees the newly selected question.
            currentTestQuestion = testQuestionList.get(currentPosition);
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageSelected(position);
            }
            // Sends the shared options bundle to the manager of the question just selected.
            TestQuestionManagerForError.getInstance().updateBundle(bundle, currentTestQuestion);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * 获取当前试题的索引
     *
     * @return Position
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取当前试题实体类
     *
     * @return TestQuestion
     */
    public TestQuestion getCurrentTestQuestion() {
        return currentTestQuestion;
    }

    /**
     * 获取试题列表
     *
     * @return TestQuestionList
     */
    public List<TestQuestion> getTestQuestionList() {
        return testQuestionList;
    }

    /**
     * 设置当前加载的试题
     *
     * @param position position
     */
    public void setCurrentItem(int position) {
        // Only the upper bound is checked; skipNextItem asks for current plus one, so on the last
        // page this logs instead of moving.
        if (vp_TestQuestion != null && tqViewList != null && position < tqViewList.size()) {
            vp_TestQuestion.setCurrentItem(position);
        } else {
            Logger.getLogger().d("--->已经是最后一页");
        }

    }

    /**
     * 根据试题id获得 索引，然后定位
     *
     * @param testQuestionID testQuestionID
     */
    public void setCurrentItem(String testQuestionID) {
        // Linear search by ID; the first matching question wins, and no match leaves position and
        // pager unchanged without logging.
        if (testQuestionList != null && testQuestionList.size() > 0) {
            for (int i = 0; i < testQuestionList.size(); i++) {
                TestQuestion testQuestion = testQuestionList.get(i);
                if (testQuestion.getTestQuestionID().equals(testQuestionID)) {
                    // Position and current question are set here before the pager moves, so they
                    // are correct even if no page-selected event fires.
                    this.currentPosition = i;
                    //赋值当前试题
                    currentTestQuestion = testQuestion;
                    setCurrentItem(i);
                    return;
                }
            }
        } else {
            logger.e("--->testQuestionList为空");
        }
    }

    /**
     * 获取ViewPager对象
     *
     * @return ViewPager
     */
    public ViewPager getViewPager() {
        return vp_TestQuestion;
    }

    /**
     * 设置试题回调
     *
     * @param testQuestionListener testQuestionListener
     */
    public void setTestQuestionListener(TestQuestionListener testQuestionListener) {
        // Delegates to the manager, which stores the listener and passes it to each question
        // manager it already holds.
        TestQuestionManagerForError.getInstance().setTestQuestionListener(testQuestionListener);
    }

    /**
     * 试题页面监听
     */
    public static abstract class TestQuestionListener {
        /**
         * 填空题批改回调
         *
         * @param relationQuestion 试题
         */
        public void onFillBlankCorrect(TestQuestion relationQuestion) {

        }

        /**
         * 简答题附件点击回调
         *
         * @param relationQuestion 试题
         */
        public void onSolutionAnswerTQAttachmentClick(TestQuestion relationQuestion) {
        }

        /**
         * ViewPager的page滑动监听
         *
         * @param position page索引
         * @param positionOffset 偏移量
         * @param positionOffsetPixels 偏移像素
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * ViewPager的page选择监听
         *
         * @param position page索引
         */
        public void onPageSelected(int position) {
        }

        /**
         * ViewPager的page滚动状态监听
         *
         * @param state page状态
         */
        public void onPageScrollStateChanged(int state) {
        }

        /**
         * 步骤提交回调
         *
         * @param testQuestionID 试题ID
         * @param selectedList 步骤列表
         */
        public void onStepSubmit(String testQuestionID, List<LittleQuestion> selectedList) {

        }

    }

}
