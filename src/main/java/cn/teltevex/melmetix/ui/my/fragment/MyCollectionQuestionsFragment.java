/*
 * Shows the user's collected questions in a paged list with pull-to-refresh, and lets each row
 * switch its collected state. onCreateView reads the user id, wires the views and asks for the
 * first page. Pulling to refresh goes back to page 1 and marks the list to be cleared, while
 * stopping at the last row asks for the next page. Each list response is turned from server
 * entries into TestQuestion trees and added to the adapter. The page counter and the isClean,
 * isLoadingMore and not_more_data flags are shared by the scroll listener and the response
 * callbacks. Tearing down the view clears the shared question, LaTeX and rich-text caches.
 */
package cn.teltevex.melmetix.ui.my.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.appsupport.util.ToastUtils;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.adapter.MyCollectionQuestionAdapter;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.api.CollectST;
import melmetix.homework.api.GetCancelCollectST;
import melmetix.my.api.GetMyCollectionQuestionList;
import melmetix.my.entity.Jdbzlist_sub;
import melmetix.my.entity.Stlist_sub;
import melmetix.my.entity.Xtjdlist_sub;
import melmetix.my.entity.Xtlist_sub;
import melmetix.my.entity.Xxlist_sub;

public class MyCollectionQuestionsFragment extends AFFragment {
    public static final String TAG = MyCollectionQuestionsFragment.class.getSimpleName();
    /**
     * Inflated once and kept for the life of the fragment instance; onDestroyView detaches it from
     * its parent so a later onCreateView can return the same view.
     */
    private View myQuestionView;
    private RecyclerView rvMyCollectionList;
    private SwipeRefreshLayout swipeRefreshLayout;
    MyCollectionQuestionAdapter myCollectionQuestionAdapter;
    private RelativeLayout layout_no_data_view;
    private String userID;
    /**
     * Set by pull-to-refresh; the next successful response that has data clears the adapter before
     * adding rows, and every successful response resets it.
     */
    private boolean isClean = false;
    /**
     * One-based number of the most recently requested page. It moves up before a load-more request
     * and back down when that request fails, so it always names the last page that was asked for.
     */
    private int page=1;
    /**
     * Set when a page comes back shorter than the page size or without a row list; while it is
     * true, scrolling shows a toast and never loads.
     */
    private boolean not_more_data=false;
    /**
     * Stops a second load-more request while one is still pending; it is cleared on any success
     * and on a failure of the current page.
     */
    private boolean isLoadingMore = false;

