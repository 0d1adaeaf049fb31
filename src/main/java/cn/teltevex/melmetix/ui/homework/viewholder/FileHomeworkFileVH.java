/*
 * Shows a file attachment row by putting the attachment's logical name into a TextView. The
 * constructor takes the adapter's view type, and for types 0 and 4 it returns before looking up
 * the TextView or the context, so those holders keep both fields null.
 */
package cn.teltevex.melmetix.ui.homework.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.melmetix.R;

/**
 * 文件或语音组作业文件类型附件显示的ViewHolder
 */
public class FileHomeworkFileVH extends FileHomeworkAbstractVH {
    /*各种控件*/
    private TextView tv_FHFileName;          //文件附件名称的TextView
    private Context mContext;

    public FileHomeworkFileVH(View itemView, int viewType) {
        super(itemView);
        // 类型0和4不初始化文件名控件
        if (viewType == 0 || viewType == 4) {
            return;
        }
        mContext = itemView.getContext();
        tv_FHFileName = (TextView) itemView.findViewById(R.id.tv_item_fh_file_name);
    }

    /**
     * 绑定显示文件附件
     *
     * @param item 附件实体
     */
    @Override
    public void bindHolder(MelmeTixAttachment item) {
        // A null item or an empty name changes nothing, so the TextView keeps whatever text it
        // held before.
        if (item != null && !TextUtils.isEmpty(item.getLogicalName())) {
            tv_FHFileName.setText(item.getLogicalName());
        }
    }


}
