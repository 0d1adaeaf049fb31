/*
 * Shows the notices passed in the intent extra "noticeList" as a vertical RecyclerView list. When
 * that extra is absent, a no-data layout is shown instead.
 */
package cn.teltevex.melmetix.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.adapter.NoticeAdapter;

import java.util.ArrayList;

import melmetix.homePage.api.GetNoticeList;

/**
 * 通知
 */

public class NoticeActivity extends AFBaseActivity {

    private ArrayList<GetNoticeList.Data_sub> noticeList;
    private RecyclerView rvNoticeList;
    private NoticeAdapter noticeAdapter;

    private RelativeLayout layout_no_data_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);

        getIntentData();
        findView();
    }

    /**
     * getIntentData must run before findView, because findView decides between the list and the
     * empty layout from noticeList.
     */
    private void getIntentData() {
        noticeList = (ArrayList<GetNoticeList.Data_sub>) getIntent().getSerializableExtra("noticeList");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);

        rvNoticeList = (RecyclerView) findViewById(R.id.rvNoticeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvNoticeList.setLayoutManager(linearLayoutManager);
        // A non-null but empty list still takes this branch. The no-data layout then stays hidden
        // and the list shows no rows.
        if (noticeList != null) {
            layout_no_data_view.setVisibility(View.GONE);
            noticeAdapter = new NoticeAdapter(noticeList);
            rvNoticeList.setAdapter(noticeAdapter);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }
}
