/*
 * Shows a searchable, paged list of courses with a topic picker and an attribute filter drawer.
 * onCreate reads the starting topic from the intent, wires the views, then starts three requests:
 * the first course page, the topic tree that feeds a two-column wheel popup, and the filter
 * attributes shown in a grid. The fields topicID, courseName, attributeID and page together make
 * up the current query. A topic pick, a filter submit or a search resets page to 1 and sets
 * isClear, so the next successful response replaces the list. Scrolling to the end instead appends
 * the next page, and moreStatus keeps a second page request from starting while one is loading.
 */
package cn.teltevex.melmetix.weekend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.adapter.TySearchFilterAdapter;
import cn.teltevex.appsupport.ui.entity.TySearchFilterEntity;
import cn.teltevex.appsupport.ui.entity.TyTwoWheelViewBean;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.appsupport.ui.widget.WheelSubView;
import cn.teltevex.appsupport.ui.widget.WheelViewTwoPopupWindow;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.weekend.R;
import cn.teltevex.melmetix.weekend.ui.adapter.WeekendSearchCourseAdapter;

import java.util.ArrayList;
import java.util.List;

import melmetix.weekend.api.GetFilterConditions;
import melmetix.weekend.api.GetPastReviewListCourses;
import melmetix.weekend.api.GetPastReviewListTopics;
import melmetix.weekend.entity.Childe_sub;
import melmetix.weekend.entity.ZmkjKcxxList_sub;

/**
 * 搜索课程列表
 */
