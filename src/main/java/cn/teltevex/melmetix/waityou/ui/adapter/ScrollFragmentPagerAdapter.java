/*
 * Pages through activity entries from GetActivityList, one card per item with a grade icon, a
 * topic name and participant counts. It builds plain views instead of fragments. instantiateItem
 * inflates or reuses a card, fills it and adds it to the container, and destroyItem removes the
 * card and stores it in mViewCache for the next instantiateItem. The returned view is itself the
 * page key, which is why isViewFromObject compares by identity.
 */
package cn.teltevex.melmetix.waityou.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.melmetix.waityou.R;

import java.util.ArrayList;
import java.util.LinkedList;

import melmetix.dengnizuoti.api.GetActivityList;

/**
 * Class describing : 主题剪影水平滚动适配器
 */
public class ScrollFragmentPagerAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<GetActivityList.Data_sub> mList;
    /**
     * Holds detached page views that wait for reuse, each keeping its ViewHolder in its tag.
     */
    private LinkedList<View> mViewCache = null;

    public ScrollFragmentPagerAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
        mViewCache = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView;
        ViewHolder holder;
        // An empty cache means a fresh card is inflated with no parent, because the container adds
        // it further down. Otherwise the oldest cached card is taken and its holder is read back
        // from the tag.
        if (mViewCache.size() == 0) {
            convertView = View.inflate(context, R.layout.item_wait_yout_topic_clip_scroll_layout, null);
            holder = new ViewHolder();
            holder.ivGradeName = (ImageView) convertView.findViewById(R.id.ivGradeName);
            holder.tvTopicName = (TextView) convertView.findViewById(R.id.tvTopicName);
            holder.tvCurrentPerson = (TextView) convertView.findViewById(R.id.tvCurrentPerson);
            holder.tvTotalPerson = (TextView) convertView.findViewById(R.id.tvTotalPerson);
            holder.rpbPerson = (RoundProgressBar) convertView.findViewById(R.id.rpbPerson);
            holder.tvRemainingTime = (TextView) convertView.findViewById(R.id.tvRemainingTime);
            convertView.setTag(holder);
        } else {
            convertView = mViewCache.removeFirst();
            holder = (ViewHolder) convertView.getTag();
        }
        GetActivityList.Data_sub activityInfo = mList.get(position);
        // The get_synj values "08", "09" and "10" choose one of three grade icons.
        if (activityInfo.get_synj().equals("08")) {
            holder.ivGradeName.setImageResource(R.drawable.icon_wait_grade_seven);
        } else if (activityInfo.get_synj().equals("09")) {
            holder.ivGradeName.setImageResource(R.drawable.icon_wait_grade_enght);
        } else if (activityInfo.get_synj().equals("10")) {
            holder.ivGradeName.setImageResource(R.drawable.icon_wait_grade_nine);
        }
        holder.tvTopicName.setText(activityInfo.get_ztmc());
        holder.tvCurrentPerson.setText(activityInfo.get_sjcyzrs());
        // The total gets a leading slash, so the two views read together as current/total.
        holder.tvTotalPerson.setText("/" + activityInfo.get_xzsr());
        holder.tvRemainingTime.setText("2天");
        // The page is added to the container before it is returned, as PagerAdapter requires of
        // instantiateItem.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        // The removed view goes to the end of the cache, and instantiateItem takes from the front.
        mViewCache.add((View) object);
    }

    /**
     * Appends to the end and refreshes, so existing pages keep their positions.
     */
    public void add(ArrayList<GetActivityList.Data_sub> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public final class ViewHolder {
        ImageView ivGradeName;
        TextView tvTopicName;
        TextView tvCurrentPerson;
        TextView tvTotalPerson;
        RoundProgressBar rpbPerson;
        TextView tvRemainingTime;
    }
}
