/*
 * Shows a list of problem categories fetched from GetWtflxxlist, plus a side drawer of filter
 * choices laid out in a two-column grid. onCreate wires the views, starts the category request and
 * fills the drawer with two hard-coded entries. Tapping the filter icon opens the drawer. The
 * drawer's button closes it, reads the current filter selection and reloads the categories. Each
 * successful load swaps in a new list adapter, and showNoDataView uses that adapter's rows to
 * decide whether the empty-state layout is shown; tapping a category row opens
 * CommonProblemDetailActivity through the list adapter.
 */
package cn.teltevex.melmetix.ui.question;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.question.adapter.CommonProblemFilterAdapter;
import cn.teltevex.melmetix.ui.question.adapter.CommonProblemListAdapter;
import cn.teltevex.melmetix.ui.question.entity.CommonProblemFilterEntity;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetWtflxxlist;

/**
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity {
    /**
     * Replaced on each successful load, so showNoDataView reads whichever adapter is currently
     * attached to rvProblemList.
     */
    private CommonProblemListAdapter commonProblemListAdapter;
    private RecyclerView rvProblemList;
    private RelativeLayout layout_no_data_view;

    private RecyclerView rvProblemFilter;
    private DrawerLayout drawerLayout;
    private CommonProblemFilterAdapter commonProblemFilterAdapter;
    private LinearLayout llProblemFilterLayout;
    ImageView ivFilter;
    Button btnFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        // Must run before getProblem and getFilter, because only findView assigns the adapters and
        // views they use; getFilter would otherwise dereference a null filter adapter.
        findView();
        getProblem();
        getFilter();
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
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ivFilter = (ImageView) findViewById(R.id.ivFilter);
        btnFilter = (Button) findViewById(R.id.btnFilter);
        llProblemFilterLayout = (LinearLayout) findViewById(R.id.llProblemFilterLayout);
        rvProblemList = (RecyclerView) findViewById(R.id.rvProblemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvProblemList.setLayoutManager(linearLayoutManager);
        commonProblemListAdapter = new CommonProblemListAdapter(this);
        rvProblemList.setAdapter(commonProblemListAdapter);
        rvProblemFilter = (RecyclerView) findViewById(R.id.rvProblemFilter);
        // Two columns, so the two fixed filter entries sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvProblemFilter.setLayoutManager(gridLayoutManager);
        commonProblemFilterAdapter = new CommonProblemFilterAdapter();
        rvProblemFilter.setAdapter(commonProblemFilterAdapter);

        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDrawerVisible is also true while the drawer is partly slid out, so the drawer
                // is opened only when it is fully hidden.
                if (!drawerLayout.isDrawerVisible(llProblemFilterLayout)) {
                    drawerLayout.openDrawer(llProblemFilterLayout);
                }
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(llProblemFilterLayout)) {
                    drawerLayout.closeDrawer(llProblemFilterLayout);
                }
                commonProblemFilterAdapter.getSelect();
                // CommonProblemListAdapter.add appends and never clears, so each reload that returns
                // data puts its rows into a fresh adapter.
                getProblem();
            }
        });
    }

    /**
     * Requests the category list with login type "02" and no other input fields set. An error
     * shows the empty-state view; a usable success replaces the list adapter.
     */
    private void getProblem() {
        GetWtflxxlist.InParam inParam = new GetWtflxxlist.InParam();
        inParam.set_logintype("02");
        GetWtflxxlist.execute(inParam, new GetWtflxxlist.ResultListener() {
            @Override
            public void onError(String errMsg) {
                showNoDataView();
            }

            @Override
            public void onSuccess(GetWtflxxlist.OutParam outParam) {
                // A null or unsuccessful result returns here and leaves the current adapter, its
                // rows and the empty-state view as they were.
                if (null == outParam || !"true".equals(outParam.get_isSuccess())) {
                    return;
                }

                commonProblemListAdapter = new CommonProblemListAdapter(CommonProblemActivity.this);
                rvProblemList.setAdapter(commonProblemListAdapter);
                commonProblemListAdapter.add(outParam.get_data());
                // Runs after add so the check sees the new rows. A successful response with an
                // empty data list leaves the fresh adapter empty, so the empty-state view is
                // shown.
                showNoDataView();
            }
        });
    }

    /**
     * The empty-state layout is hidden only when the current list adapter holds at least one row.
     * For example, a failed first load keeps the initial empty adapter, so the layout becomes
     * visible.
     */
    private void showNoDataView() {
        if (null != commonProblemListAdapter && null != commonProblemListAdapter.getProblemList()
                && commonProblemListAdapter.getProblemList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the drawer's two fixed choices with IDs "1" and "2", neither flagged as selected, and
     * appends them. A second call would append duplicates, since the filter adapter's add never
     * clears.
     */
    private void getFilter() {
        final CommonProblemFilterEntity commonProblemFilterEntity = new CommonProblemFilterEntity();
        commonProblemFilterEntity.setProblemID("1");
        commonProblemFilterEntity.setProblemName("课程分类问题");

        final CommonProblemFilterEntity commonProblemFilterEntity2 = new CommonProblemFilterEntity();
        commonProblemFilterEntity2.setProblemID("2");
        commonProblemFilterEntity2.setProblemName("课程播放问题");

        List<CommonProblemFilterEntity> problemFilterList = new ArrayList<>();
        problemFilterList.add(commonProblemFilterEntity);
        problemFilterList.add(commonProblemFilterEntity2);

        commonProblemFilterAdapter.add(problemFilterList);
    }

}
