/*
 * Fragment listing common-problem categories: onCreateView inflates the layout once and keeps it,
 * then binds a fresh adapter and fetches the FAQ list. Returned data is added to the adapter, and
 * a no-data placeholder is shown or hidden depending on whether the adapter ends up holding any
 * problems. onDestroyView detaches the cached view so it can be attached again.
 */
package cn.teltevex.appsupport.ui.feedback;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.adapter.CommonProblemCategoryListAdapter;

import melmetix.feedback.api.GetFAQList;

/**
 * 功能描述：常见问题列表Fragment
 */
public class CommonProblemListFragment extends AFFragment {

    private RecyclerView rvProblemList;
    private View view;
    private RelativeLayout layout_no_data_view;
    private CommonProblemCategoryListAdapter commonProblemCategoryListAdapter;

    /**
     * Arguments bundle is empty; it carries no parameters.
     */
    public static CommonProblemListFragment newInstance() {
        CommonProblemListFragment fragment = new CommonProblemListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached across calls, but findView and getProblem still run each time, so a
        // new adapter replaces the old one and the list is fetched again.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_common_problem_list, container, false);
        }
        findView();
        getProblem();
        return view;
    }

    private void findView() {
        layout_no_data_view = view.findViewById(R.id.layout_no_data_view);
        rvProblemList = view.findViewById(R.id.rvProblemList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvProblemList.setLayoutManager(linearLayoutManager);
        commonProblemCategoryListAdapter = new CommonProblemCategoryListAdapter();
        rvProblemList.setAdapter(commonProblemCategoryListAdapter);
    }

    private void getProblem() {
        GetFAQList.InParam inParam = new GetFAQList.InParam();
        GetFAQList.execute(inParam, new GetFAQList.ResultListener() {
            @Override
            public void onSuccess(GetFAQList.OutParam outParam) {
                // getActivity() null means the fragment is detached, so a late response is
                // ignored.
                if (outParam != null && "true".equals(outParam.get_isSuccess()) && getActivity() != null) {
                    if (outParam.get_data() != null) {
                        commonProblemCategoryListAdapter.add(outParam.get_data());
                        // Placeholder visibility changes only when data arrives; a failed flag or
                        // null data leaves it as it was.
                        showNoDataView();
                    }
                }
            }

            @Override
            public void onError(String s) {
                // On an error the adapter's current contents decide the placeholder.
                showNoDataView();
            }
        });
    }

    private void showNoDataView() {
        // Placeholder hides only for a non-null, non-empty problem list; null or empty shows it.
        if (commonProblemCategoryListAdapter != null && commonProblemCategoryListAdapter.getProblemList()!=null && commonProblemCategoryListAdapter.getProblemList().size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the cached view from its old parent lets the next onCreateView return it; a
        // view that still has a parent cannot be added to another container.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        super.onDestroyView();
    }
}
