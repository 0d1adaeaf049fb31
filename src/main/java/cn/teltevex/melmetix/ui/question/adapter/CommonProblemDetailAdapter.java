/*
 * Adapter for question rows. Each row shows the question title, and tapping the title area toggles
 * an answer view below it. The answer text is converted asynchronously by LatexUtil, then rendered
 * as HTML through RichText into that view, with image download on and resizing off. Rows
 * accumulate through add and are removed only by clear; the activity decides when to clear.
 */
package cn.teltevex.melmetix.ui.question.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.util.LatexUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.entity.CjwtxxList_sub;

/**
 * 问题详情
 */
public class CommonProblemDetailAdapter extends RecyclerView.Adapter<CommonProblemDetailAdapter.ViewHolder> {
    Context cntext;
    /**
     * Created in the constructor and never reassigned, so it is never null.
     */
    private List<CjwtxxList_sub> questionDetailList;

    public CommonProblemDetailAdapter(Context cntext) {
        this.cntext = cntext;
        questionDetailList = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_common_problem_detail_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CjwtxxList_sub questionDetail = questionDetailList.get(position);
        holder.onBindViewHolder(cntext, questionDetail);

        // A new listener is set on every bind, so it always acts on this holder's answer view.
        holder.llQuestionTitleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visibility changes; the rendered answer stays in the view either way.
                if (holder.tvProblemDetail.getVisibility() == View.GONE) {
                    holder.tvProblemDetail.setVisibility(View.VISIBLE);
                } else {
                    holder.tvProblemDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionDetailList.size();
    }


    /**
     * Does not notify by itself; the activity always follows it with add, which does.
     */
    public void clear() {
        if(questionDetailList != null){
            questionDetailList.clear();
        }
    }

    /**
     * Null or empty input adds nothing but still notifies, so a preceding clear still shows on
     * screen.
     */
    public void add(ArrayList<CjwtxxList_sub> cjwtxxList) {
        if (cjwtxxList != null && cjwtxxList.size() > 0) {
            questionDetailList.addAll(cjwtxxList);
        }
        notifyDataSetChanged();
    }

    public List<CjwtxxList_sub> getQuestionDetailList() {
        return questionDetailList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout llQuestionTitleLayout;
        TextView tvProblem;
        TextView tvProblemDetail;
        /**
         * The item most recently bound to this holder. Asynchronous callbacks compare against it,
         * so a recycled holder is not filled with another item's answer.
         */
        private CjwtxxList_sub boundItem;

        public ViewHolder(View itemView) {
            super(itemView);
            llQuestionTitleLayout = (RelativeLayout) itemView.findViewById(R.id.llQuestionTitleLayout);
            tvProblem = (TextView) itemView.findViewById(R.id.tvProblem);
            tvProblemDetail = (TextView) itemView.findViewById(R.id.tvProblemDetail);
        }

        public void onBindViewHolder(final Context context, final CjwtxxList_sub questionDetail) {
            boundItem = questionDetail;
            tvProblem.setText(questionDetail.get_wtbt());
            // Emptied first so that a recycled holder does not keep showing the previous item's
            // answer while conversion runs, or when this item has no content.
            tvProblemDetail.setText("");
            // Items with no content get only their title, and the answer view is left empty.
            if (questionDetail.get_content() == null || questionDetail.get_content().get_wjnr() == null) {
                return;
            }
            LatexUtil.asyncAnalysisLatex(context, questionDetail.get_content().get_wjnr(), new LatexUtil.LatexCallback() {
                @Override
                public void onAnalysisLatex(String analysisLatex) {
                    // Example: the holder is bound to A, then recycled for B before A's conversion
                    // ends. A's callback then sees boundItem is B and returns without rendering.
                    if (boundItem != questionDetail) {
                        return;
                    }
                    RichText.fromHtml(analysisLatex).with(context).isDownload(true).isResize(false)
                            .setTag("CommonProblem").into(tvProblemDetail, null);
                }

                @Override
                public void onError(String errMsg) {
                    // Conversion failures are only logged, and the answer view stays empty.
                    Logger.getLogger().d("--->onError："+errMsg);
                }
            });
        }
    }
}
