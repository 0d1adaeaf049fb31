/*
 * Shows the student's own answer to a question: a good-answer marker, a prize icon and the images
 * the student attached. init wires an attachment grid to the upload and download servers through a
 * TyUploadProxy and installs a click handler keyed on each attachment's upload flag. It then fills
 * the markers and images from the question passed to it. addAttachment re-adds a local file so it
 * can be uploaded again, and clearData detaches the upload proxy. Both act only after init has set
 * the grid.
 */
package cn.teltevex.appsupport.tqmanager2.view;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.AttachmentRvAdapter;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.components.AFApplication;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.PixelUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题我的答案
 */
public class TyQuestionMyAnswerView extends TyQuestionBaseView2{
    private TextView tvMyAnswerTitle;
    private ImageView imageAttachment;
    private TextView tvGood;
    private ImageView ivPrize;
    private AttachmentGridView agv_Answers;

    /**
     * Created in init and handed to the grid; clearData drops both references.
     */
    private TyUploadProxy tyUploadProxy;
    public TyQuestionMyAnswerView(Context context, TyTestQuestion2 tyTestQuestion) {
        super(context, tyTestQuestion);
    }

    /**
     * Reads the question passed here, not the one the constructor stored.
     */
    public View init(TyTestQuestion2 tyTestQuestion){
        View view= LayoutInflater.from(context).inflate(R.layout.view_question2_my_answer_layout,null);
        tvMyAnswerTitle=(TextView)view.findViewById(R.id.footer_tv_tq_his_answer_title);
        imageAttachment=(ImageView)view.findViewById(R.id.imageAttachment);
        tvGood=(TextView)view.findViewById(R.id.tvGood);
        ivPrize=(ImageView)view.findViewById(R.id.ivPrize);
        agv_Answers=(AttachmentGridView)view.findViewById(R.id.agvUploadImageView);
        agv_Answers.setUploadServicePath(MyUtil.getUploadFileServerAddress(),false);
        agv_Answers.setDownloadAddress(MyUtil.getFileServerAddress());
        agv_Answers.setIsShowAddIcon(false);
        tyUploadProxy=new TyUploadProxy();
        agv_Answers.setUploadProxy(tyUploadProxy);
        agv_Answers.setItemWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Each grid item spans the parent width and is 200 dp high, converted to pixels for this
        // device.
        agv_Answers.setItemHeight(PixelUtil.dip2px(context.getApplicationContext(),200));
        agv_Answers.setDelIconVisibility(false);
        // Turning off change animations stops RecyclerView from cross-fading an item each time
        // that item is notified as changed.
        if (agv_Answers.getRecyclerView() != null
                && agv_Answers.getRecyclerView().getItemAnimator() != null) {
            ((DefaultItemAnimator) agv_Answers.getRecyclerView().getItemAnimator())
                    .setSupportsChangeAnimations(false);
        }

        agv_Answers.setOnAgvItemClickListener(new AttachmentGridView.OnAgvItemClickListener() {
            @Override
            public void onItemClick(int position, Attachment attachment) {
                // Upload flag 0 shows the upload_again message and, if the local file still
                // exists, re-adds it through addAttachment. Flag 2 opens the image, flag 1 only
                // shows the uploading message, and any other value does nothing.
                if (attachment.getUploadFlag() == 0) {
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.upload_again), Toast.LENGTH_SHORT);
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()) {
                        addAttachment(attachment.getFilePath());
                    }
                } else if (attachment.getUploadFlag() == 2) {
                    String imgAddress;
                    // A local copy that still exists is preferred; otherwise the server address is
                    // built by convertPath.
                    if (!TextUtils.isEmpty(attachment.getFilePath()) && new File(attachment.getFilePath()).exists()){
                        imgAddress=attachment.getFilePath();
                    }else{
                        imgAddress=convertPath(attachment.getAttachmentAddr());
                    }
                    AttachmentUtil.getInstance().openAttachment(context, imgAddress);
                } else if (attachment.getUploadFlag() == 1) {
                    AFNotify.Toast(context, AFApplication.applicationContext.getString(R.string.uploading), Toast.LENGTH_SHORT);
                }
            }
        });

        //标记好答案上面的那个标记
        if(tyTestQuestion.isGoodAnswer()){
            tvGood.setVisibility(View.VISIBLE);
        }else{
            tvGood.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(tyTestQuestion.getPrizeResult())){
            ivPrize.setVisibility(View.VISIBLE);
            // Prize results "1", "2" and "3" pick the first, second and third prize icons. Any
            // other non-empty value leaves the icon visible with its layout image.
            if(tyTestQuestion.getPrizeResult().equals("1")){
                ivPrize.setImageResource(R.drawable.icon_wait_first_prize);
            }else if(tyTestQuestion.getPrizeResult().equals("2")){
                ivPrize.setImageResource(R.drawable.icon_wait_second_prize);
            }else if(tyTestQuestion.getPrizeResult().equals("3")){
                ivPrize.setImageResource(R.drawable.icon_wait_third_prize);
            }
        }else{
            ivPrize.setVisibility(View.GONE);
        }

        // One attachment is shown in the single ImageView, loaded from the file server, with a
        // placeholder chosen by isJoinActivity. Two or more go to the grid. With none, that same
        // placeholder drawable is shown as the image itself.
        List<Attachment> attachmentList=getStudentAttachment(tyTestQuestion);
        if(attachmentList!=null && attachmentList.size()!=0){
            if(attachmentList.size()==1){
                agv_Answers.setVisibility(View.GONE);
                imageAttachment.setVisibility(View.VISIBLE);
                if(tyTestQuestion.isJoinActivity()){
                    ImageUtil.loadImage(context, MyUtil.getFileServerAddress()+attachmentList.get(0).getAttachmentAddr(), R.drawable.icon_can_not_do, imageAttachment);
                }else{
                    ImageUtil.loadImage(context, MyUtil.getFileServerAddress()+attachmentList.get(0).getAttachmentAddr(), R.drawable.icon_support_not_join_activity, imageAttachment);
                }
            }else{
                agv_Answers.setVisibility(View.VISIBLE);
                imageAttachment.setVisibility(View.GONE);
                agv_Answers.addAttachmentList(attachmentList);
            }
        }else{
            agv_Answers.setVisibility(View.GONE);
            imageAttachment.setVisibility(View.VISIBLE);
            if(tyTestQuestion.isJoinActivity()){
                ImageUtil.loadImageBig(context, R.drawable.icon_can_not_do, R.drawable.icon_can_not_do, imageAttachment);
            }else{
                ImageUtil.loadImageBig(context, R.drawable.icon_support_not_join_activity, R.drawable.icon_support_not_join_activity, imageAttachment);
            }
        }

        return view;
    }

    /**
     * Performs the same conversion as TyQuestionImageAttachmentView.getAttachment, but over the
     * student answer attachment list. Entries with file type "01" become Attachments, null is
     * returned for a missing or empty list, and sizes that are empty or "null" become 0.
     */
    private List<Attachment> getStudentAttachment(TyTestQuestion2 tyTestQuestion) {
        List<Attachment> attachmentList;
        if(tyTestQuestion.getTyStudentAnswerAttachmentList()!=null && tyTestQuestion.getTyStudentAnswerAttachmentList().size()!=0){
            attachmentList=new ArrayList<>();
            for(int i=0;i<tyTestQuestion.getTyStudentAnswerAttachmentList().size();i++){
                TyQuestionAttachment tyQuestionAttachment=tyTestQuestion.getTyStudentAnswerAttachmentList().get(i);
                if(tyQuestionAttachment.getFileType()!=null && tyQuestionAttachment.getFileType().equals("01")){
                    Attachment attachment=new Attachment("",2,100, String.valueOf(System.currentTimeMillis()));
                    attachment.setAttachmentAddr(tyQuestionAttachment.getFilePath());
                    attachment.setFileExtName(tyQuestionAttachment.getFileFormat());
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

    /**
     * Leaves an empty address, or any address starting with "http", unchanged, and prefixes every
     * other address with the DownloadFileServer URL. For example, "up/a.jpg" becomes that URL
     * followed by "up/a.jpg".
     */
    protected String convertPath(String address) {
        String realAddress = "";
        if (!TextUtils.isEmpty(address) && !address.startsWith("http")) {
            realAddress = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + address;
        } else {
            realAddress = address;
        }
        return realAddress;
    }

    public void addAttachment(String filePath) {
        if (agv_Answers != null) {
            try {
                // The adapter is cleared first so the grid holds only the re-added file. A failure
                // while getting or casting the adapter is printed, and the file is still added.
                AttachmentRvAdapter adapter = (AttachmentRvAdapter) agv_Answers.getRecyclerView().getAdapter();
                if (adapter != null) {
                    adapter.clear();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            agv_Answers.addAttachment(filePath);
        }
    }

    public void clearData(){
        if (this.agv_Answers != null) {
            // The proxy is detached from the grid before this class drops its reference, so the
            // grid keeps no upload proxy. Calling this before init does nothing.
            this.agv_Answers.setUploadProxy(null);
            tyUploadProxy=null;
        }
    }

}
