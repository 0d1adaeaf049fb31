/*
 * Displays FAQ categories as rows, each holding a category title and its own vertical nested list.
 * The outer adapter keeps a flat list of GetFAQList.Data_sub categories. Each ViewHolder builds
 * one CommonProblemListAdapter when it is created and feeds it the bound category's
 * get_children(). Data enters only through add, which appends to the list and then refreshes the
 * whole list.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.api.GetFAQList;

public class CommonProblemCategoryListAdapter extends RecyclerView.Adapter<CommonProblemCategoryListAdapter.ViewHolder> {

    private List<GetFAQList.Data_sub> problemList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problem_category_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GetFAQList.Data_sub problem = problemList.get(position);

        holder.onBindViewHolder(problem);

    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }

    /**
     * Returns the adapter's own backing list, not a copy, so edits made through it change what is
     * shown but need a notify call before the screen redraws.
     */
    public List<GetFAQList.Data_sub> getProblemList() {
        return problemList;
    }

    /**
     * Appends rather than replaces; a null or empty batch adds nothing, yet notifyDataSetChanged
     * still runs, so the whole list is redrawn either way.
     */
    public void add(ArrayList<GetFAQList.Data_sub> data) {
        if (data != null && data.size() > 0) {
            problemList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        //问题分类
        private TextView tvCategoryName;
        //问题列表
        private RecyclerView rvProblemList;

        private CommonProblemListAdapter commonProblemListAdapter;

        public ViewHolder(View itemView) {
            super(itemView);

            tvCategoryName = (TextView) itemView.findViewById(R.id.tvCategoryName);
            rvProblemList = (RecyclerView) itemView.findViewById(R.id.rvProblemList);

            // The layout manager and inner adapter are set once per holder here, so a recycled row
            // reuses the same nested list instead of creating a new one on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());

            rvProblemList.setLayoutManager(linearLayoutManager);

            commonProblemListAdapter = new CommonProblemListAdapter();

            rvProblemList.setAdapter(commonProblemListAdapter);

        }

        public void onBindViewHolder(final GetFAQList.Data_sub problem) {

            tvCategoryName.setText(problem.get_flmc());

            commonProblemListAdapter.add(problem.get_children());

        }

    }

}
