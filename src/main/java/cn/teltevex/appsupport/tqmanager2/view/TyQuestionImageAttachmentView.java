/*
 * Shows the images attached to a question. init inflates the layout, sets up the attachment grid
 * for read-only display against the file server, and converts the question's attachments with
 * getAttachment. It then picks a layout by count: one attachment goes into a single clickable
 * ImageView, two or more fill the grid, and none hides the whole view. The view returned is the
 * same one stored in the view field.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;

import java.util.ArrayList;
import java.util.List;

public class TyQuestionImageAttachmentView extends TyQuestionBaseView2 {
    private ImageView imageAttachment;
    private AttachmentGridView agvImageAttachment;
    private View view;

    public TyQuestionImageAttachmentView(Context context) {
        super(context);
    }

    public View init(TyTestQuestion2 tyTestQuestion){
        view= LayoutInflater.from(AFApplication.applicationContext).inflate(R.layout.view_question2_image_attachment_layout,null);
        agvImageAttachment = (AttachmentGridView) view.findViewById(R.id.agvImageAttachment);
        // The grid is read-only, with no add icon and no delete icons, and its download paths
        // resolve against the file server address.
        agvImageAttachment.setDownloadAddress(MyUtil.getFileServerAddress());
        agvImageAttachment.setIsShowAddIcon(false);
        agvImageAttachment.setDelIconVisibility(false);
        imageAttachment=(ImageView)view.findViewById(R.id.imageAttachment);
        final List<Attachment> attachmentList=getAttachment(tyTestQuestion);
        // An empty list is treated like null and hides the view. getAttachment returns an empty
        // list when the question has attachments but none has file type "01".
        if(attachmentList!=null && attachmentList.size()!=0){
            if(attachmentList.size()==1){
                view.setVisibility(View.VISIBLE);
                agvImageAttachment.setVisibility(View.GONE);
                imageAttachment.setVisibility(View.VISIBLE);
                imageAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap opens the stored relative path. The thumbnail below is loaded from
                        // the file server address with that same path appended to it.
                        TyAttachmentUtil.openAttachment(context,attachmentList.get(0).getAttachmentAddr());
                    }
                });
                ImageUtil.loadImage(context, MyUtil.getFileServerAddress()+ attachmentList.get(0).getAttachmentAddr(),
                        R.drawable.course_default,imageAttachment);
            }else{
                view.setVisibility(View.VISIBLE);
                agvImageAttachment.setVisibility(View.VISIBLE);
                imageAttachment.setVisibility(View.GONE);
                agvImageAttachment.addAttachmentList(attachmentList);
            }
        }else{
            view.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Copies the question attachments whose file type equals "01" into Attachment objects carrying
     * path, format, size and logical name. Returns null when the question has no attachment list
     * or an empty one, and otherwise a list that may be empty.
     */
    private List<Attachment> getAttachment(TyTestQuestion2 tyTestQuestion) {
        List<Attachment> attachmentList;
        if(tyTestQuestion.getTyQuestionAttachmentList()!=null && tyTestQuestion.getTyQuestionAttachmentList().size()!=0){
            attachmentList=new ArrayList<>();
            for(int i=0;i<tyTestQuestion.getTyQuestionAttachmentList().size();i++){
                TyQuestionAttachment tyQuestionAttachment=tyTestQuestion.getTyQuestionAttachmentList().get(i);
                if(tyQuestionAttachment.getFileType()!=null && tyQuestionAttachment.getFileType().equals("01")){
                    Attachment attachment=new Attachment("",2,100, String.valueOf(System.currentTimeMillis()));
                    attachment.setAttachmentAddr(tyQuestionAttachment.getFilePath());
                    attachment.setFileExtName(tyQuestionAttachment.getFileFormat());
                    // A missing size, or the literal text "null", becomes 0. Any other value goes
                    // to Long.parseLong, which throws NumberFormatException when it is not a whole
                    // number.
                    if(!TextUtils.isEmpty(tyQuestionAttachment.getFileSize()) && !tyQuestionAttachment.getFileSize().equals("null")){
                        attachment.setFileSize(Long.parseLong(tyQuestionAttachment.getFileSize()));
                    }else{
                        attachment.setFileSize(Long.parseLong("0"));
                    }
                    attachment.setFileName(tyQuestionAttachment.getLogicalName());
                    attachmentList.add(attachment);
                }
            }
        }else{
            attachmentList=null;
        }
        return attachmentList;
    }


}