    public static MyCollectionQuestionsFragment newInstance() {
        MyCollectionQuestionsFragment myCollectionQuestionsFragment = new MyCollectionQuestionsFragment();
        return myCollectionQuestionsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse the kept view so rows already loaded survive view recreation.
        if (myQuestionView == null) {
            myQuestionView = inflater.inflate(R.layout.fragment_my_collection, container, false);
        }
        // userID must be read before the first request, because the request sends it as the login
        // id.
        getIntentData();
        findView(myQuestionView);
        // Asks for whatever page the field holds, which is 1 for a new instance, using the fixed
        // page size of 10.
        getMyCollectionQuestionList(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        return myQuestionView;
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher","userID");
    }

    private void findView(View myVideoView) {
        layout_no_data_view = (RelativeLayout) myVideoView.findViewById(R.id.layout_no_data_view);
        swipeRefreshLayout = (SwipeRefreshLayout) myVideoView.findViewById(R.id.swipeRefreshLayout);
        // Posted to the view's queue so the spinner is turned on after the layout is attached,
        // which shows that the first load is under way.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // isClean is set instead of clearing now, so the old rows stay visible until new
                // data arrives.
                isClean = true;
                page=1;
                getMyCollectionQuestionList(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        rvMyCollectionList = (RecyclerView) myVideoView.findViewById(R.id.rvMyCollectionList);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvMyCollectionList.setLayoutManager(linearLayoutManager);
        myCollectionQuestionAdapter = new MyCollectionQuestionAdapter(getContext(), getActivity(), TAG);
        rvMyCollectionList.setAdapter(myCollectionQuestionAdapter);
        myCollectionQuestionAdapter.setCallBack(new MyCollectionQuestionAdapter.CallBack() {
            @Override
            public void onClick(TestQuestion question) {
                // Chooses the request from the row's current string flag. Rows from
                // convertQuestion all start as "true", so a first tap always sends a cancel.
                if (question.getIsCollection().equals("true")) {
                    cancelCollectionQuestion(question.getTestQuestionID());
                } else {
                    collectionQuestion(question.getTestQuestionID());
                }
            }
        });
        rvMyCollectionList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll step so the idle check below sees where the list stopped.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked before the scroll state, so once the end is reached every state change,
                // including the start of a drag, shows the toast.
                if (not_more_data) {
                    ToastUtils.showToast(getActivity(), getString(R.string.not_more_data));
                    return;
                }
                // Loads only when scrolling stops with the last adapter position in view. For
                // example, with an item count of 11 and last visible index 10, 10 + 1 == 11 and
                // the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoadingMore
                        && lastVisibleItemPosition + 1 == myCollectionQuestionAdapter.getItemCount()) {
                    // The adapter's status is set to 2 here, 3 when the end is reached and 1 when
                    // more pages remain.
                    myCollectionQuestionAdapter.changeMoreStatus(2);
                    // The page is advanced before the request is sent and is stepped back if the
                    // request fails.
                    isLoadingMore = true;
                    page = page + 1;
                    getMyCollectionQuestionList(String.valueOf(page),String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }
    /**
     * 获取我的收藏问题list
     */
    private void getMyCollectionQuestionList(String page,String pageSize){
        GetMyCollectionQuestionList.InParam inParam = new GetMyCollectionQuestionList.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        inParam.set_rows(pageSize);
        inParam.set_sclx("0");
        // The page string passed in is captured by these callbacks, so a failure can be matched
        // against the page field that is current when it arrives.
        GetMyCollectionQuestionList.execute(inParam, new GetMyCollectionQuestionList.ResultListener() {
            @Override
            public void onError(String s) {
                // After a network error the empty view appears only if the adapter holds no rows,
                // so earlier pages stay on screen.
                onListRequestFailed(page);
                showNoDataView();
                stopRefresh();
            }

            @Override
            public void onSuccess(GetMyCollectionQuestionList.OutParam outParam) {
                // A null response or a success flag other than "true" is treated like a network
                // error, except that the empty view is not updated.
                if (outParam == null||!"true".equals(outParam.get_isSuccess())) {
                    onListRequestFailed(page);
                    stopRefresh();
                    return;
                }
                // Cleared on every successful response, even one without data, so a later scroll
                // can load again.
                isLoadingMore = false;
                if (outParam.get_data() != null){
                    // The refresh clear happens only when a response with data arrives. Until then
                    // the old rows stay visible.
                    if (isClean){
                        myCollectionQuestionAdapter.clear();
                        isClean = false;
                    }
                    // A null row list converts to an empty list, so add still runs and the end
                    // check below then sets not_more_data.
                    List<TestQuestion> questionList = convertQuestion(outParam.get_data().get_stlist());
                    myCollectionQuestionAdapter.add(questionList);
                    // A page with fewer than 10 rows, or no row list, marks the end. With 7 rows
                    // the list stops loading more. With exactly 10 rows, one more page is still
                    // requested.
                    if ((outParam.get_data()!=null&&outParam.get_data().get_stlist()!=null&&outParam.get_data().get_stlist().size()<MelmeTixConstant.PAGE_SIZE_10)||(outParam.get_data().get_stlist()==null)){
                        not_more_data=true;
                        myCollectionQuestionAdapter.changeMoreStatus(3);
                    }else{
                        not_more_data=false;
                        myCollectionQuestionAdapter.changeMoreStatus(1);
                    }
                }
                // Also reached when data is null: the pending clear is dropped and a refresh that
                // returns no data keeps the old rows.
                isClean = false;
                showNoDataView();
                stopRefresh();
            }
        });

    }
    /**
     * 是否显示空白页面
     */
    private void showNoDataView() {
        // The empty layout is shown when the adapter, its list, or every row is missing, and
        // hidden as soon as one row exists.
        if (myCollectionQuestionAdapter!=null&&myCollectionQuestionAdapter.getQuestionList()!=null&&myCollectionQuestionAdapter.getQuestionList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 取消刷新
     */
    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Rolls the counter back for a failed page. If page 3 fails, page returns to 2 and the next
     * scroll asks for 3 again. If page 1 fails, page stays 1 and any pending refresh clear is
     * cancelled.
     */
    private void onListRequestFailed(String requestPage) {
        // A late failure of a request sent before a refresh changes nothing.
        if (!requestPage.equals(String.valueOf(page))) {
            return;
        }
        if (page > 1) {
            page = page - 1;
        } else {
            isClean = false;
        }
        isLoadingMore = false;
    }

    /**
     * Callbacks can arrive after the fragment has lost its context, so the toast is skipped when
     * there is no context.
     */
    private void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将接口返回的数据转换为实体类
     */
    private List<TestQuestion> convertQuestion (List<Stlist_sub> questionList) {
        // Returns an empty list, never null, for a null or empty input.
        List<TestQuestion> testQuestionList = new ArrayList<>();
        if (questionList == null || questionList.size() == 0) {
            return testQuestionList;
        }
        for (int i = 0; i < questionList.size(); i++) {
            Stlist_sub question = questionList.get(i);
            TestQuestion testQuestion = new TestQuestion();
            testQuestion.setTestQuestionID(question.get_id());
            testQuestion.setTestQuestionNum("");
            // Answer-related fields that the server entry lacks here are set to empty strings
            // rather than left null.
            testQuestion.setIsCollection("true");
            testQuestion.setTestQuestionAnswer(question.get_zqda());
            testQuestion.setTestQuestionType(question.get_stlx());
            testQuestion.setTestQuestionTopic(question.get_tg());
            testQuestion.setHisAnswer("");
            testQuestion.setTestQuestionAnalysis(question.get_jx());
            //选项数据转换
            if (question.get_stlx()!=null&&question.get_stlx().equals("01")) {
                List<TestQuestion> optionList = new ArrayList<>();
                for (Xxlist_sub xxListSub : question.get_xxlist()) {
                    TestQuestion option = new TestQuestion();
                    option.setOptionNum(xxListSub.get_xxxh());
                    option.setOptionContent(xxListSub.get_xxnr());
                    optionList.add(option);
                }
                testQuestion.setOptionList(optionList);
            }
            if (question.get_stlx()!=null&&question.get_stlx().equals("02")){

            }
            testQuestion.setTqKnowledgePoint("");
            //小题数据转换
            if (question.get_stlx()!=null&&question.get_stlx().equals("03")&&question.get_xtlist()!=null&&question.get_xtlist().size()>0) {
                List<LittleQuestion>  littleQuestionList = new ArrayList<>();
                for (int j=0;j<question.get_xtlist().size();j++){
                    Xtlist_sub xtInfo = question.get_xtlist().get(j);
                    LittleQuestion littleQuestion = new LittleQuestion();
                    littleQuestion.setLittleQuesionNum(xtInfo.get_xtpxbh());
                    littleQuestion.setLittleQuestionID(xtInfo.get_xtid());
                    littleQuestion.setAbilityRequire(xtInfo.get_xtnlyq());
                    littleQuestion.setLittleQuesionTopic(xtInfo.get_xttg());
                    //小题中的解答信息以及步骤信息和知识点
                    if (xtInfo.get_xtjdlist()!=null&&xtInfo.get_xtjdlist().size()>0){
                        List<LittleQuestion.SolutionAnswer> SolutionAnswerList = new ArrayList<>();
                        for (int k=0;k<xtInfo.get_xtjdlist().size();k++){
                            Xtjdlist_sub xtJdInfo = xtInfo.get_xtjdlist().get(k);
                            LittleQuestion.SolutionAnswer SolutionAnswer1 = new LittleQuestion.SolutionAnswer();
                            SolutionAnswer1.setSolutionAnswerID(xtJdInfo.get_xtjdid());
                            if (xtJdInfo.get_jdbzlist()!=null&&xtJdInfo.get_jdbzlist().size()>0){
                                List<LittleQuestion.SolutionAnswer.AnswerStep> AnswerStepList  = new ArrayList<>();
                                for (int l=0;l<xtJdInfo.get_jdbzlist().size();l++){
                                    Jdbzlist_sub jdbzInfo = xtJdInfo.get_jdbzlist().get(l);
                                    LittleQuestion.SolutionAnswer.AnswerStep AnswerStep1 = new LittleQuestion.SolutionAnswer.AnswerStep();
                                    AnswerStep1.setStepID(jdbzInfo.get_bzid());
                                    AnswerStep1.setStepContent(jdbzInfo.get_bznr());
                                    AnswerStep1.setStepScore(jdbzInfo.get_bzfz());
                                    AnswerStep1.setStepKnowledgePoint(jdbzInfo.get_bzzsd());
                                    AnswerStepList.add(AnswerStep1);
                                }
                                SolutionAnswer1.setAnswerStepList(AnswerStepList);
                            }
                            SolutionAnswerList.add(SolutionAnswer1);
                        }
                        littleQuestion.setSolutionAnswerList(SolutionAnswerList);
                    }
                    littleQuestionList.add(littleQuestion);
                }
                testQuestion.setLittleQuestionList(littleQuestionList);
            }
            testQuestionList.add(testQuestion);
        }
        return testQuestionList;
    }

    /**
     * 收藏问题
     */
    private void collectionQuestion(String questionID){
        CollectST.InParam inParam = new CollectST.InParam();
        // The login id comes from UserManagerUtil, not from the userID field that the list request
        // uses.
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_stid(questionID);
        CollectST.execute(inParam, new CollectST.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().d("收藏失败： " + s);
                showToast("收藏失败");
            }

            @Override
            public void onSuccess(CollectST.OutParam outParam) {
                // The adapter is told the new state only after the server reports "true". Any
                // other outcome logs the message code when present and shows the failure toast.
                if (outParam != null && outParam.get_isSuccess() != null &&"true".equals(outParam.get_isSuccess())) {
                    myCollectionQuestionAdapter.update(true);
                    showToast("收藏成功");
                } else {
                    if (outParam != null) {
                        Logger.getLogger().d("收藏失败: " + outParam.get_msgCode());
                    }
                    showToast("收藏失败");
                }
            }
        });
    }

    /**
     * 取消收藏问题
     */
    private void cancelCollectionQuestion(String questionID){
        GetCancelCollectST.InParam inParam = new GetCancelCollectST.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_stid(questionID);
        GetCancelCollectST.execute(inParam, new GetCancelCollectST.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().d("取消收藏失败： " + s);
                showToast("取消收藏失败");
            }

            @Override
            public void onSuccess(GetCancelCollectST.OutParam outParam) {
                // Same success test as collecting; on success the adapter is told the row is no
                // longer collected, and on failure the displayed state is left unchanged.
                if (outParam != null && outParam.get_isSuccess() != null &&"true".equals(outParam.get_isSuccess())) {
                    myCollectionQuestionAdapter.update(false);
                    showToast("取消收藏成功");
                } else {
                    if (outParam != null) {
                        Logger.getLogger().d("取消收藏失败: " + outParam.get_msgCode());
                    }
                    showToast("取消收藏失败");
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared LaTeX, question-manager and rich-text caches for this tag when the
        // view goes away, so later screens do not see this list's data.
        LatexUtil.clearData();
        TestQuestionManager.getInstance().clearData();
        RichTextManager.clear(TAG);
        // The kept view is removed from its old parent so that returning it from the next
        // onCreateView can attach it again.
        if (myQuestionView != null) {
            ViewGroup parent = (ViewGroup) myQuestionView.getParent();
            parent.removeView(myQuestionView);
        }
    }

}
