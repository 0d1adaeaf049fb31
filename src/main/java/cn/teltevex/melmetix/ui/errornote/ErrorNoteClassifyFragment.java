/*
 * Paged list of error-note questions for one chapter, knowledge unit and knowledge point, filtered
 * by a question source that the host activity can change. refresh() empties the adapter and
 * requests page 1, and scrolling to the last item while idle requests the next page, five rows at
 * a time. Each successful page is converted twice. testQuestions keeps the rows as returned, while
 * testQuestionsEmpty has answers, results and option checks cleared, and both go to the adapter.
 * Tapping a row opens a detail or list screen for that one question, chosen by its type code, and
 * the inner view opens a redo screen. The inflated root view is kept across view recreation.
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

/**
 * 新错题本fragment
 */
public class ErrorNoteClassifyFragment extends AFFragment {
    /**
     * Per instance. newInstance stores them in the arguments, read back in getIntentData.
     */
    private String mChartID;
    private String mKnowlageUnitID;
    private String mKnowlagePoint;


    /**
     * Used as the activity's fragment tag, as the key passed to the adapter, and as the key
     * cleared from RichTextManager in onDestroyView.
     */
    public static final String TAG = ErrorNoteClassifyFragment.class.getSimpleName();
    /**
     * Source filter sent with every list request; empty until the activity's popup calls
     * changeTestfrom.
     */
    private String mTestFrom = "";


    private String userID;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvErrorNoteList;
    private ErrorNoteAdapter mErrorNoteAdapter;
    private View myQuestionView;
    private RelativeLayout layout_no_data_view;
    /**
     * Last requested page, counted from 1. refresh resets it, loadmore advances it, and a failed
     * later page rolls it back.
     */
    private int mCurrtenPage = 1;
    /**
     * Set when a later page returns fewer than five rows. While it is true, scrolling shows a
     * toast and never loads.
     */
    private boolean not_more_data = false;
    /**
     * Click handlers index into this list. Page 1 replaces it, and later pages append to it.
     */
    private List<TestQuestionError> testQuestions = new ArrayList<>();
    /**
     * The same rows with answers cleared, handed to the adapter as answer data.
     */
    private List<TestQuestionError> testQuestionsEmpty = new ArrayList<>();

