package cn.teltevex.appsupport.ui.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.ui.feedback.CommonProblemDetailActivity;

import java.util.ArrayList;
import java.util.List;

import melmetix.feedback.entity.Children_sub;

/**
 * Inner list of one FAQ category: a row per problem title. A tap opens the problem's answer in
 * CommonProblemDetailActivity (its id as "categoryID", its title as "categoryName").
 */
public class CommonProblemListAdapter extends RecyclerView.Adapter<CommonProblemListAdapter.ViewHolder> {

    private final List<Children_sub> problemList = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_problem_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Children_sub problem = problemList.get(position);
        holder.tvProblem.setText(problem.get_wtbt());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CommonProblemDetailActivity.class);
                intent.putExtra("categoryID", problem.get_id());
                intent.putExtra("categoryName", problem.get_wtbt());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return problemList.size();
    }

    /** Shows these problems (the holder is bound again for each category, so the list is replaced). */
    public void add(List<Children_sub> data) {
        problemList.clear();
        if (data != null) {
            problemList.addAll(data);
        }
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvProblem;

        ViewHolder(View itemView) {
            super(itemView);
            tvProblem = (TextView) itemView.findViewById(R.id.tvProblem);
        }
    }
}
