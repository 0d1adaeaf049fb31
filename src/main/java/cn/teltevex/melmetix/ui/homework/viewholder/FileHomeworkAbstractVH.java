/*
 * Base RecyclerView holder for homework attachment rows: each subclass finds its views in the
 * constructor and fills them from one MelmeTixAttachment in bindHolder.
 */
package cn.teltevex.melmetix.ui.homework.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;

public abstract class FileHomeworkAbstractVH extends RecyclerView.ViewHolder {

    public FileHomeworkAbstractVH(View itemView) {
        super(itemView);
    }

    /**
     * 绑定显示
     *
     * @param item 附件实体
     */
    public abstract void bindHolder(MelmeTixAttachment item);
}
