/*
 * Lists a question's attachments of file type "99" in a vertical RecyclerView. init inflates the
 * layout, attaches a LinearLayoutManager and a TyQuestionAttachmentAdapter, then hands the adapter
 * the entries picked by getAttachment.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.adapter.TyQuestionAttachmentAdapter;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;

import java.util.ArrayList;
import java.util.List;

/**
 * 试题其他类型附件
 */
public class TyQuestionOtherAttachmentView extends TyQuestionBaseView2 {
    private RecyclerView rvFileList;
    private TyQuestionAttachmentAdapter tyQuestionAttachmentAdapter;
    private View view;


    public TyQuestionOtherAttachmentView(Context context) {
        super(context);
    }

    public View init(TyTestQuestion2 tyTestQuestion){
        // Inflated with the application context, while the layout manager and the adapter use this
        // view's own context.
        view= LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question2_other_attachment_layout,null);
        rvFileList=(RecyclerView)view.findViewById(R.id.rvFileList);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        rvFileList.setLayoutManager(linearLayoutManager);
        tyQuestionAttachmentAdapter=new TyQuestionAttachmentAdapter(context);
        rvFileList.setAdapter(tyQuestionAttachmentAdapter);
        // When the question has no attachment list, or an empty one, getAttachment returns null,
        // and that null is what the adapter receives.
        tyQuestionAttachmentAdapter.add(getAttachment(tyTestQuestion));
        return view;
    }

    /**
     * Keeps the original TyQuestionAttachment objects whose file type equals "99", in list order,
     * adding the same references rather than new objects. Entries with a null type are skipped, so
     * the result can be empty even when the source list is not.
     */
    private List<TyQuestionAttachment> getAttachment(TyTestQuestion2 tyTestQuestion) {
        List<TyQuestionAttachment> tyQuestionAttachmentList;
        if(tyTestQuestion.getTyQuestionAttachmentList()!=null && tyTestQuestion.getTyQuestionAttachmentList().size()!=0){
            tyQuestionAttachmentList=new ArrayList<>();
            for(int i=0;i<tyTestQuestion.getTyQuestionAttachmentList().size();i++){
                TyQuestionAttachment tyQuestionAttachment=tyTestQuestion.getTyQuestionAttachmentList().get(i);
                if(tyQuestionAttachment.getFileType()!=null && tyQuestionAttachment.getFileType().equals("99")){
                    tyQuestionAttachmentList.add(tyQuestionAttachment);
                }
            }
        }else{
            tyQuestionAttachmentList=null;
        }
        return tyQuestionAttachmentList;
    }
}