    public static ErrorNoteClassifyFragment newInstance(String chartID, String knowlageUnitID,
                                                        String knowlagePoint) {
        ErrorNoteClassifyFragment errorNoteClassifyFragment = new ErrorNoteClassifyFragment();
        Bundle args = new Bundle();
        args.putString("chartID", chartID);
        args.putString("knowlageUnitID", knowlageUnitID);
        args.putString("knowlagePoint", knowlagePoint);
        errorNoteClassifyFragment.setArguments(args);
        return errorNoteClassifyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated only on the first call and reused afterwards. This works because onDestroyView
        // removes it from its old parent. Arguments are read before findView, so the first refresh
        // already filters by them.
        if (myQuestionView == null) {
            myQuestionView = inflater.inflate(R.layout.fragment_new_mistakes, container, false);
        }
        getIntentData();
        findView(myQuestionView);
        refresh();
        return myQuestionView;
    }


    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
        Bundle args = getArguments();
        if (args != null) {
            mChartID = args.getString("chartID");
            mKnowlageUnitID = args.getString("knowlageUnitID");
            mKnowlagePoint = args.getString("knowlagePoint");
        }
    }

    private void findView(View myVideoView) {
        layout_no_data_view = (RelativeLayout) myVideoView.findViewById(R.id
                .layout_no_data_view);
        layout_no_data_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) myVideoView.findViewById(R.id
                .swipeRefreshLayout);
        // Shows the spinner for the load started by refresh() below; stopRefresh hides it in
        // either callback.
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
        // 创建一个线性布局管理器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 设置布局管理器
        rvErrorNoteList.setLayoutManager(linearLayoutManager);
        // 设置适配器
        mErrorNoteAdapter = new ErrorNoteAdapter(getActivity(), TAG);
        rvErrorNoteList.setAdapter(mErrorNoteAdapter);
        rvErrorNoteList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once the end is reached, every scroll-state change shows the toast instead of
                // loading.
                if (not_more_data) {
                    ToastUtils.showToast(getActivity(), getString(R.string.not_more_data));
                } else {
                    // Loads only when scrolling has stopped on the adapter's last item: with 10
                    // items the trigger is position 9. loadmore runs before status 2 is set, so
                    // its guard sees the earlier status. Later triggers are skipped until a
                    // response sets status 3.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition +
                            1) == mErrorNoteAdapter.getItemCount()) {
                        loadmore();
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
        mErrorNoteAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemSubViewClick(View view, int postion) {
                Intent intent = new Intent(getContext(), RestartWriteQuestionActivity
                        .class);
                Bundle bundle = new Bundle();
                bundle.putString("name", "");
                bundle.putString("version", "");
                bundle.putString("origin", "des");
                List<TestQuestionError> testQuestionsTmp = new ArrayList<>();
                testQuestionsTmp.add(testQuestions.get(postion));
                bundle.putSerializable("testQuestionList", (Serializable) testQuestionsTmp);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int postion) {
            }

            @Override
            public void onItemClick(View view, int postion) {
                // Type "03" opens ErrorNoteDetailActivity with a one-item list at position "0".
                // Types "01" and "02" open OtherQuestionListActivity. Any other type does nothing.
                if (testQuestions.get(postion).getTestQuestionType().equals
                        ("03")) {
                    Intent intent = new Intent(getContext(), ErrorNoteDetailActivity
                            .class);
                    intent.putExtra("origin", "result");
                    intent.putExtra("name", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("position", "0");
                    List<TestQuestionError> testQuestionsTmp = new ArrayList<>();
                    testQuestionsTmp.add(testQuestions.get(postion));
                    bundle.putSerializable("testQuestionList", (Serializable) testQuestionsTmp);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (testQuestions.get(postion).getTestQuestionType().equals
                        ("01") || testQuestions.get(postion).getTestQuestionType()
                        .equals("02")) {
                    Intent intent = new Intent(getContext(), OtherQuestionListActivity
                            .class);
                    List<TestQuestionError> testQuestionsTmp = new ArrayList<>();
                    testQuestionsTmp.add(testQuestions.get(postion));
                    // The single question is wrapped and sent as JSON under "baseInfoStr", inside
                    // a nested bundle extra named "bundle", with a flag naming the caller.
                    CommonTestQuestionObj commonParameter = new
                            CommonTestQuestionObj(testQuestionsTmp);
                    Bundle bundle = new Bundle();
                    bundle.putString("baseInfoStr", new Gson().toJson
                            (commonParameter));
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("flag", "NewErrorNoteFragment");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Called from the activity's popup. The source is stored before refresh(), so page 1 already
     * uses the new filter.
     */
    public void changeTestfrom(String errorFrom) {
        mTestFrom = errorFrom;
        refresh();
    }

    private void refresh() {
        mCurrtenPage = 1;
        // The adapter is emptied before the request is sent, not when the reply arrives.
        mErrorNoteAdapter.clearData();
        getErrorNoteList(UserManagerUtil.getloginID(), "1", mTestFrom);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes.
        refresh();
    }

    private void loadmore() {
        // Skips while the adapter's load status is 2, the value set right after each
        // scroll-triggered call. A second trigger during an outstanding request therefore does not
        // advance the page again.
        if (mErrorNoteAdapter.getLoadStatus() != 2) {
            mCurrtenPage += 1;
            getErrorNoteList(UserManagerUtil.getloginID(), "" + mCurrtenPage, mTestFrom);
        }
    }

    private void getErrorNoteList(String userID, final String page, String errorfrom) {

        GetErrorNoteList.InParam inParam = new GetErrorNoteList.InParam();
        inParam.set_loginid(userID);
        inParam.set_page(page);
        // Five rows per page, the same number the size check uses to decide whether more pages
        // exist.
        inParam.set_rows("5");
        inParam.set_ctly(errorfrom);
        inParam.set_zjmlid(mChartID);
        inParam.set_zsdid(mKnowlagePoint);
        inParam.set_zsdyid(mKnowlageUnitID);
        GetErrorNoteList.execute(inParam, new GetErrorNoteList.ResultListener() {
            @Override
            public void onError(String errMsg) {
                // A failed later page rolls the counter back only if no newer request moved it. If
                // page 3 fails while mCurrtenPage is 3, the counter drops to 2 and the next
                // loadmore asks for 3 again. If a refresh has reset the counter to 1, "3" no
                // longer matches and it is left alone.
                if (!page.equals("1")) {
                    if (page.equals("" + mCurrtenPage)) {
                        mCurrtenPage -= 1;
                    }
                    mErrorNoteAdapter.changeMoreStatus(3);
                }
                stopRefresh();
                showNoDataView();
            }

            @Override
            public void onSuccess(GetErrorNoteList.OutParam result) {
                if (result != null && "true".equals(result.get_isSuccess())) {
                    GetErrorNoteList.Data data = result.get_data();
                    ArrayList<Stlist_sub> subs = data.get_stlist();
                    if (page.equals("1")) {
                        testQuestions.clear();
                        testQuestions = EntityUtil.errorTestToTestQuestion(subs, mCurrtenPage,
                                0);
                        /** 用来清除多余的数据，用最干净的testQuestionsEmpty来填充答案数据， **/
                        testQuestionsEmpty.clear();
                        testQuestionsEmpty = EntityUtil.errorTestToTestQuestion(subs,
                                mCurrtenPage, 0);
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
                        List<TestQuestionError> testQuestionsT = EntityUtil.errorTestToTestQuestion
                                (subs, mCurrtenPage, 0);
                        for (TestQuestionError testQuestion : testQuestionsT) {
                            testQuestions.add(testQuestion);
                        }
                        List<TestQuestionError> testQuestionsTEmpty = EntityUtil
                                .errorTestToTestQuestion(subs, mCurrtenPage, 0);
                        for (TestQuestionError testQuestion : testQuestionsTEmpty) {
                            testQuestionsEmpty.add(testQuestion);
                        }
                        // This loop walks all of testQuestionsEmpty, earlier pages included, not
                        // only the new rows.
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
                    // The adapter always receives the full lists, not just the new page.
                    mErrorNoteAdapter.setAnswerData(testQuestionsEmpty);
                    mErrorNoteAdapter.setData(testQuestions);
                    mErrorNoteAdapter.changeMoreStatus(3);

                    // Read as (subs != null && size >= 5) || page == 1. size counts the rows of
                    // this page. Page 1 never ends loading. For example, if page 2 returns 3
                    // rows, loading ends; 5 rows keeps it going.
                    if (subs != null && subs.size() >= 5 || mCurrtenPage == 1) {
                        not_more_data = false;
                    } else {
                        not_more_data = true;
                        // getString needs an attached fragment, and the reply can arrive after
                        // detach, so the toast is shown only while added.
                        if (isAdded()) {
                            ToastUtils.showToast(getActivity(), getString(R.string.not_more_data));
                        }
                    }
                    showNoDataView();
                    stopRefresh();
                } else {
                    // A null result or a false flag takes the same path as a network error, with a
                    // null message.
                    onError(null);
                }
            }
        });
    }

    private void showNoDataView() {
        // Visibility follows the adapter's row count; tapping the visible view calls refresh().
        if (mErrorNoteAdapter.getDataListSize() == 0) {
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.GONE);
        }
    }

    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the shared TestQuestionManager data and the rich text kept under TAG. It then
        // detaches the kept root view, so the next onCreateView can attach it again.
        TestQuestionManager.getInstance().clearData();
        RichTextManager.clear(TAG);
        if (myQuestionView != null) {
            ViewGroup viewGroup = (ViewGroup) myQuestionView.getParent();
            viewGroup.removeView(myQuestionView);
        }
    }

}
