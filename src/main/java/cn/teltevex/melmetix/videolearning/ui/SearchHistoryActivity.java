/*
 * Lets the user type or pick a search term and opens VideoSearchActivity with it. Typed terms and
 * popular tags are saved through VideoCacheUtil before launching, and the history list is refilled
 * from that cache on each onResume. An area passed under "videoAreaInfo" marks the screen as
 * area-scoped and is forwarded with searches started from the history list and the search button.
 * The clean action empties the adapter and the cache together.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.widget.FlowLayout;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.melmetix.videolearning.ui.adapter.VideoSearchHistoryAdapter;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;
import cn.teltevex.melmetix.videolearning.util.VideoCacheUtil;

import java.util.List;

import melmetix.videolearning.api.GetHomeVideoAreaList;

/**
 * 搜索历史
 */

public class SearchHistoryActivity extends BaseActivity {
    private EditText etSearchVideo;

    private TextView tvCleanCache;
    private TextView tvSearch;

    private FlowLayout flLayout;

    private RecyclerView rvSearchVideo;
    private VideoSearchHistoryAdapter videoSearchHistoryAdapter;

    /**
     * Starts true and turns false when an area arrives in the Intent; nothing in this class sets
     * it back.
     */
    private boolean isSelectedVideoPublic = true;
    private GetHomeVideoAreaList.Data_sub videoAreaInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        getIntentData();
        findView();
        getPopularSearch();
    }

    private void getIntentData() {
        // Same extra key that ChapterVideoListActivity sets only when its list is area-filtered.
        videoAreaInfo = (GetHomeVideoAreaList.Data_sub) getIntent().getSerializableExtra("videoAreaInfo");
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

        etSearchVideo = (EditText) findViewById(R.id.etSearchVideo);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvCleanCache = (TextView) findViewById(R.id.tvCleanCache);

        flLayout = (FlowLayout) findViewById(R.id.flLayout);
        rvSearchVideo = (RecyclerView) findViewById(R.id.rvSearchVideo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvSearchVideo.setLayoutManager(linearLayoutManager);
        // Tapping a history row searches that term again without saving it a second time.
        videoSearchHistoryAdapter = new VideoSearchHistoryAdapter(new VideoSearchHistoryAdapter.Callback() {
            @Override
            public void click(String content) {
                Intent intent = new Intent(SearchHistoryActivity.this, VideoSearchActivity.class);
                intent.putExtra("searchVideo", content);
                if(!isSelectedVideoPublic){
                    intent.putExtra("videoAreaInfo", videoAreaInfo);
                }
                startActivity(intent);
            }
        });
        rvSearchVideo.setAdapter(videoSearchHistoryAdapter);

        tvCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the shown rows and the stored cache together, so the next onResume does
                // not bring the entries back.
                videoSearchHistoryAdapter.clear();

                VideoCacheUtil.cleanSearchCache();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is cached before the search screen starts, so each search made
                // here is recorded in history.
                String searchVideo = etSearchVideo.getText().toString().trim();
                VideoCacheUtil.putSearchCache(searchVideo);

                Intent intent = new Intent(SearchHistoryActivity.this, VideoSearchActivity.class);
                intent.putExtra("searchVideo", searchVideo);
                if(!isSelectedVideoPublic){
                    intent.putExtra("videoAreaInfo", videoAreaInfo);
                }
                startActivity(intent);
            }
        });
    }

    private void getPopularSearch() {
        // A fixed set of tags, each turned into a styled TextView in the flow layout; tapping one
        // caches and searches its text the same way the search button does.
        String[] mDatas = new String[]{"QQ", "视频", "放开那三国"};
        for (int i = 0; i < mDatas.length; i++) {
            TextView tv = new TextView(this);
            tv.setText(mDatas[i]);
            tv.setTextColor(getResources().getColor(R.color.text_light_black));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            tv.setBackgroundResource(R.drawable.btn_blue_flow_bg);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String searchVideo = tv.getText().toString().trim();
                    VideoCacheUtil.putSearchCache(searchVideo);

                    Intent intent = new Intent(SearchHistoryActivity.this, VideoSearchActivity.class);
                    intent.putExtra("searchVideo", searchVideo);
                    startActivity(intent);
                }
            });
            flLayout.addView(tv);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume rather than once in onCreate, so terms saved since the screen
        // was last shown appear on return.
        getSearchHistory();
    }

    private void getSearchHistory() {
        List<SearchEntity> searchEntityList = VideoCacheUtil.getVideoCacheList();
        videoSearchHistoryAdapter.add(searchEntityList);
    }
}
