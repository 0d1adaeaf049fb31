/*
 * Adapter for the category list. Each row shows a category name, and tapping it opens
 * CommonProblemDetailActivity for that category. Rows only grow through add; CommonProblemActivity
 * gets a fresh list by replacing the whole adapter.
 */
package cn.teltevex.melmetix.ui.question.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.question.CommonProblemDetailActivity;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.api.GetWtflxxlist;

/**
 * 问题列表
 */
public class CommonProblemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<GetWtflxxlist.Data_sub> mProblemList;

    public CommonProblemListAdapter(Context context) {
        this.context = context;
        mProblemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_common_problem_layout, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final GetWtflxxlist.Data_sub problem = mProblemList.get(position);
        // onCreateViewHolder only ever creates the nested ViewHolder, so this check passes for
        // every row.
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.onBindViewHolder(problem);

            // The listener is set on each bind so that it captures the item at this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), CommonProblemDetailActivity.class);
                    // These extra keys must match the ones CommonProblemDetailActivity reads in
                    // getIntentData.
                    intent.putExtra("categoryID", problem.get_id());
                    intent.putExtra("categoryName", problem.get_flmc());
                    v.getContext().startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mProblemList.size();
    }

    /**
     * Null or empty input changes nothing and sends no notification, so the activity's empty-state
     * check sees the row count from before the call.
     */
    public void add(ArrayList<GetWtflxxlist.Data_sub> problemList) {
        if (problemList != null && problemList.size() > 0) {
            mProblemList.addAll(problemList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the field itself; the activities read its size for the empty-state check.
     */
    public List<GetWtflxxlist.Data_sub> getProblemList() {
        return mProblemList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvProblem;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProblem = (TextView) itemView.findViewById(R.id.tvProblem);
        }

        public void onBindViewHolder(GetWtflxxlist.Data_sub problem) {
            tvProblem.setText(problem.get_flmc());
        }
    }
}
