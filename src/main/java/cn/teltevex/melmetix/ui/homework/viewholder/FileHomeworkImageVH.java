/*
 * Shows an image attachment row. It passes the attachment's file path through
 * FilePathUtil.convertPath and loads the result into one ImageView with ImageUtil.loadImageBig,
 * using R.drawable.default_image as the placeholder.
 */
package cn.teltevex.melmetix.ui.homework.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.FilePathUtil;

/**
 * 文件或语音组作业图片类型附件显示的ViewHolder
 */
public class FileHomeworkImageVH extends FileHomeworkAbstractVH {
    /*各种控件*/
    private ImageView iv_FHImage;
    private Context mContext;


    public FileHomeworkImageVH(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        iv_FHImage = (ImageView) itemView.findViewById(R.id.iv_item_fh_image);
    }

    /**
     * 绑定显示图片附件
     *
     * @param item 附件实体
     */
    @Override
    public void bindHolder(MelmeTixAttachment item) {
        // The path is read with a null check so that the emptiness test below covers both a null
        // item and a missing path. In either case nothing is loaded and the ImageView keeps its
        // previous picture.
        String filePath = item == null ? null : item.getFilePath();
        if (item != null && !TextUtils.isEmpty(filePath)) {
            ImageUtil.loadImageBig(mContext, FilePathUtil.convertPath(filePath), R.drawable.default_image, iv_FHImage);
        }
    }


}
