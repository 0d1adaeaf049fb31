/*
 * Shows an audio attachment row as its total duration followed by a seconds label. The constructor
 * keeps the row view, its context and the duration TextView. bindHolder then either fills in the
 * text and shows the row, or hides the whole row when the duration is missing.
 */
package cn.teltevex.melmetix.ui.homework.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.melmetix.R;

/**
 * 文件或语音组作业录音文件显示的ViewHolder
 */
public class FileHomeworkAudioVH extends FileHomeworkAbstractVH {
    /*各种控件*/
    private TextView tv_FHAudioLength;          //语音总时长的TextView
    private View mItemView;
    private Context mContext;

    public FileHomeworkAudioVH(View itemView) {
        super(itemView);
        mItemView = itemView;
        mContext = itemView.getContext();
        tv_FHAudioLength = (TextView) itemView.findViewById(R.id.tv_item_fh_audio_length);
    }

    /**
     * 绑定显示语音附件
     *
     * @param item 附件实体
     */
    @Override
    public void bindHolder(MelmeTixAttachment item) {
        if (item != null) {
            String lengthStr = item.getTotalDuration();
            // The literal text "null" counts as missing, the same as null or empty. For example,
            // "12" shows as "12" plus the R.string.icon_second text, while "null" sets the row to
            // GONE and logs an error.
            if (!TextUtils.isEmpty(lengthStr) && !lengthStr.equals("null")) {
                mItemView.setVisibility(View.VISIBLE);
                tv_FHAudioLength.setText(String.format("%s%s", lengthStr, mContext.getString(R.string.icon_second)));
            } else {
                mItemView.setVisibility(View.GONE);
                Logger.getLogger().e("--->语音附件总时长为空");
            }
        }
    }


}
