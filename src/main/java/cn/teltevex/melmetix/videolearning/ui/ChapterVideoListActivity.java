/*
 * Shows a paged list of teaching videos for the grade, book and chapter passed in the Intent,
 * loaded through GetVideoLearningList. onCreate reads the extras, wires the views, asks
 * GetHomeVideoAreaList for an area and requests page 1. Pull-to-refresh, scrolling to the end and
 * the public/area popup all go through getVideoLearningList, whose callbacks share page, isClear,
 * isLoading, noMorePage and requestCount with those triggers. A reload that should replace the
 * list must set isClear and page = 1 before the call, while scrolling only advances page. The
 * adapter's callbacks toggle collection state or open VideoPlayerActivity, and the search icon
 * opens SearchHistoryActivity.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.ChapterVideoListAdapter;
import cn.teltevex.appsupport.ui.widget.CustomPopupWindow;

import melmetix.videolearning.api.GetCollection;
import melmetix.videolearning.api.GetCollectionCancle;
import melmetix.videolearning.api.GetHomeVideoAreaList;
import melmetix.videolearning.api.GetVideoLearningList;
import melmetix.videolearning.entity.List_sub;

/**
 * 教学视频列表
 */

public class ChapterVideoListActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvChapterDirectoryInfo;

    private LinearLayout llCityLayout;
    private TextView tvCity;
    private TextView tvPublic;
    private TextView tvOtherCity;

    private ImageView ivSearch;

    private AppBarLayout appBarLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RelativeLayout layout_no_data_view;
    private RecyclerView rvVideoList;
    private ChapterVideoListAdapter cVideoListAdapter;

    /**
     * Chapter path from the Intent: all three levels are joined into the header text, and only
     * level_2's business id is sent with the list request.
     */
    Element level_0;
    Element level_1;
    Element level_2;

    /**
     * Shown unchanged as the toolbar title.
     */
    String gradeInfo;
    private String grade;
    private String book;

    /**
     * Read from SPStoreUtil once in getIntentData and sent as loginid by every request in this
     * class.
     */
    private String userID;

    /**
     * Pages are 1-based. Any action that rebuilds the list resets this to 1 together with
     * isClear.
     */
    private int page = 1;
    private String order_desc = "1";
    private String order_esc = "0";
    /**
     * Sent as pxrule, with order_esc sent as pxorder; getVideoLearningList reads no other ordering
     * field.
     */
    private String order_rule_create_time = "1";

    /**
     * Set together with page = 1 by refresh and by the popup choices. Only the next accepted
     * successful response clears the adapter and resets this flag, so after a failed reload it
     * stays set and the following success still replaces the list.
     */
    private boolean isClear = false;
    /**
     * True while a list request is in flight.
     */
    private boolean isLoading = false;
    /**
     * True once a page with fewer than 10 items was received.
     */
    private boolean noMorePage = false;
    /**
     * Number of the latest list request. Responses to earlier requests are ignored.
     */
    private int requestCount = 0;
    /**
     * Starts true and becomes false when the Intent carries videoAreaInfo; the popup entries set
     * it afterwards. It chooses sfggb "1" or "0" in the list request, decides whether the area
     * goes to the search screen, and is passed to the player.
     */
    private boolean isSelectedVideoPublic = true;

    private CustomPopupWindow popupVideoWindow;

    /**
     * Starts as the Intent extra and may be replaced by getVideoAreaList's response; read for the
     * popup label, the orgcode parameter and the search Intent.
     */
    private GetHomeVideoAreaList.Data_sub videoAreaInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_video_list);
        // Order matters: findView reads the level and area fields filled by getIntentData, and the
        // first list request needs grade, book and userID.
        getIntentData();
        findView();
        getVideoAreaList();
        getVideoLearningList(grade, book, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
    }

    private void getIntentData() {
        // Each level may be absent; later code checks every one for null before use.
        level_0 = (Element) getIntent().getSerializableExtra("level_0");
        level_1 = (Element) getIntent().getSerializableExtra("level_1");
        level_2 = (Element) getIntent().getSerializableExtra("level_2");

        gradeInfo = getIntent().getStringExtra("gradeInfo");
        grade = getIntent().getStringExtra("grade");
        book = getIntent().getStringExtra("book");
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        videoAreaInfo = (GetHomeVideoAreaList.Data_sub) getIntent().getSerializableExtra("videoAreaInfo");
        // An area handed in means the list starts filtered by that area rather than public.
        if(videoAreaInfo != null){
            isSelectedVideoPublic = false;
        }
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressViewOffset(true, -20, 250);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isClear = true;
                page = 1;
                getVideoLearningList(grade, book, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        });

        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the app bar is fully expanded and negative as it collapses,
                // so pull-to-refresh is enabled only while the bar is fully expanded.
                if (verticalOffset >= 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        llCityLayout = (LinearLayout) findViewById(R.id.llCityLayout);
        tvCity = (TextView) findViewById(R.id.tvCity);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvChapterDirectoryInfo = (TextView) findViewById(R.id.tvChapterDirectoryInfo);

        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        rvVideoList = (RecyclerView) findViewById(R.id.rvVideoList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(linearLayoutManager);
        cVideoListAdapter = new ChapterVideoListAdapter(this);
        rvVideoList.setAdapter(cVideoListAdapter);
        cVideoListAdapter.setCallBack(new ChapterVideoListAdapter.CallBack() {
            @Override
            public void onClick(List_sub chapterVideo) {
                // Toggles collection by spid: an item whose sfsc is the string "true" is
                // uncollected, any other value leads to collecting it.
                if (chapterVideo.get_sfsc().equals("true")) {
                    cancelCollectionVideo(chapterVideo.get_spid());
                } else {
                    collectionVideo(chapterVideo.get_spid());
                }
            }

            @Override
            public void onClick(String videoID) {
                Intent intent = new Intent(ChapterVideoListActivity.this, VideoPlayerActivity.class);
                intent.putExtra("videoId", videoID);
                intent.putExtra("videoType", VideoPlayerActivity.TYPE_VIDEO_LEARNING);
                // Tells the player which scope the list was loaded with.
                intent.putExtra("isSelectedVideoPublic", isSelectedVideoPublic);
                startActivity(intent);
            }
        });
        rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every onScrolled so the idle check below sees where the last scroll
            // stopped.
            int lastVisibleItemPosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling settles with the last adapter position
                // visible, no request is in flight and the last page was full. Example:
                // getItemCount() is 11 and position 10 is visible, so status 2 is set and page
                // goes from 1 to 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == cVideoListAdapter.getItemCount()
                        && !isLoading && !noMorePage) {
                    cVideoListAdapter.changeMoreStatus(2);
                    // onError undoes this increment, so a failed page is requested again on the
                    // next scroll to the end.
                    page += 1;
                    getVideoLearningList(grade, book, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        // Builds "level_0-level_1-level_2", stopping at the first missing level; level_0 "Unit 1"
        // and level_1 "Lesson 2" without level_2 give "Unit 1-Lesson 2". With level_0 null the
        // header text is null even if deeper levels exist.
        String chapterDirectoryInfo = null;
        if (level_0 != null) {
            chapterDirectoryInfo = level_0.getContentText();
            if (level_1 != null) {
                chapterDirectoryInfo += ("-" + level_1.getContentText());
                if (level_2 != null) {
                    chapterDirectoryInfo += ("-" + level_2.getContentText());
                }
            }
        }
        tvChapterDirectoryInfo.setText(chapterDirectoryInfo);
        tvTitle.setText(gradeInfo);

        if(videoAreaInfo != null) {
            tvCity.setText(videoAreaInfo.get_gkfwmc());
        }

        ivSearch.setOnClickListener(onClickListener);
        llCityLayout.setOnClickListener(onClickListener);
    }

    /**
     * Shared by the search icon, the area selector and the two popup entries, which are told apart
     * by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivSearch) {
                Intent intent = new Intent(ChapterVideoListActivity.this, SearchHistoryActivity.class);
                // Forwards the area only when the list is area-filtered, so the search screen
                // starts in the same scope.
                if(!isSelectedVideoPublic){
                    intent.putExtra("videoAreaInfo", videoAreaInfo);
                }
                startActivity(intent);
            } else if (id == R.id.llCityLayout) {
                // The first click builds and shows the popup; later clicks dismiss it while it is
                // showing and show it again otherwise.
                if (popupVideoWindow == null) {
                    showVideoPublicPopupWindow();
                } else if (popupVideoWindow.isShowing()) {
                    popupVideoWindow.dismiss();
                } else {
                    showVideoPublicPopupWindow();
                }
            } else if (id == R.id.tvPublic) {
                // tvPublic and tvOtherCity are assigned when the popup is built, and these
                // branches run only from clicks inside that popup.
                tvCity.setText(tvPublic.getText().toString());
                // Both choices reset to page 1 with isClear so the response replaces the current
                // rows instead of appending to them.
                isClear = true;
                if (popupVideoWindow != null) {
                    popupVideoWindow.dismiss();
                }
                page = 1;
                isSelectedVideoPublic = true;
                getVideoLearningList(grade, book, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            } else if (id == R.id.tvOtherCity) {
                tvCity.setText(tvOtherCity.getText().toString());
                isClear = true;
                if (popupVideoWindow != null) {
                    popupVideoWindow.dismiss();
                }
                page = 1;
                isSelectedVideoPublic = false;
                getVideoLearningList(grade, book, String.valueOf(page), String.valueOf(MelmeTixConstant.PAGE_SIZE_10));
            }
        }
    };

    private void showVideoPublicPopupWindow() {
        // Built once and then reused; the area entry is shown and labelled from videoAreaInfo as
        // it is at build time.
        if (popupVideoWindow == null) {
            popupVideoWindow = new CustomPopupWindow.Builder().setContext(this)
                    .setContentView(R.layout.popup_video_public_layout)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocus(true)
                    .setOutSideCancel(true)
                    .setAnimationStyle(R.style.video_filter_sort_popup_anim_style)
                    .builder();

            tvPublic = (TextView) popupVideoWindow.findViewById(R.id.tvPublic);
            tvOtherCity = (TextView) popupVideoWindow.findViewById(R.id.tvOtherCity);
            if(videoAreaInfo != null){
                tvOtherCity.setVisibility(View.VISIBLE);
                tvOtherCity.setText(videoAreaInfo.get_gkfwmc());
            }
            tvPublic.setOnClickListener(onClickListener);
            tvOtherCity.setOnClickListener(onClickListener);
        }
        popupVideoWindow.showAsDropDown(llCityLayout);
    }

    /**
     * The page parameter shadows the field of the same name, which is why the callbacks reach the
     * field through ChapterVideoListActivity.this.page.
     */
    private void getVideoLearningList(String grade, String book, String page, String pageSize) {
        GetVideoLearningList.InParam inParm = new GetVideoLearningList.InParam();
        inParm.set_nj(grade);
        inParm.set_cb(book);
        inParm.set_loginid(userID);
        inParm.set_lx("1");
        if (level_0 != null) {

        }
        // Only the deepest chapter level narrows the query, by its business id.
        if (level_2 != null) {
            inParm.set_ksid(level_2.getBusinessId());
        }
        // Public scope sends sfggb "1"; area scope sends "0" and adds the area's gkfwid as orgcode
        // when an area is known.
        if(isSelectedVideoPublic){
            inParm.set_sfggb("1");
        }else {
            inParm.set_sfggb("0");
            if(videoAreaInfo != null){
                inParm.set_orgcode(videoAreaInfo.get_gkfwid());
            }
        }

        inParm.set_pxorder(order_esc);
        inParm.set_pxrule(order_rule_create_time);
        inParm.set_page(page);
        inParm.set_pageSize(pageSize);

        isLoading = true;
        // Each call takes a new number, and a callback whose number is no longer the latest
        // returns at once. A page-3 response that arrives after a refresh started request 4
        // therefore cannot append to the refreshed list, and only the newest request's callback
        // clears isLoading.
        final int requestNo = ++requestCount;
        GetVideoLearningList.execute(inParm, new GetVideoLearningList.ResultListener() {
            @Override
            public void onSuccess(GetVideoLearningList.OutParam outParam) {
                if (requestNo != requestCount) {
                    return;
                }
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Clearing waits until replacement data has arrived, so a failed reload keeps
                    // the old rows on screen.
                    if (isClear) {
                        cVideoListAdapter.clear();
                        isClear = false;
                    }
                    cVideoListAdapter.add(outParam.get_data().get_list());

                    // A short page marks the end: 7 items against PAGE_SIZE_10 set status 3 and
                    // noMorePage, which stops scroll loading, while exactly 10 items assume more
                    // exist. A null list takes the else branch.
                    if (outParam.get_data().get_list() != null && outParam.get_data().get_list().size() < MelmeTixConstant.PAGE_SIZE_10) {
                        cVideoListAdapter.changeMoreStatus(3);
                        noMorePage = true;
                    } else {
                        cVideoListAdapter.changeMoreStatus(1);
                        noMorePage = false;
                    }
                    showNoDataView();
                } else {
                    // An unsuccessful response sets status 3 but leaves page and noMorePage as
                    // they were.
                    cVideoListAdapter.changeMoreStatus(3);
                }
                isLoading = false;
                stopRefresh();
            }

            @Override
            public void onError(String message) {
                if (requestNo != requestCount) {
                    return;
                }
                // Steps back only above page 1: a failed page 3 returns the field to 2 so the next
                // scroll asks for 3 again, and a failed first page stays at 1.
                if (ChapterVideoListActivity.this.page > 1) {
                    ChapterVideoListActivity.this.page -= 1;
                }
                isLoading = false;
                showNoDataView();
                stopRefresh();
                cVideoListAdapter.changeMoreStatus(3);
            }
        });
    }

    private void showNoDataView() {
        // The empty view shows whenever the adapter holds no rows, including when its list is
        // null.
        if(!(cVideoListAdapter != null && cVideoListAdapter.getChapterVideoList() != null
                && cVideoListAdapter.getChapterVideoList().size() > 0)){
            layout_no_data_view.setVisibility(View.VISIBLE);
            return;
        }
        layout_no_data_view.setVisibility(View.GONE);
    }

    private void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 收藏视频
     *
     * @param videoID
     */
    public void collectionVideo(String videoID) {
        GetCollection.InParam inParam = new GetCollection.InParam();
        inParam.set_loginid(userID);
        inParam.set_sclx("1");
        inParam.set_scdxbh(videoID);
        inParam.set_sfls("false");
        GetCollection.execute(inParam, new GetCollection.ResultListener() {
            @Override
            public void onSuccess(GetCollection.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Only a successful response passes the new collected state to the adapter.
                    cVideoListAdapter.update(true);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 取消收藏视频
     *
     * @param videoID
     */
    public void cancelCollectionVideo(String videoID) {
        GetCollectionCancle.InParam inParam = new GetCollectionCancle.InParam();
        inParam.set_loginid(userID);
        inParam.set_spid(videoID);
        inParam.set_sfls("false");
        GetCollectionCancle.execute(inParam, new GetCollectionCancle.ResultListener() {
            @Override
            public void onSuccess(GetCollectionCancle.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Mirrors collectionVideo, passing false to the adapter once the cancel
                    // succeeds.
                    cVideoListAdapter.update(false);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void getVideoAreaList() {
        GetHomeVideoAreaList.InParam inParam = new GetHomeVideoAreaList.InParam();
        inParam.set_loginid(userID);
        inParam.set_sfls("false");
        GetHomeVideoAreaList.execute(inParam, new GetHomeVideoAreaList.ResultListener() {
            @Override
            public void onSuccess(GetHomeVideoAreaList.OutParam out) {
                // Scans every entry and keeps the last one with a non-empty gkfwid, replacing any
                // area from the Intent; without such an entry videoAreaInfo stays as it was.
                // isSelectedVideoPublic is not changed here.
                if (out != null && "true".equals(out.get_isSuccess())) {
                    if (out.get_data() != null && out.get_data().size() > 0) {
                        for(int i = 0; i < out.get_data().size(); i++){
                            if(!TextUtils.isEmpty(out.get_data().get(i).get_gkfwid())){
                                videoAreaInfo = out.get_data().get(i);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
