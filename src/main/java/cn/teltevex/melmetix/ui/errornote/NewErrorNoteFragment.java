/*
 * Shows the user's wrong questions as a paged, pull-to-refresh list, loading five rows per page
 * from GetErrorNoteList and filtering by a source code set through changeTestfrom. refresh
 * restarts at page 1 and clears the adapter. Stopping the scroll on the last item asks loadmore
 * for the next page. Each response is converted twice into two index-aligned lists: testQuestions
 * keeps the recorded answers, while testQuestionsEmpty has answers, analysis text and option
 * checks cleared. Both lists go to the adapter. Tapping a row opens a detail or list screen for
 * that single question, and tapping a sub-view opens a redo screen.
 */
package cn.teltevex.melmetix.ui.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.tqmanager.TestQuestionManager;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.ToastUtils;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.errornote.adapter.ErrorNoteAdapter;
import cn.teltevex.melmetix.ui.errornote.bean.CommonTestQuestionObj;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;
import cn.teltevex.melmetix.ui.errornote.errordetail.ErrorNoteDetailActivity;
import cn.teltevex.melmetix.ui.errornote.errordetail.OtherQuestionListActivity;
import cn.teltevex.melmetix.ui.errornote.errordetail.RestartWriteQuestionActivity;
import cn.teltevex.melmetix.util.EntityUtil;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.GetErrorNoteList;
import melmetix.wrongSTBook.entity.Stlist_sub;

public class NewErrorNoteFragment extends AFFragment {

    /**
     * Also used by the parent as this fragment's tag and as the key cleared from RichTextManager
     * in onDestroyView.
     */
    public static final String TAG = NewErrorNoteFragment.class.getSimpleName();
    /**
     * Inflated once and reused. onDestroyView detaches it from its parent so it can be attached
     * again.
     */
    private View myQuestionView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvErrorNoteList;
    private RelativeLayout layout_no_data_view;
    private ErrorNoteAdapter mErrorNoteAdapter;
    private String userID;
    //来源筛选，空代表获取全部
    private String mTestFrom = "";
    /**
     * 1-based number of the last requested page. It is raised before a next-page request and
     * lowered again if that request fails.
     */
    private int mCurrtenPage = 1;
    /**
     * Set once a later page returns fewer than five rows. While true, scrolling shows a toast
     * instead of loading.
     */
    private boolean not_more_data = false;
    //测试题列表
    private List<TestQuestionError> testQuestions = new ArrayList<>();
    /**
     * Same questions in the same order as testQuestions, but with answers blanked. Adapter
     * positions must match across both lists.
     */
    private List<TestQuestionError> testQuestionsEmpty = new ArrayList<>();

    public static NewErrorNoteFragment newInstance() {
        NewErrorNoteFragment myCollectionQuestionsFragment = new NewErrorNoteFragment();
        return myCollectionQuestionsFragment;
    }

