/*
 * Shows a list of test questions one per page in a ViewPager and reports page changes to a
 * listener. onCreateView inflates the layout, creates a fresh TestQuestionManager2, wires the
 * views and then runs initQuestion2. initQuestion2 reads "testQuestionList", "tag",
 * "testQuestionID" and "position" from the arguments, builds one page view per question through
 * the manager, and picks the start page. Camera and gallery results arrive in onActivityResult;
 * the chosen image is compressed, then handed to the manager as an attachment of whichever
 * question is current when compression finishes.
 */
package cn.teltevex.appsupport.tqmanager2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.image.ImageCompressHelper;
import cn.teltevex.appsupport.image.OnCompressListener;
import cn.teltevex.appsupport.tqmanager.adapter.TestQuestionVpAdapter;
import cn.teltevex.appsupport.tqmanager2.TestQuestionManager2;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.tqmanager2.interfaces.TestQuestionListener2;
import cn.teltevex.appsupport.tqmanager2.view.TyQuestionUploadImageButtonView2;
import cn.teltevex.appsupport.ui.AFBaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestQuestionFragment2 extends AFBaseFragment {



    /**
     * 测试试题集合
     */
    List<TyTestQuestion2> testQuestionList = new ArrayList<>();
    /**
     * 显示富文本的TAG 作为区分不同的富文本显示的标志
     */
    private String RICH_TEXT_TAG = "";
    /**
     * 当前显示试题的（View／or Fragment）集合
     */
    private List<View> tqViewList = new ArrayList<>();
    /**
     * 构建试题VIew的管理类
     */
    private TestQuestionManager2 testQuestionManager;
    /**
     * 试题列表滑动引用控件
     */
    private ViewPager vp_TestQuestion;
    /**
     * 当前滑动到的位置
     */
    private int currentPosition = 0;
    /**
     * 当前试题实体
     */
    TyTestQuestion2 currentTestQuestion;
    /**
     * 无数据的Tip提示
     */
    private TextView tv_Tip;
    /**
     * 试题view构成时的基础bundle，这里包含Tag标志
     */
    private Bundle bundle;
    /**
     * 试题交互对外接口
     */
    private TestQuestionListener2 testQuestionListener;
    /**
     * 拍照或选择的图片路径
     */
    private String filePath;
    /**
     * 滚动监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page index equals list index because initQuestion2 builds exactly one view per
            // question in list order, so this lookup tracks the question on screen for later image
            // attachments.
            currentPosition = position;
            currentTestQuestion = testQuestionList.get(currentPosition);
            //数据回调
            if (testQuestionListener != null) {
                testQuestionListener.onPageSelected(currentPosition);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    };

    View view;

    /**
     * The listener is kept in a field, not in the arguments Bundle, so it lives only on this
     * instance; it must be set before onCreateView, because initQuestion2 passes it to the manager
     * there.
     */
    public static TestQuestionFragment2 newInstance(Bundle bundle, TestQuestionListener2 testQuestionListener) {
        TestQuestionFragment2 testQuestionFragment2 = new TestQuestionFragment2();
        testQuestionFragment2.setArguments(bundle);
        testQuestionFragment2.setTestQuestionListener(testQuestionListener);
        return testQuestionFragment2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused if onCreateView runs again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_homework_qestion_layout, container, false);
        }
        // A new manager replaces any earlier one on every call, so getTestQuestionList returns
        // null until onCreateView has run.
        testQuestionManager = new TestQuestionManager2();
        findView(view);
        initQuestion2();
        return view;
    }


    /**
     * 初始化view
     */
    private void findView(View view) {
        //获取控件对象
        tv_Tip = (TextView) view.findViewById(R.id.tv_test_question_tip);
        // findView must run before initQuestion2, which uses tv_Tip and vp_TestQuestion.
        vp_TestQuestion = (ViewPager) view.findViewById(R.id.vp_test_question);
        vp_TestQuestion.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * 从参数中获取 数据集合 和 RICH_TEXT_TAG
     * 01. 在参数中获取试题集合数据
     * 02. 传入参数中获取Tag的标识
     * 03. 进行构建每个试题item View
     */
    private void initQuestion2() {

        //使用arguments获取对应的参数集合
        if (getArguments() != null) {

            testQuestionList = (List<TyTestQuestion2>) getArguments().getSerializable("testQuestionList");
            // When no "tag" argument is given, the class name serves as the rich-text tag.
            RICH_TEXT_TAG = getArguments().getString("tag", this.getClass().getName());


            //判断集合数据
            if (testQuestionList == null || testQuestionList.size() == 0) {
                //进行无数据提示
                tv_Tip.setText(R.string.no_test_question_content);
                // With no questions the tip stays visible, no adapter is set and
                // currentTestQuestion stays null.
                return;
            }

            //构建item 的View进行初始化
            bundle = new Bundle();
            bundle.putString("tag", RICH_TEXT_TAG);
            //有数据的显示
            tv_Tip.setVisibility(View.GONE);

            // The manager gets the listener before any question view is built.
            setTestQuestionMangerListener(testQuestionListener);
            //将所有试题转换成对应的item View对象
            for (int i = 0; i < testQuestionList.size(); i++) {
                // Each question gets one view, in list order, so pager index i always matches
                // testQuestionList index i.
                tqViewList.add(testQuestionManager.initTestQuestion(testQuestionList.get(i), bundle, getActivity()));
            }
            //初始化并设置vp
            TestQuestionVpAdapter testQuestionVpAdapter = new TestQuestionVpAdapter(tqViewList);
            vp_TestQuestion.setAdapter(testQuestionVpAdapter);

            //设置输入的默认选中的TestQuestion位置
            String testQuestionID = getArguments().getString("testQuestionID", "");
            // A question ID in the arguments takes priority over the "position" argument.
            if (TextUtils.isEmpty(testQuestionID)) {
                currentPosition = getArguments().getInt("position", 0);
                // Out-of-range positions fall back to the first page; for example position 5 with
                // 3 questions becomes 0.
                if (currentPosition < 0 || currentPosition >= testQuestionList.size()) {
                    currentPosition = 0;
                }
                loadCurrentTestQuestion();
            } else {
                //循环对应的testQuestionID
                setCurrentItem(testQuestionID);
            }
            //选中默认的内容，在listener中进行回调处理那个节点数据加载
            if (currentPosition == 0 && testQuestionListener != null) {
                // When the start page is 0 the listener is told here directly; for other start
                // pages it hears only through pageChangeListener. If a given ID matched nothing,
                // currentPosition stays as it was and currentTestQuestion is not set on this path.
                testQuestionListener.onPageSelected(0);
            }
        }
    }



    /**
     * 加载对应的TestQuestion
     */
    private void loadCurrentTestQuestion() {
        // Stores the current question before moving the pager, and moves it with smooth scrolling
        // only when that entry is non-null.
        if (currentPosition < testQuestionList.size()) {
            currentTestQuestion = testQuestionList.get(currentPosition);
            if (currentTestQuestion != null) {
                vp_TestQuestion.setCurrentItem(currentPosition, true);
            }
        }
    }

    /**
     * 选中TestQuestion
     */
    public void setCurrentItem(String testQuestionID) {
        if (testQuestionList != null && testQuestionList.size() > 0) {
            for (int i = 0; i < testQuestionList.size(); i++) {
                TyTestQuestion2 testQuestion = testQuestionList.get(i);
                // The first question whose ID equals the given one wins; with no match, nothing
                // changes.
                if (testQuestion.getTestQuestionID().equals(testQuestionID)) {
                    currentPosition = i;
                    currentTestQuestion = testQuestion;
                    setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * 通过滑动到指定位置
     */
    public void setCurrentItem(int position) {
        // Moves the pager only when it exists and the position is below the view count; otherwise
        // it only logs.
        if (vp_TestQuestion != null && tqViewList != null && position < tqViewList.size()) {
            vp_TestQuestion.setCurrentItem(position);
        } else {
            Logger.getLogger().d("--->已经是最后一页");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The path is cleared first so a path from an earlier result is never compressed
            // again; unknown request codes leave it null and nothing happens.
            filePath = null;
            switch (requestCode) {
                case TyQuestionUploadImageButtonView2.REQ_CODE_CAMERA:
                    //拍照保存的图片路径
                    filePath = TyQuestionUploadImageButtonView2.cameraPath;
                    if (!TextUtils.isEmpty(filePath)) {
                        Logger.getLogger().d("——拍照保存的图片路径：" + filePath);
                    } else {
                        Logger.getLogger().d("——拍照失败");
                    }
                    break;
                case TyQuestionUploadImageButtonView2.REQ_CODE_DCIM:
                    //选择的图片路径
                    if (data != null && data.getData() != null) {
                        // Gallery results arrive as a content Uri, turned into a file path through
                        // FileUtil.
                        filePath = FileUtil.getFilePath(getContext(), data.getData());
                        Logger.getLogger().d(" 选择的图片路径：" + filePath);
                    }else {
                        Logger.getLogger().d("——选择图片获取数据失败");
                    }
                    break;
            }

            //压缩选择和拍照的图片，完成之后添加到当前试题上
            if (!TextUtils.isEmpty(filePath)) {
                imageCompress(filePath);
            }
        }
    }

    /**
     * 压缩图片
     */
    private void imageCompress(String imagePath) {
        // Compressed output goes to the app's DCIM directory. onSuccess reads currentTestQuestion
        // at completion time, so if the user changed page during compression the image goes to the
        // newly shown question. onError does nothing, so a failed compression silently drops the
        // image.
        ImageCompressHelper.with(getContext()).load(imagePath).ignoreBy(100)
                .setTargetDir(FileUtil.getPackageDCIMPath(getContext()))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩完成进行添加数据
                        testQuestionManager.addAttachment(currentTestQuestion, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();

    }




    /**
     * 设置试题管理类的监听
     */
    public void setTestQuestionMangerListener(TestQuestionListener2 testQuestionListener) {
        // Works only after onCreateView has created the manager; before that the manager field is
        // null.
        this.testQuestionManager.setTestQuestionListener(testQuestionListener);
    }

    public void setTestQuestionListener(TestQuestionListener2 testQuestionListener) {
        // Only stores the listener; the manager receives it during initQuestion2 or through
        // setTestQuestionMangerListener.
        this.testQuestionListener = testQuestionListener;
    }



    public List<TyTestQuestion2> getTestQuestionList() {
        // Returns the manager's list rather than the testQuestionList field, or null before the
        // manager exists.
        return testQuestionManager == null ? null : testQuestionManager.getTestQuestionList();
    }



}
