/*
 * Shows a RecyclerView of test questions, where each row's content view is built by
 * TestQuestionManager2 from the question, a Bundle and the host Activity. add appends questions
 * and refreshes. onBindViewHolder asks the manager for a view on every bind and puts it into the
 * row's LinearLayout. The constructor creates one manager and one Bundle, and every row shares
 * them.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.teltevex.appsupport.tqmanager2.TestQuestionManager2;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;
import java.util.List;

public class ConsolidationPracticeAdapter extends RecyclerView.Adapter<ConsolidationPracticeAdapter.ViewHolder> {
    private Context context;
    private Activity activity;
    private TestQuestionManager2 testQuestionManager;
    private List<TyTestQuestion2> tyTestQuestionList;
    private Bundle bundle;

    public ConsolidationPracticeAdapter(Activity activity) {
        this.activity = activity;
        this.bundle = new Bundle();
        this.testQuestionManager = new TestQuestionManager2();
        this.tyTestQuestionList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wait_question_consolidation_practice_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TyTestQuestion2 testQuestion = tyTestQuestionList.get(position);
        // A new view is requested on every bind, including when a holder is recycled, and the same
        // shared bundle is passed each time.
        View view = testQuestionManager.initTestQuestion(testQuestion, bundle, activity);
        // If the manager returns null, the container is left as is, so a recycled row keeps
        // showing the view of the question it held before.
        if (view != null) {
            // Removing old children first keeps one question view per row; otherwise a recycled
            // row would stack the new view below the old one.
            if (holder.llQuestionRooTLayout.getChildCount() != 0) {
                holder.llQuestionRooTLayout.removeAllViews();
            }
            holder.llQuestionRooTLayout.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return tyTestQuestionList.size();
    }

    public void add(List<TyTestQuestion2> testQuestionList) {
        // Appends rather than replaces: two calls with 3 questions each give 6 rows. Null or empty
        // input adds nothing, but a refresh still runs.
        if (testQuestionList != null && testQuestionList.size() > 0) {
            this.tyTestQuestionList.addAll(testQuestionList);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llQuestionRooTLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            llQuestionRooTLayout = ((LinearLayout) itemView.findViewById(R.id.llQuestionRooTLayout));
        }

    }
}