    public NewErrorNoteFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (myQuestionView == null) {
            myQuestionView = inflater.inflate(R.layout.fragment_new_mistakes,
                    container, false);
        }
        // findView runs on every call, building a fresh adapter even for the cached view. It must
        // come before refresh, which uses that adapter.
        getIntentData();
        findView(myQuestionView);
        refresh();
        return myQuestionView;
    }

    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    private void findView(View myVideoView) {
        layout_no_data_view = (RelativeLayout) myVideoView.findViewById(R.id.layout_no_data_view);
        layout_no_data_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) myVideoView.findViewById(R.id.swipeRefreshLayout);
        // Posted so the spinner is set after the layout is attached. stopRefresh turns it off when
        // a response or error arrives.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rvErrorNoteList = (RecyclerView) myVideoView.findViewById(R.id.rvMyCollectionList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvErrorNoteList.setLayoutManager(linearLayoutManager);
        mErrorNoteAdapter = new ErrorNoteAdapter(getActivity(), TAG);
        rvErrorNoteList.setAdapter(mErrorNoteAdapter);
        rvErrorNoteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (not_more_data) {
                    ToastUtils.showToast(getActivity(), getString(R.string.not_more_data));
                } else {
                    // Loads when scrolling stops with the final adapter item visible. For example,
                    // with 6 items and last visible position 5, 5 + 1 == 6 triggers loadmore.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == mErrorNoteAdapter.getItemCount()) {
                        // loadmore checks that status is not 2 before sending, and status is set
                        // to 2 right after. A second idle event before the response therefore
                        // sends nothing.
                        loadmore();
                        //2：加载中
                        mErrorNoteAdapter.changeMoreStatus(2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Click positions index testQuestions directly, so it must stay in the adapter's order.
        mErrorNoteAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View v, int position) {
                // The redo screen receives a one-element list holding only the tapped question.
                Intent intent = new Intent(getContext(), RestartWriteQuestionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "");
                bundle.putString("version", "");
                bundle.putString("origin", "des");
                List<TestQuestionError> testQuestionsTmp = new ArrayList<TestQuestionError>();
                testQuestionsTmp.add(testQuestions.get(position));
                bundle.putSerializable("testQuestionList", (Serializable) testQuestionsTmp);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemClick(View v, int position) {
                // Type "03" opens the detail screen at position "0", since its list holds just
                // this question. Types "01" and "02" open the list screen, and any other type does
                // nothing.
                if (testQuestions.get(position).getTestQuestionType().equals("03")) {
                    Intent intent = new Intent(getContext(), ErrorNoteDetailActivity.class);
                    //设置请求原始界面
                    intent.putExtra("origin", "result");
                    intent.putExtra("name", "");
                    //设置传递参数,传递查看试题的位置
                    Bundle bundle = new Bundle();
                    bundle.putString("position", "0");
                    List<TestQuestionError> testQuestionsTmp = new ArrayList<TestQuestionError>();
                    testQuestionsTmp.add(testQuestions.get(position));
                    bundle.putSerializable("testQuestionList", (Serializable) testQuestionsTmp);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (testQuestions.get(position).getTestQuestionType().equals("01") || testQuestions.get(position).getTestQuestionType().equals("02")) {
                    Intent intent = new Intent(getContext(), OtherQuestionListActivity.class);
                    List<TestQuestionError> testQuestionsTmp = new ArrayList<TestQuestionError>();
                    testQuestionsTmp.add(testQuestions.get(position));
                    // For this screen the single question is wrapped in CommonTestQuestionObj and
                    // sent as Gson JSON under "baseInfoStr", inside the "bundle" extra, with a
                    // flag naming this fragment.
                    CommonTestQuestionObj commonParameter = new CommonTestQuestionObj(testQuestionsTmp);
                    Bundle bundle = new Bundle();
                    String json = new Gson().toJson(commonParameter);
                    bundle.putString("baseInfoStr", json);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("flag", "NewErrorNoteFragment");
                    startActivity(intent);

                }
            }
        });
    }

    /**
     * Called from the parent's filter popup. Setting the source restarts from page 1 so the list
     * only holds rows of the new source.
     */
    public void changeTestfrom(String errorFrom) {
        mTestFrom = errorFrom;
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the fragment resumes, for example after returning
        // from a detail or redo screen.
        refresh();
    }

    private void refresh() {
        mCurrtenPage = 1;
        // Clearing the adapter first means a failed request leaves an empty list, so the no-data
        // view appears.
        mErrorNoteAdapter.clearData();
        getErrorNoteList(UserManagerUtil.getloginID(), "1", mTestFrom, "", "", "");
    }

    private void loadmore() {
        // Skipped while a page is still loading (status 2). The page number is raised before the
        // request, and onError undoes that on failure.
        if (mErrorNoteAdapter.getLoadStatus() != 2) {
            mCurrtenPage++;
            getErrorNoteList(UserManagerUtil.getloginID(), mCurrtenPage + "", mTestFrom, "", "", "");
        }
    }

    /**
     * 获取错题列表
     */
    private void getErrorNoteList(String userID, final String page, String errorfrom, String chartID, String knowlagePointID, String knowlageUnitID) {
        // Only the user, page, rows and source vary here; callers pass empty chapter,
        // knowledge-point and unit IDs.
        GetErrorNoteList.InParam inParam = new GetErrorNoteList.InParam();
        inParam.set_loginid(userID);
         inParam.set_page(page);
        // The page size of five is what the row-count check after loading compares against.
        inParam.set_rows("5");
        inParam.set_ctly(errorfrom);
        inParam.set_zjmlid(chartID);
        inParam.set_zsdid(knowlagePointID);
        inParam.set_zsdyid(knowlageUnitID);
        GetErrorNoteList.execute(inParam, new GetErrorNoteList.ResultListener() {
            @Override
            public void onSuccess(GetErrorNoteList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    GetErrorNoteList.Data data = outParam.get_data();
                    ArrayList<Stlist_sub> subs = data.get_stlist();
                    // Page 1 replaces both lists with fresh conversions, while later pages append
                    // to them in the same order.
                    if (page.equals("1")) {
                        testQuestions.clear();
                        testQuestions = EntityUtil.errorTestToTestQuestion(subs, mCurrtenPage, 0);
                        testQuestionsEmpty.clear();
                        // The blank-answer list comes from a second conversion of the same rows,
                        // so the clearing below is applied to that result.
                        testQuestionsEmpty = EntityUtil.errorTestToTestQuestion(subs, mCurrtenPage, 0);
                        for (TestQuestionError testQuestionError : testQuestionsEmpty) {
                            testQuestionError.setTestQuestionAnswer("");
                            testQuestionError.setHisAnswer("");
                            testQuestionError.setSentenceResult("true");
                            testQuestionError.setTqKnowledgePoint("");
                            testQuestionError.setAbilityRequire("");
                            List<TestQuestion> oplist = testQuestionError.getOptionList();
                            for (TestQuestion tTestQuestion : oplist) {
                                tTestQuestion.setChecked(false);
                            }
                        }
                    } else {
                        List<TestQuestionError> testQuestionsT = EntityUtil.errorTestToTestQuestion(subs, mCurrtenPage, 0);
                        for (TestQuestionError testQuestion : testQuestionsT) {
                            testQuestions.add(testQuestion);
                        }
                        List<TestQuestionError> testQuestionsTEmpty = EntityUtil.errorTestToTestQuestion(subs, mCurrtenPage, 0);
                        for (TestQuestionError testQuestion : testQuestionsTEmpty) {
                            testQuestionsEmpty.add(testQuestion);
                        }
                        // This loop walks the whole list, so rows from earlier pages are blanked
                        // again. Setting the same empty values twice leaves them unchanged.
                        for (TestQuestionError testQuestionError : testQuestionsEmpty) {
                            testQuestionError.setTestQuestionAnswer("");
                            testQuestionError.setTestQuestionAnswer("");
                            testQuestionError.setHisAnswer("");
                            testQuestionError.setSentenceResult("true");
                            testQuestionError.setTqKnowledgePoint("");
                            testQuestionError.setAbilityRequire("");
                            List<TestQuestion> oplist = testQuestionError.getOptionList();
                            for (TestQuestion tTestQuestion : oplist) {
                                tTestQuestion.setChecked(false);
                            }
                        }
                    }
                    // Both lists are passed together so their indices stay aligned inside the
                    // adapter.
                    mErrorNoteAdapter.setAnswerData(testQuestionsEmpty);
                    mErrorNoteAdapter.setData(testQuestions);
                    //3：加载完成
                    mErrorNoteAdapter.changeMoreStatus(3);
                    // && binds before ||, so this reads (subs != null && size >= 5) || page == 1.
                    // Page 3 returning 2 rows sets not_more_data and shows the toast, but page 1
                    // with 2 rows leaves loading enabled.
                    if (subs != null && subs.size() >= 5 || mCurrtenPage == 1) {
                        not_more_data = false;
                    } else {
                        not_more_data = true;
                        // The response can arrive after the fragment is detached, and getString
                        // would then throw, so the toast is shown only while attached.
                        if (isAdded()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.not_more_data));
                        }
                    }

                    showNoDataView();
                    stopRefresh();
                } else {
                    // A missing or unsuccessful response takes the error path, passing the message
                    // code or "" when there is no response.
                    onError(outParam == null ? "" : outParam.get_msgCode());
                }
            }

            @Override
            public void onError(String msg) {
                // A next page that failed leaves loading and is asked for again on the next
                // scroll to the end.
                if (!"1".equals(page) && page.equals(String.valueOf(mCurrtenPage))) {
                    mCurrtenPage--;
                }
                // Status 3 ends the loading state, so loadmore's guard lets the next request
                // through.
                mErrorNoteAdapter.changeMoreStatus(3);
                showNoDataView();
                stopRefresh();
            }
        });
    }

    /**
     * 加载完成之后调用 没数据时显示无数据的显示图
     */
    private void showNoDataView() {
        // Counts what the adapter holds. The no-data layout is clickable and calls refresh, which
        // doubles as a retry.
        if (mErrorNoteAdapter.getDataListSize() == 0) {
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭下拉刷新
     */
    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        // Clears the shared question manager and the rich-text cache kept under TAG, then detaches
        // the cached view so the next onCreateView can attach it again.
        super.onDestroyView();
        //清节点
        TestQuestionManager.getInstance().clearData();
        RichTextManager.clear(TAG);
        if (myQuestionView != null) {
            ViewGroup viewGroup = (ViewGroup) myQuestionView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(myQuestionView);
            }
        }
    }

}