public class WeekendSearchCourseActivity extends AFBaseActivity {
    /**
     * Search button; clicking it reads the trimmed text of etSearchCourse as the course-name
     * query.
     */
    TextView tvSearch;
    private EditText etSearchCourse;
    private DrawerLayout drawerLayout;
    private RelativeLayout rlCourseFilterLayout;
    private GridView gvSearchFilter;
    /**
     * Holds the attribute options and the user's current pick; tv_submit reads that pick and
     * tv_reset clears it.
     */
    private TySearchFilterAdapter tySearchFilterAdapter;
    private RecyclerView rvWeekendLearningCourseList;
    private WeekendSearchCourseAdapter weekendSearchCourseAdapter;
    private TextView tvTopicList;
    private LinearLayout llChapterDirectoryLayout;
    private TextView tvChapterDirectory;
    private TextView tvClean;
    private ChapterDirectoryFragment chapterDirectoryFragment;
    private LinearLayout llFilterLayout;
    private TextView tv_reset;
    private TextView tv_submit;
    /**
     * Created only after the topic request succeeds, so it stays null until then and the topic
     * button does nothing.
     */
    private WheelViewTwoPopupWindow wheelViewTwoPopupWindow;
    /**
     * View passed to the popup's show call; it is inflated on the first topic click and reused
     * after that.
     */
    private View wheelViewTwoPopupWindowShowView;
    private List<TyTwoWheelViewBean> tyTwoWheelViewBeanList;
    /**
     * Id from the left wheel column of the last pick, passed back to the popup so it opens with
     * that entry selected.
     */
    private String selectLeftTopicID = "";
    private String selectRightTopicID = "";
    /**
     * Topic sent with every course request; it starts as the intent extra and becomes the
     * right-column id after each wheel pick.
     */
    private String topicID = "";
    private String courseName = "";
    private String attributeID = "";
    /**
     * Last page requested, starting at 1; load-more raises it before sending, and restoreLoadMore
     * lowers it when that request does not succeed.
     */
    private int page = 1;
    /**
     * Set by every new query so the first successful response clears the old rows before adding
     * new ones; it stays set until such a response arrives.
     */
    private boolean isClear = false;
    /**
     * Load-more state, also passed to the adapter: 1 means another page may be requested, 2 means
     * a page is loading, 3 means the last page was short.
     */
    private int moreStatus = 1;
    private RelativeLayout layout_no_data_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekend_learning_course_search);

        getIntentData();

        findView();

        // The first page is requested with an empty course name and an empty attribute; only the
        // topic comes from the intent.
        getCourse(String.valueOf(page), topicID, "", "");
        getAllTopicList();
        getFilterConditions();
    }

    private void getIntentData() {
        // getStringExtra returns null when the extra is absent, and that null then replaces the ""
        // default.
        topicID = getIntent().getStringExtra("topicID");
    }

    private void findView() {
        //ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        tvSearch = (TextView) findViewById(R.id.tvSearch);
        etSearchCourse = (EditText) findViewById(R.id.etSearchCourse);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // Locking the drawer closed stops swipe gestures from opening either panel, so the click
        // handlers' openDrawer calls are the only way to open them.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        rvWeekendLearningCourseList = (RecyclerView) findViewById(R.id.rvWeekendLearningCourseList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvWeekendLearningCourseList.setLayoutManager(linearLayoutManager);
        weekendSearchCourseAdapter = new WeekendSearchCourseAdapter(this, new WeekendSearchCourseAdapter.CallBack() {
            @Override
            public void onCollect(ZmkjKcxxList_sub zmkjKcxxList_sub) {
                // A value of "1" means the course is already collected, so the tap removes it; any
                // other value adds it.
                if (zmkjKcxxList_sub.get_sfsc().equals("1")) {//如果已经收藏取消收藏
                    cancelCollectCourse(zmkjKcxxList_sub.get_id());
                } else {
                    collectCourse(zmkjKcxxList_sub.get_id());
                }
            }

            @Override
            public void onClick(String courseID) {
                Intent intent = new Intent(WeekendSearchCourseActivity.this, WeekendCoursePlayActivity.class);
                intent.putExtra("courseID", courseID);
                // The current topic goes along with the course id, so after a wheel pick it is the
                // picked right-column id.
                intent.putExtra("topicID", topicID);
                startActivity(intent);
            }
        });
        rvWeekendLearningCourseList.setAdapter(weekendSearchCourseAdapter);


        //章节目录
        tvTopicList = (TextView) findViewById(R.id.tvTopicList);
        llChapterDirectoryLayout = (LinearLayout) findViewById(R.id.llChapterDirectoryLayout);
        tvClean = (TextView) findViewById(R.id.tvClean);


        //筛选
        llFilterLayout = (LinearLayout) findViewById(R.id.llFilterLayout);
        rlCourseFilterLayout = (RelativeLayout) findViewById(R.id.rlCourseFilterLayout);
        ViewGroup.LayoutParams layoutParam = rlCourseFilterLayout.getLayoutParams();
        // The filter panel is two thirds of the screen width; for example, a 1080 pixel wide
        // screen gives a 720 pixel panel.
        layoutParam.width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        rlCourseFilterLayout.setLayoutParams(layoutParam);
        gvSearchFilter = (GridView) findViewById(R.id.gvSearchFilter);
        tySearchFilterAdapter = new TySearchFilterAdapter(this);
        gvSearchFilter.setAdapter(tySearchFilterAdapter);
        tv_reset = (TextView) findViewById(R.id.tv_reset);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tvTopicList.setOnClickListener(onClickListener);
        llFilterLayout.setOnClickListener(onClickListener);
        tv_reset.setOnClickListener(onClickListener);
        tv_submit.setOnClickListener(onClickListener);

        tvSearch.setOnClickListener(onClickListener);

        gvSearchFilter.setOnItemClickListener(tySearchFilterAdapter.getOnItemClickListener());


        rvWeekendLearningCourseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Kept by onScrolled and read when scrolling stops, because the idle callback itself
            // does not give positions.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load the next page only when scrolling stops with the adapter's last item
                // visible, no page is loading and the list is not finished. For example, with
                // 10 items the last visible index must be 9. The status
                // is set to 2 and page is advanced before the request, so the page number used is
                // the new one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && moreStatus == 1 && lastVisibleItemPosition + 1 == weekendSearchCourseAdapter.getItemCount()) {
                    moreStatus = 2;
                    // The adapter gets the same status so it can show the loading state at the end
                    // of the list.
                    weekendSearchCourseAdapter.changeMoreStatus(2);
                    page = page + 1;
                    getCourse(String.valueOf(page), topicID, courseName, attributeID);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll step, so it holds the final position once the idle state
                // is reported.
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, so callers choose which query values to
     * send. The page parameter is a String, and restoreLoadMore compares it with the int field in
     * that form.
     */
    private void getCourse(String page, String topicID, String courseName, String attributeID) {
        GetPastReviewListCourses.InParam inParam = new GetPastReviewListCourses.InParam();
        inParam.set_ztid(topicID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_page(page);
        // Every request asks for the same page size that the success branch uses to decide whether
        // more pages exist.
        inParam.set_rows(String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
        inParam.set_kcbt(courseName);
        inParam.set_sxid(attributeID);
        GetPastReviewListCourses.execute(inParam, new GetPastReviewListCourses.ResultListener() {
            @Override
            public void onError(String message) {
                // The error message from the listener is ignored; the toast text comes from the
                // message-code lookup with an empty code.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this, "");
                Toast.makeText(WeekendSearchCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                restoreLoadMore(page);
                // Called on errors as well, so a failed first load with no rows still shows the
                // empty view.
                showNoDataView();
            }

            @Override
            public void onSuccess(GetPastReviewListCourses.OutParam outParam) {
                // Any of these four checks counts as failure, so a null data block never reaches
                // the adapter.
                if (outParam == null || outParam.get_isSuccess() == null || !outParam.get_isSuccess().equals("true") || outParam.get_data() == null) {
                    //失败
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this, "");
                    Toast.makeText(WeekendSearchCourseActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // isClear is not reset on this path, so the old rows stay visible and the next
                    // successful response still clears them.
                    restoreLoadMore(page);
                } else {
                    // Clearing only here, inside the success branch, keeps the old rows on screen
                    // while a new query is loading.
                    if (isClear) {
                        weekendSearchCourseAdapter.clear();
                        isClear = false;
                    }
                    weekendSearchCourseAdapter.add(outParam.get_data().get_zmkjKcxxList());
                    // A shorter page, for example 7 rows, marks the list as finished with status
                    // 3. A full page of exactly 10 keeps status 1, so one more scroll can request
                    // a page that comes back empty.
                    if (outParam.get_data() != null && outParam.get_data().get_zmkjKcxxList().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        moreStatus = 3;
                        weekendSearchCourseAdapter.changeMoreStatus(3);
                    } else {
                        moreStatus = 1;
                        weekendSearchCourseAdapter.changeMoreStatus(1);
                    }
                }
                // Runs after both branches, so the empty view follows whatever the adapter now
                // holds.
                showNoDataView();
            }
        });
    }

    private void restoreLoadMore(String requestedPage) {
        // A load-more request that did not succeed steps the page back so it can be requested again.
        if (!"1".equals(requestedPage) && requestedPage.equals(String.valueOf(page))) {
            page = page - 1;
            moreStatus = 1;
            weekendSearchCourseAdapter.changeMoreStatus(1);
        }
    }

    private void showNoDataView() {
        // The empty view is shown when the adapter has no list or the list has no rows, and hidden
        // otherwise.
        if (weekendSearchCourseAdapter == null || weekendSearchCourseAdapter.getCourseList() == null || weekendSearchCourseAdapter.getCourseList().size() <= 0) {
            layout_no_data_view.setVisibility(View.VISIBLE);
        } else {
            layout_no_data_view.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the course to the user's collection; on success it tells the adapter to show the
     * collected state, and on error or a non-"true" result it shows a toast and logs.
     */
    protected void collectCourse(String courseID) {
        melmetix.weekend.api.Collect.InParam inParam = new melmetix.weekend.api.Collect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        melmetix.weekend.api.Collect.execute(inParam, new melmetix.weekend.api.Collect.ResultListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(WeekendSearchCourseActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("收藏失败: " + message);
            }

            @Override
            public void onSuccess(melmetix.weekend.api.Collect.OutParam outParam) {
                if (null != outParam && "true".equals(outParam.get_isSuccess())) {
                    // The course id is not passed here; which row changes depends on the adapter.
                    weekendSearchCourseAdapter.update(true);
                } else {
                    Toast.makeText(WeekendSearchCourseActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("收藏失败");
                }
            }
        });
    }

    /**
     * Mirror of collectCourse for removing a course from the collection; success passes false to
     * the adapter.
     */
    protected void cancelCollectCourse(String courseID) {
        melmetix.weekend.api.CancelCollect.InParam inParam = new melmetix.weekend.api.CancelCollect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_kcid(courseID);
        melmetix.weekend.api.CancelCollect.execute(inParam, new melmetix.weekend.api.CancelCollect.ResultListener() {
            @Override
            public void onError(String message) {
                Toast.makeText(WeekendSearchCourseActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("取消收藏失败");
            }

            @Override
            public void onSuccess(melmetix.weekend.api.CancelCollect.OutParam outParam) {
                if (null != outParam && "true".equals(outParam.get_isSuccess())) {

                    weekendSearchCourseAdapter.update(false);

                } else {
                    Toast.makeText(WeekendSearchCourseActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("取消收藏失败");
                }
            }
        });
    }

    /**
     * Loads the topic tree for the current topic id and login, with the flag field set to "1"; on
     * success it builds the popup data.
     */
    private void getAllTopicList() {
        GetPastReviewListTopics.InParam inParam = new GetPastReviewListTopics.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_sfggb("1");
        inParam.set_ztid(topicID);
        GetPastReviewListTopics.execute(inParam, new GetPastReviewListTopics.ResultListener() {
            @Override
            public void onError(String message) {
                // Like the course request, the toast uses an empty message code rather than the
                // listener's message.
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this.mContext, "");
                Toast.makeText(WeekendSearchCourseActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetPastReviewListTopics.OutParam outParam) {
                if (null != outParam && "true".equals(outParam.get_isSuccess())) {
                    setWheelData(outParam.get_data());
                } else {
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this.mContext, "");
                    Toast.makeText(WeekendSearchCourseActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns each top-level topic into a wheel entry whose child list becomes the right column. A
     * null list leaves the old data and skips building the popup.
     */
    private void setWheelData(ArrayList<GetPastReviewListTopics.Data_sub> rowList) {
        if (null != rowList) {
            tyTwoWheelViewBeanList = new ArrayList<>();

            for (int i = 0; i < rowList.size(); i++) {
                GetPastReviewListTopics.Data_sub data_sub = rowList.get(i);
                TyTwoWheelViewBean tyTwoWheelViewBean = new TyTwoWheelViewBean();
                tyTwoWheelViewBean.setId(data_sub.get_id());
                tyTwoWheelViewBean.setName(data_sub.get_ztmc());

                List<TyTwoWheelViewBean> tyTwoWheelViewBeanChildList = new ArrayList<>();

                // The first child copies the parent's id and has no name. Picking it makes the
                // right-column id equal to the parent id, so the search covers the parent topic
                // itself.
                TyTwoWheelViewBean tyTwoWheelViewBeanChild1 = new TyTwoWheelViewBean();
                tyTwoWheelViewBeanChild1.setId(tyTwoWheelViewBean.getId());
                tyTwoWheelViewBeanChildList.add(tyTwoWheelViewBeanChild1);

                for (int j = 0; j < data_sub.get_childe().size(); j++) {
                    Childe_sub child_sub = data_sub.get_childe().get(j);
                    TyTwoWheelViewBean tyTwoWheelViewBeanChild = new TyTwoWheelViewBean();
                    tyTwoWheelViewBeanChild.setId(child_sub.get_id());
                    tyTwoWheelViewBeanChild.setName(child_sub.get_ztmc());
                    tyTwoWheelViewBeanChildList.add(tyTwoWheelViewBeanChild);
                }

                tyTwoWheelViewBean.setChild(tyTwoWheelViewBeanChildList);
                tyTwoWheelViewBeanList.add(tyTwoWheelViewBean);
            }

            // Builds a new popup each time data arrives but does not show it; the topic button
            // shows it.
            showTopicPopupWindow();
        }
    }

    /**
     * Builds the popup and its callback; a pick sets a new topic and reloads the first page.
     */
    private void showTopicPopupWindow() {
        wheelViewTwoPopupWindow = new WheelViewTwoPopupWindow(this, tyTwoWheelViewBeanList);

        wheelViewTwoPopupWindow.setCallBack(new WheelViewTwoPopupWindow.CallBack() {
            @Override
            public void click(WheelSubView.WheelObj wheelobjLeft, WheelSubView.WheelObj wheelobjRight) {
                // A pick counts only when both columns return an entry; otherwise the query stays
                // as it was.
                if (wheelobjLeft != null && wheelobjRight != null) {
                    selectLeftTopicID = wheelobjLeft.getKeyValue_classId();
                    selectRightTopicID = wheelobjRight.getKeyValue_classId();

                    // Only the right-column id is sent to the server; the left id is kept just to
                    // preselect the wheel next time.
                    topicID = selectRightTopicID;

                    page = 1;

                    isClear = true;

                    // The course name and attribute filter are kept, so a topic change narrows the
                    // same search.
                    getCourse(String.valueOf(page), topicID, courseName, attributeID);
                }
            }
        });
    }

    /**
     * Fetches the filter attributes with an empty request and maps each one's id to key and its
     * name to value for the grid.
     */
    private void getFilterConditions() {
        GetFilterConditions.InParam inParam = new GetFilterConditions.InParam();
        GetFilterConditions.execute(inParam, new GetFilterConditions.ResultListener() {
            @Override
            public void onError(String message) {
                String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this.mContext, "");
                Toast.makeText(WeekendSearchCourseActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetFilterConditions.OutParam outParam) {
                if (null != outParam && "true".equals(outParam.get_isSuccess())) {
                    ArrayList<TySearchFilterEntity> searchFilterEntityArrayList = new ArrayList<>();

                    for (int i = 0; i < outParam.get_data().size(); i++) {
                        TySearchFilterEntity tySearchFilterEntity = new TySearchFilterEntity();
                        tySearchFilterEntity.setKey(outParam.get_data().get(i).get_sxid());
                        tySearchFilterEntity.setValue(outParam.get_data().get(i).get_sxmc());
                        searchFilterEntityArrayList.add(tySearchFilterEntity);
                    }
                    tySearchFilterAdapter.add(searchFilterEntityArrayList);
                } else {
                    // Unlike the other requests, this failure path passes the server's message
                    // code when a response object exists.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(WeekendSearchCourseActivity.this.mContext, null == outParam ? "" : outParam.get_msgCode());
                    Toast.makeText(WeekendSearchCourseActivity.this.mContext, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One listener serves all clickable views and branches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvTopicList) {
                if (wheelViewTwoPopupWindow != null) {
                    if (wheelViewTwoPopupWindowShowView == null) {
                        // Inflated with a null parent and created only once; later clicks pass the
                        // same view to show.
                        wheelViewTwoPopupWindowShowView = LayoutInflater.from(mContext).inflate(R.layout.activity_weekend_learning_course_search, null);
                    }
                    wheelViewTwoPopupWindow.setSelectNum(selectLeftTopicID);
                    wheelViewTwoPopupWindow.show(wheelViewTwoPopupWindowShowView);
                }
            } else if (id == R.id.tvChapterDirectory) {
                if (!drawerLayout.isDrawerOpen(llChapterDirectoryLayout)) {
                    drawerLayout.openDrawer(llChapterDirectoryLayout);
                }
            } else if (id == R.id.llFilterLayout) {
                if (!drawerLayout.isDrawerOpen(rlCourseFilterLayout)) {
                    drawerLayout.openDrawer(rlCourseFilterLayout);
                }
            } else if (id == R.id.tv_reset) {
                // No request is sent here; the cleared attribute only takes effect in the next
                // course request that reads the field.
                tySearchFilterAdapter.reset();
                attributeID = "";
            } else if (id == R.id.tv_submit) {
                if (drawerLayout.isDrawerOpen(rlCourseFilterLayout)) {
                    drawerLayout.closeDrawer(rlCourseFilterLayout);
                }

                // Submit starts a new query from page 1, and the old rows are replaced once the
                // response succeeds.
                isClear = true;
                page = 1;

                //属性列表
                TySearchFilterEntity tySearchFilterEntity = tySearchFilterAdapter.getTySearchFilterEntity();
                // With nothing picked in the grid, attributeID keeps its previous value instead of
                // being cleared.
                if (null != tySearchFilterEntity) {
                    attributeID = tySearchFilterEntity.getKey();
                }

                getCourse(String.valueOf(page), topicID, courseName, attributeID);
            } else if (id == R.id.tvSearch) {
                // The text is trimmed, so a field with only spaces searches with an empty course
                // name.
                courseName = etSearchCourse.getText().toString().trim();
                isClear = true;
                page = 1;
                getCourse(String.valueOf(page), topicID, courseName, attributeID);
            }
        }
    };
}
