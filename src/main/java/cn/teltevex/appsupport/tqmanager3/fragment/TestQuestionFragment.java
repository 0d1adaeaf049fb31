/*
 * Shows the test questions passed in the arguments as pages of a ViewPager, with one view per
 * question built by TestQuestionManager, and tracks which question is current. The arguments
 * supply the serialized list, a rich-text tag, and either a question ID or a position to open at.
 * The tag goes to each question view in a new Bundle and is used again in onDestroyView to clear
 * rich-text content. Page changes update currentPosition and currentTestQuestion and are passed on
 * to the optional TestQuestionListener. Images taken with the camera or picked from the gallery
 * are compressed and attached to the current question through the manager.
 */
package cn.teltevex.appsupport.tqmanager3.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager3.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.interfaces.TestQuestionListener;
import cn.teltevex.appsupport.tqmanager3.view.TyQuestionUploadImageButtonView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestQuestionFragment extends AFFragment {
    private Bundle bundle;
    private ViewPager vp_TestQuestion;
    private TextView tv_Tip;
    private TestQuestionManager testQuestionManager;
    private String filePath;
    /**
     * Page views in the same order as testQuestionList, so a pager index is also a question index.
     */
    private List<View> tqViewList = new ArrayList<>();
    private static final String KEY_TEST_QUESTION_LIST = "testQuestionList";
    private TestQuestionListener mTestQuestionListener;
    View view;
    TyTestQuestion currentTestQuestion;
    List<TyTestQuestion> testQuestionList=new ArrayList<>();

    /**
     * Groups the rich-text content of this fragment. It falls back to the class name when the
     * arguments give no tag, and onDestroyView clears content by it.
     */
    private String RICH_TEXT_TAG = "";

    //保存当前TestQuestion位置
    private int currentPosition = 0;

    public static TestQuestionFragment newInstance(Bundle bundle) {
        TestQuestionFragment fragment = new TestQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The listener is stored before the arguments are read, so initQuestion2 can hand it to the
     * manager and also report the first page to it.
     */
    public static TestQuestionFragment newInstance(Bundle bundle, TestQuestionListener testQuestionListener) {
        TestQuestionFragment fragment = new TestQuestionFragment();
        fragment.setTestQuestionListener(testQuestionListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept when the view is recreated, but the manager is rebuilt each
        // time. findView must run before initQuestion2 because it fills tv_Tip and vp_TestQuestion
        // and registers this fragment with the manager.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_homework_qestion_layout,container,false);
        }
        testQuestionManager = new TestQuestionManager();
        findView(view);
        initQuestion2();
        return view;
    }

    private void findView(View view) {
        tv_Tip=(TextView)view.findViewById(R.id.tv_test_question_tip);
        vp_TestQuestion=(ViewPager)view.findViewById(R.id.vp_test_question);
        vp_TestQuestion.addOnPageChangeListener(pageChangeListener);
        testQuestionManager.setFragment(this);
    }


    /**
     * Reads the question list, builds one page per question and picks the starting page. When the
     * list is missing or empty, only the tip text is shown and no adapter is set.
     */
    private void initQuestion2() {
        if (getArguments() != null) {

            testQuestionList = (List<TyTestQuestion>) getArguments().getSerializable(KEY_TEST_QUESTION_LIST);
            RICH_TEXT_TAG = getArguments().getString("tag", getClass().getName());

            if (testQuestionList == null || testQuestionList.size() == 0) {
                tv_Tip.setText(R.string.no_test_question_content);
                return;
            }
            bundle=new Bundle();
            bundle.putString("tag", RICH_TEXT_TAG);
            tv_Tip.setVisibility(View.GONE);
            //习题，添加习题回调接口
            setTestQuestionMangerListener(mTestQuestionListener);
            for (int i = 0; i < testQuestionList.size(); i++) {
                tqViewList.add(testQuestionManager.initTestQuestion(testQuestionList.get(i), bundle, getActivity()));
            }
            TestQuestionVpAdapter testQuestionVpAdapter=new TestQuestionVpAdapter(tqViewList);
            vp_TestQuestion.setAdapter(testQuestionVpAdapter);

            // A question ID takes priority over a position. A position outside the list, such as 7
            // for a list of 5, falls back to 0.
            String testQuestionID = getArguments().getString("testQuestionID", "");
            if (TextUtils.isEmpty(testQuestionID)) {
                currentPosition = getArguments().getInt("position", 0);
                if (currentPosition < 0 || currentPosition >= testQuestionList.size()) {
                    currentPosition = 0;
                }

                loadCurrentTestQuestion();
            } else {
                setCurrentItem(testQuestionID);
            }

            // ViewPager calls onPageSelected only when the item changes, and it starts at 0, so
            // opening on the first page produces no callback. The listener is told here instead;
            // for other starting pages the pager callback does it.
            if (currentPosition == 0 && mTestQuestionListener != null) {
                mTestQuestionListener.onPageSelected(currentPosition);
            }
        }
    }
    /**
     * Sets the current question and moves the pager with a smooth scroll. The bounds check covers
     * positions past the end of the list.
     */
    private void loadCurrentTestQuestion() {
        if (currentPosition < testQuestionList.size()) {
            currentTestQuestion = testQuestionList.get(currentPosition);

            if (currentTestQuestion != null) {
                vp_TestQuestion.setCurrentItem(currentPosition, true);
            }
        }
    }

    /**
     * Moves to the first question whose ID equals the given one. With no match, the position and
     * current question stay as they were.
     */
    public void setCurrentItem(String testQuestionID) {
        if (testQuestionList == null || testQuestionList.size() <= 0) {
            return;
        }

        for (int i = 0; i < testQuestionList.size(); i++) {
            TyTestQuestion testQuestion = testQuestionList.get(i);
            if (testQuestion.getTestQuestionID().equals(testQuestionID)) {
                currentPosition = i;
                currentTestQuestion = testQuestion;
                setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Moves the pager without touching currentPosition, which pageChangeListener updates once the
     * pager reports the change. An out-of-range position or a destroyed view is only logged.
     */
    public void setCurrentItem(int position) {
        if (vp_TestQuestion == null || tqViewList == null || position >= tqViewList.size()) {
            Logger.getLogger().d("--->已经是最后一页");
            return;
        }
        vp_TestQuestion.setCurrentItem(position);
    }

    //试题答案翻页监听
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the fragment state in step with the pager, since getCurrentTestQuestion and
            // the attachment step read it.
            currentPosition = position;
            currentTestQuestion = testQuestionList.get(position);
            if (mTestQuestionListener != null) {
                mTestQuestionListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The camera result takes its path from the static TyQuestionUploadImageButtonView.cameraPath.
     * A gallery pick resolves the returned Uri to a file path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Reset so that an unknown request code or a failed pick leaves it empty, which skips
            // compression.
            filePath = null;
            switch (requestCode) {
                case TyQuestionUploadImageButtonView.REQ_CODE_CAMERA: {
                    filePath = TyQuestionUploadImageButtonView.cameraPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        Logger.getLogger().d("——拍照保存的图片路径：" + filePath);
                    } else {
                        Logger.getLogger().d("——拍照失败");
                    }
                    break;
                }
                case TyQuestionUploadImageButtonView.REQ_CODE_DCIM: {
                    if (data == null || data.getData() == null) {
                        Logger.getLogger().d("——选择图片获取数据失败");
                    } else {
                        Uri filePathUri = data.getData();
                        filePath = FileUtil.getFilePath(getContext(), filePathUri);
                        Logger.getLogger().d(" 选择的图片路径：" + filePath);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
            if (!TextUtils.isEmpty(filePath)) {
                ImageCompressHelper
                        .with(getContext())
                        .load(filePath)
                        .ignoreBy(100)
                        .setTargetDir(FileUtil.getPackageDCIMPath(getContext()))
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                testQuestionManager.addAttachment(currentTestQuestion, file.getAbsolutePath());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            }
        }
    }

    public TyTestQuestion getCurrentTestQuestion() {
        return currentTestQuestion;
    }

    public void setTestQuestionMangerListener(TestQuestionListener testQuestionListener) {
        testQuestionManager.setTestQuestionListener(testQuestionListener);
    }

    public void setTestQuestionListener(TestQuestionListener mTestQuestionListener) {
        this.mTestQuestionListener = mTestQuestionListener;
    }
    public TestQuestionManager getTestQuestionManager() {
        return testQuestionManager;
    }

    /**
     * Reads the manager's list, not the argument list. Returns null before onCreateView has
     * created a manager.
     */
    public List<TyTestQuestion> getTyTestQuestionList() {
        return testQuestionManager == null ? null : testQuestionManager.getTyTestQuestionList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the rich text loaded under this fragment's tag, which is the same tag the
        // question views set.
        RichTextManager.clear(RICH_TEXT_TAG);
        vp_TestQuestion=null;
        mTestQuestionListener=null;
        testQuestionManager.clearData();
    }

}
