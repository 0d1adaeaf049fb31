/*
 * A ListView adapter that lists the students of one class, showing each student's avatar, name,
 * gender icon, phone number and a removed-state marker. Data comes from setData, which swaps the
 * list reference, or from addlist and clearList, which change the current list; each of these
 * triggers a redraw. Tapping a row whose login id is not blank opens StudentSingleInfoActivity.
 * The activity receives the class id given to the constructor plus the student's id, name and full
 * record.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.StudentSingleInfoActivity;
import cn.teltevex.melmetix.ui.my.bean.StudentDetail;

import java.util.ArrayList;
import java.util.List;

public class ClassDetailAdapter extends BaseAdapter {
    private final String TAG = ClassDetailAdapter.class.getSimpleName();

    private Context context=null;
    /**
     * Set by the constructor and used only as an extra when opening the student detail screen.
     */
    private String classId="";

    /**
     * setData replaces this reference without copying, so addlist and clearList afterwards change
     * whatever list the caller passed in.
     */
    private List<StudentDetail> list = null;

    // 每个list item对象的数据容器
    static class ViewHolder {
        TextView tv_studentName;
        TextView tv_number;
        LinearLayout linearLayout_removeState;
        ImageView circleImageView_tx;


        ImageView iv_studentGender;
        RelativeLayout relativeLayout_item;
    }

    /**
     * 供外接口获取list集合
     *
     * @return
     */
    public List<StudentDetail> getList() {
        return list;
    }

    /**
     * 设置数据源
     *
     * @param list
     */
    public void setData(List<StudentDetail> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 学生列表数据添加
     *
     * @param list
     */
    public void addlist(List<StudentDetail> list) {
        // The list passed in must be non-null, because addAll is called on it directly.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 清空数据源
     */
    public void clearList() {
        this.list.clear();
        notifyDataSetChanged();
    }

    public ClassDetailAdapter(Context context, String classId) {
        this.context=context;
        list = new ArrayList<StudentDetail>();
        this.classId=classId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the adapter provides no stable ids.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse the
        // stored holder instead of calling findViewById again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.classdt_item, parent, false);
            viewHolder.relativeLayout_item = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item);
            viewHolder.linearLayout_removeState = (LinearLayout) convertView.findViewById(R.id.linearLayout_removeState);
            viewHolder.circleImageView_tx = (ImageView) convertView.findViewById(R.id.circleImageView_tx);
            viewHolder.iv_studentGender = (ImageView) convertView.findViewById(R.id.iv_studentGender);
            viewHolder.tv_studentName = (TextView) convertView.findViewById(R.id.tv_studentName);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        final StudentDetail baseBean = list.get(position);

        //用户头像
            if (!TextUtils.isEmpty(baseBean.getPicture())) {
                ImageUtil.loadImageSmall(context, MyUtil.getFileServerAddress() + baseBean.getPicture(),
                        R.drawable.student_icon,viewHolder.circleImageView_tx);
            }else{
                ImageUtil.loadImageSmall(context,R.drawable.student_icon,
                        R.drawable.student_icon,viewHolder.circleImageView_tx);
            }

        // 用户昵称
        if (baseBean.getUsername() != null &&!"".equals(baseBean.getUsername().trim())) {
            viewHolder.tv_studentName.setText(baseBean.getUsername());
        } else {
            viewHolder.tv_studentName.setText("");
        }

        // 性别sex
        if (baseBean.getSex()!=null && "1".equals(baseBean.getSex().trim())) {
            viewHolder.iv_studentGender.setVisibility(View.VISIBLE);
            viewHolder.iv_studentGender.setImageResource(R.drawable.male);
        } else if (baseBean.getSex()!=null && "2".equals(baseBean.getSex().trim())) {
            viewHolder.iv_studentGender.setVisibility(View.VISIBLE);
            viewHolder.iv_studentGender.setImageResource(R.drawable.female);
        } else {
            viewHolder.iv_studentGender.setVisibility(View.GONE);
        }

        // 手机号
        if (baseBean.getPhonenum() != null &&!"".equals(baseBean.getPhonenum().trim())) {
            viewHolder.tv_number.setText(baseBean.getPhonenum());
        } else {
            viewHolder.tv_number.setText("");
        }

        // 学生状态
        if (baseBean.getXszt()!=null && "1".equals(baseBean.getXszt().trim())) {
            viewHolder.linearLayout_removeState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.linearLayout_removeState.setVisibility(View.INVISIBLE);
        }

        //加响应监听
        viewHolder.relativeLayout_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when the trimmed login id is non-empty, and getLoginid
                // must not return null here.
                if (!"".equals(list.get(position).getLoginid().trim())){
                    Intent intent = new Intent(context, StudentSingleInfoActivity.class);
                    // The student values travel in a nested Bundle stored under "bundle", next to
                    // a "flag" extra of "goStudentInfo". putSerializable requires StudentDetail to
                    // be Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putString("classId", classId);
                    bundle.putString("studentId", list.get(position).getLoginid());
                    bundle.putString("studentName", list.get(position).getUsername());
                    bundle.putSerializable("studentBean", list.get(position));
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("flag", "goStudentInfo");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }
}
