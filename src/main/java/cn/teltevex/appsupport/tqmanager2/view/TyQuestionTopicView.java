/*
 * Shows a question's stem as either a three-column grid of its attachments or its topic text
 * rendered through loadLatex, never both. init inflates a fresh layout on each call, keeps it in
 * view and returns it.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.adapter.TyQuestionAttachmentAdapter2;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;

/**
 * 试题题干展示类
 */

public class TyQuestionTopicView extends TyQuestionBaseView2 {
    private View view;
    private TextView tvQuestionTopic;
    // 附件列表
    private RecyclerView rvFileList;
    private TyQuestionAttachmentAdapter2 tyQuestionAttachmentAdapter;

    public TyQuestionTopicView(Context ctx, Bundle bundle) {
        super(ctx, bundle);
    }

    public View init(TyTestQuestion2 tyTestQuestion2) {
        // Inflated with the application context, while the layout manager and adapter below use
        // the instance context.
        view = LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question2_topic_layout, null);
        tvQuestionTopic = (TextView) view.findViewById(R.id.tvQuestionTopic);
        rvFileList = (RecyclerView) view.findViewById(R.id.rvFileList);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvFileList.setLayoutManager(gridLayoutManager);
        tyQuestionAttachmentAdapter = new TyQuestionAttachmentAdapter2(context);
        rvFileList.setAdapter(tyQuestionAttachmentAdapter);
        // Any attachment at all hides the topic text, so a question with both attachments and
        // topic text shows only the attachments; an empty or null list shows the text.
        if (tyTestQuestion2.getTyQuestionAttachmentList() != null && tyTestQuestion2.getTyQuestionAttachmentList().size() > 0) {
            rvFileList.setVisibility(View.VISIBLE);
            tvQuestionTopic.setVisibility(View.GONE);
            tyQuestionAttachmentAdapter.add(tyTestQuestion2.getTyQuestionAttachmentList());
        } else {
            rvFileList.setVisibility(View.GONE);
            tvQuestionTopic.setVisibility(View.VISIBLE);
            loadLatex(tvQuestionTopic, tyTestQuestion2.getTestQuestionTopic());
        }
        return view;
    }
}
