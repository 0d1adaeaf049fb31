/*
 * Screen that shows one filtered list of error-note questions under a title taken from the
 * launching intent, with a filter icon that opens a popup of question sources. onCreate reads the
 * extras, builds the toolbar, hosts ErrorNoteClassifyFragment, creates the popup with an empty
 * adapter and then asks the server for the filter options. When they arrive they fill the adapter.
 * Picking a popup entry passes its code to the fragment, which reloads from page 1.
 */
package cn.teltevex.melmetix.ui.errornote;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.bean.errornote.ErrorNotePopItem;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.adapter.ErrorNotePopAdapter;
import cn.teltevex.melmetix.ui.widget.ErrorNotePopupWindow;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.ErrorNoteFilterCondition;

/**
 * 错题分类activity
 */
public class ErrorNoteClassifyActivity extends AppCompatActivity {
    private TextView mTvTitle;
    private ImageView ivFilter;
    private FrameLayout mFlContent;
    /**
     * Filled from intent extras in initData. The first three become the fragment's arguments, and
     * mKnowlagePoint also filters the condition request. mContentText is the title.
     */
    private String mChartID;
    private String mKnowlageUnitID;
    private String mKnowlagePoint;
    private String mContentText;
    private ErrorNotePopupWindow mPopupWindow;
    private ErrorNotePopAdapter mNotePopAdapter;
    private ErrorNoteClassifyFragment mClassifyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_mistakes);
        // Order matters. initData fills the fields that initView uses for the title and the
        // fragment. initView must run before initPopFilter, which anchors the popup to ivFilter.
        // initPopFilter must run before the request, because the request's callback writes into
        // mNotePopAdapter.
        initData();
        initView();
        initPopFilter();
        getErrorNoteCondition(UserManagerUtil.getloginID());
    }

    private void initData() {
        Intent intent = getIntent();
        mChartID = intent.getStringExtra("chartID");
        mKnowlageUnitID = intent.getStringExtra("knowlageUnitID");
        mKnowlagePoint = intent.getStringExtra("knowlagePoint");
        mContentText = intent.getStringExtra("content");
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        mFlContent = (FrameLayout) findViewById(R.id.fl_content);
        ivFilter = (ImageView) findViewById(R.id.iv_filter);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvTitle.setText(mContentText);
        // mPopupWindow is read only when the icon is tapped; it is assigned later in
        // initPopFilter, still within onCreate.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showPopupWindow(ivFilter);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so it is reused and not added twice. The lookup also keeps mClassifyFragment pointing at
        // the live instance for the popup callback.
        mClassifyFragment = (ErrorNoteClassifyFragment) fm.findFragmentByTag(ErrorNoteClassifyFragment.TAG);
        if (mClassifyFragment == null) {
            mClassifyFragment = ErrorNoteClassifyFragment.newInstance(mChartID, mKnowlageUnitID, mKnowlagePoint);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id
                    .fl_root, mClassifyFragment,ErrorNoteClassifyFragment.TAG);
            ft.commit();
        }
    }

    private void initPopFilter() {
        List<ErrorNotePopItem> popItems = new ArrayList<>();
        // Starts empty; getErrorNoteCondition adds the items once the server answers, and until
        // then the popup has no entries.
        mNotePopAdapter = new ErrorNotePopAdapter(popItems);
        mPopupWindow = new ErrorNotePopupWindow(ErrorNoteClassifyActivity.this, ivFilter,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        mPopupWindow.dismiss();

                        // The position indexes the adapter's items. The item's code becomes the
                        // fragment's source filter and triggers a reload from page 1.
                        ErrorNotePopItem notePopItem = mNotePopAdapter.getItem(position);
                        String fromcode = notePopItem.getCode();
                        mClassifyFragment.changeTestfrom(fromcode);
                    }
                });
        mPopupWindow.setAdapter(mNotePopAdapter);
    }

    private void getErrorNoteCondition(String userID) {

        ErrorNoteFilterCondition.InParam inParam = new ErrorNoteFilterCondition.InParam();
        // A null login ID is replaced by the literal "2" before sending.
        inParam.set_loginid(userID == null ? "2" : userID);
        inParam.set_zsdid(mKnowlagePoint);
        ErrorNoteFilterCondition.execute(inParam, new ErrorNoteFilterCondition.ResultListener() {
            @Override
            public void onError(String errMsg) {
                // TODO: 获取错题类型筛选条件失败
            }

            @Override
            public void onSuccess(ErrorNoteFilterCondition.OutParam result) {
                // An error, or a success flag other than the string "true", leaves the popup list
                // empty.
                if (result == null || !"true".equals(result.get_isSuccess())) {
                    //获取错题类型筛选条件失败
                    return;
                }
                ArrayList<ErrorNoteFilterCondition.Data_sub> data_subs = result.get_data();
                List<ErrorNotePopItem> popItems = new ArrayList<>();
                for (int i = 0; i < data_subs.size(); i++) {
                    ErrorNoteFilterCondition.Data_sub sub = data_subs.get(i);
                    ErrorNotePopItem zyPopItem = new ErrorNotePopItem(sub.get_ctlymc(), sub
                            .get_ctnul());
                    zyPopItem.setCode(sub.get_code());
                    // Only the first returned entry is marked selected.
                    if (i == 0) {
                        zyPopItem.setSelect(true);
                    }
                    popItems.add(zyPopItem);
                }
                mNotePopAdapter.addAll(popItems);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent onResume and onPause are called in pairs, so the analytics SDK can time
        // each visit to this screen.
        MobclickAgent.onResume(this);        // 友盟日志
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);            //友盟日志
    }

}
