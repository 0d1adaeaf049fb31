/*
 * Lists the common questions for one category and lets the user search them by title text; the
 * category arrives in the "categoryID" and "categoryName" intent extras. onCreate reads the
 * extras, wires the views and loads with an empty search string. The search button reloads with
 * the trimmed input and marks that the result should replace the rows already shown. Responses are
 * added to CommonProblemDetailAdapter, which renders each answer as rich text tagged
 * "CommonProblem", and onDestroy clears that tag.
 */
package cn.teltevex.melmetix.ui.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.richtext.RichTextManager;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.question.adapter.CommonProblemDetailAdapter;

import melmetix.helpEachOther.api.GetCJWTList;

public class CommonProblemDetailActivity extends BaseActivity {
    private CommonProblemDetailAdapter commonProblemDetailAdapter;

    RecyclerView rvProblemList;
    private RelativeLayout layout_no_data_view;
    EditText etSearchVideo;

    /**
     * Set by a search so that the next applied response clears the old rows first. The initial
     * load leaves it false and appends to the still-empty adapter.
     */
    boolean isClear = false;
    /**
     * Incremented for each request. A response compares its own number with this one to tell
     * whether a newer request has started since it was sent.
     */
    private int requestSeq = 0;
    //问题类别id
    private String categoryID;
    //问题类别名称
    private String categoryName;

    TextView tvSearch;
    TextView tvQuestionName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem_detail);

        // Must run before findView, which reads categoryName to set the header text.
        getIntentData();
        findView();
        getProblem("");
    }

    private void getIntentData() {
        categoryID = getIntent().getStringExtra("categoryID");
        categoryName = getIntent().getStringExtra("categoryName");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        layout_no_data_view = (RelativeLayout) findViewById(R.id.layout_no_data_view);
        tvSearch = (TextView)findViewById(R.id.tvSearch);
        tvQuestionName = (TextView)findViewById(R.id.tvQuestionName);
        etSearchVideo = (EditText) findViewById(R.id.etSearchVideo);
        rvProblemList = (RecyclerView) findViewById(R.id.rvProblemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProblemList.setLayoutManager(linearLayoutManager);
        commonProblemDetailAdapter = new CommonProblemDetailAdapter(this);
        rvProblemList.setAdapter(commonProblemDetailAdapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String question = etSearchVideo.getText().toString().trim();
                isClear = true;
                getProblem(question);
            }
        });

        if(!TextUtils.isEmpty(categoryName)){
            tvQuestionName.setText(categoryName);
        }

    }

    /**
     * The parameter is the search text, sent as the title filter; the category always comes from
     * categoryID. Example: requests 1 and 2 are both in flight and request 1 answers last; its seq
     * of 1 no longer equals requestSeq 2, so that response is dropped.
     */
    private void getProblem(String categoryName) {
        final int seq = ++requestSeq;
        GetCJWTList.InParam inParam = new GetCJWTList.InParam();
        inParam.set_wtbt(categoryName);
        inParam.set_logintype("02");
        inParam.set_ssflid(categoryID);
        GetCJWTList.execute(inParam, new GetCJWTList.ResultListener() {
            @Override
            public void onError(String errMsg) {
                // Errors do not compare seq; they only recompute the empty-state view from the
                // rows already shown.
                showNoDataView();
            }

            @Override
            public void onSuccess(GetCJWTList.OutParam outParam) {
                if (seq != requestSeq || null == outParam || !"true".equals(outParam.get_isSuccess())) {
                    return;
                }
                // Rows are cleared only once new data arrives, so the old results stay visible
                // while a search is pending.
                if (isClear) {
                    commonProblemDetailAdapter.clear();
                    isClear = false;
                }
                // The detail adapter notifies even when this list is empty, so a search with no
                // hits still redraws after the clear.
                commonProblemDetailAdapter.add(outParam.get_data().get_cjwtxxList());
                showNoDataView();
            }
        });
    }

    /**
     * The empty-state layout is hidden only when the detail adapter holds at least one question.
     */
    private void showNoDataView() {
        if (null != commonProblemDetailAdapter && null != commonProblemDetailAdapter.getQuestionDetailList()
                && commonProblemDetailAdapter.getQuestionDetailList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rich-text work registered under the tag that the detail adapter sets on
        // each answer.
        RichTextManager.clear("CommonProblem");
    }

}
