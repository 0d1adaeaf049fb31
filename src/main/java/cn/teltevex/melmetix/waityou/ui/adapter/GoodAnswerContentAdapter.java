/*
 * Backs a list with answer attachments, one row per XszdjgfjList_sub. Each row shows a small image
 * loaded from the file server and a numbered label, and opens the attachment on tap. add flattens
 * the nested lists inside each CheckAnswer.Data_sub into one flat list and refreshes. getView
 * reuses rows through a ViewHolder kept in the row view's tag.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyAttachmentUtil;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;

import melmetix.dengnizuoti.api.CheckAnswer;
import melmetix.dengnizuoti.entity.XszdjgfjList_sub;

public class GoodAnswerContentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<XszdjgfjList_sub> answerList;

    public GoodAnswerContentAdapter(Context context) {
        this.context = context;
        this.answerList=new ArrayList<>();
    }

    @Override
    public int getCount() {
        return answerList.size();
    }

    @Override
    public Object getItem(int position) {
        return answerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different attachment after the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A fresh row is inflated and its child views are looked up once, then the holder is
        // stored in the tag. A recycled convertView gives back that holder and skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wait_good_answer_content_layout, parent, false);
            holder = new ViewHolder();
            holder.rlAnswerLayout = ((RelativeLayout) convertView.findViewById(R.id.rlAnswerLayout));
            holder.imageAttachment = ((ImageView) convertView.findViewById(R.id.imageAttachment));
            holder.tvQuestionAnswerNum = ((TextView) convertView.findViewById(R.id.tvQuestionAnswerNum));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final XszdjgfjList_sub answer = answerList.get(position);

        // The number comes from the flat position, not from the source entry: position 0 shows 题1,
        // position 4 shows 题5.
        holder.tvQuestionAnswerNum.setText("题" + (position + 1));

        // The image URL is the file server address followed by the attachment's get_wjid value.
        // The drawable is the placeholder image.
        ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + answer.get_wjid(), R.drawable.icon_support_not_join_activity, holder.imageAttachment);

        // A listener is set on every call so that a reused row opens the attachment of its current
        // item.
        holder.rlAnswerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TyAttachmentUtil.openAttachment(context, answer.get_wjid());
            }
        });

        return convertView;
    }

    public class ViewHolder {
        RelativeLayout rlAnswerLayout;
        ImageView imageAttachment;
        TextView tvQuestionAnswerNum;
    }

    public void add(ArrayList<CheckAnswer.Data_sub> data_sub){
        // The list is cleared first, so null or empty input leaves it empty.
        this.answerList.clear();
        if(data_sub!=null&&data_sub.size()>0){
            // Entries are taken in order, outer then inner: two items whose lists hold 2 and 1
            // entries give 3 rows, numbered 题1 to 题3. Items whose list is null or empty add
            // nothing.
            for (int i=0;i<data_sub.size();i++){
                CheckAnswer.Data_sub data_sub1 = data_sub.get(i);
                if(data_sub1.get_xszdjgfjList()!=null&&data_sub1.get_xszdjgfjList().size()!=0){
                    for (int j=0;j<data_sub1.get_xszdjgfjList().size();j++){
                        XszdjgfjList_sub xszdjgfjList_sub = data_sub1.get_xszdjgfjList().get(j);
                        this.answerList.add(xszdjgfjList_sub);
                    }
                }
            }
        }
        this.notifyDataSetChanged();
    }
}
