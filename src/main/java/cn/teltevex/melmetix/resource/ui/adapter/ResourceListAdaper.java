/*
 * Feeds a RecyclerView with resource entries plus one trailing footer row that reports paging
 * progress. The item count is the list size plus one, so getItemViewType marks the last position
 * as the footer and onBindViewHolder uses every other position directly as a listData index.
 * Callers change the list through the data methods, each ending in notifyDataSetChanged, and drive
 * the footer by passing one of the four state constants to changeState. Clicks and long presses on
 * normal rows go, with their adapter position, to the listener set through setItemClickListener.
 */
package cn.teltevex.melmetix.resource.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.bean.ResourceCenterBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceListAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag taken from the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG=getClass().getSimpleName();
    private Context context;
    /**
     * Backing list; the two-argument constructor replaces it with the caller's list, so later
     * setData, add and delete calls change that same list object.
     */
    private List<ResourceCenterBean> listData = new ArrayList<>();

    /**
     * Footer states passed to changeState; onBindViewHolder switches on them to choose the
     * footer's progress bar, line views and text.
     */
    public static final int PULL_LOAD_MORE = 0;// 上拉加载更多
    public static final int LOADING_MORE = 1;// 正在加载中
    public static final int NO_MORE = 2;// 没有更多了
    public static final int NO_SHOW = 3;// 不显示

    /**
     * Read each time the footer row is bound, so a change only shows after a rebind such as the
     * one changeState triggers.
     */
    int footer_state = NO_SHOW;// 默认不显示

    /**
     * Returned by getItemViewType; onCreateViewHolder inflates a different layout for each.
     */
    static final int TYPE_ITEM = 0;//普通类型
    static final int TYPE_FOOTER = 1;//尾部刷新类型

    public ResourceListAdaper(Context context) {
        this.context = context;
    }

    /**
     * If list is null, getItemCount returns 0 and not even the footer row is shown.
     */
    public ResourceListAdaper(Context context, List<ResourceCenterBean> list) {
        this.context = context;
        listData = list;
    }

    /**
     * Replaces the contents in place rather than swapping the reference, so a list given to the
     * constructor is emptied and refilled; a null argument throws at the size() call in the log
     * line.
     */
    public void setData(List<ResourceCenterBean> mList) {
        Log.i(TAG, "setData: mList:" + mList.size());
        listData.clear();
        listData.addAll(mList);
        Log.i(TAG, "setData: listData:" + listData.size());
        notifyDataSetChanged();
    }

    public void addSingleData(ResourceCenterBean info) {
        listData.add(info);
        notifyDataSetChanged();
    }

    /**
     * Inserts the same bean itemCount times from positionStart; for example positionStart 2 and
     * itemCount 3 puts it at indexes 2, 3 and 4 and shifts the old entries right. positionStart
     * must lie between 0 and the current size.
     */
    public void itemRangeInserted(ResourceCenterBean info, int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.add(i, info);
        }
        // The following full refresh also rebinds the footer, whose position moved with the
        // insert.
        notifyItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();
    }

    public void addData(List<ResourceCenterBean> mList) {
        listData.addAll(mList);
        notifyDataSetChanged();
    }

    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * The index is into listData, which matches the adapter position because the footer always
     * sits after all items.
     */
    public void deleteSingleData(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void itemRangeRemoved(int positionStart, int itemCount) {
        // Removes at positionStart each time because every removal shifts the rest left; with
        // positionStart 1 and itemCount 2 on [a, b, c, d], the loop removes b then c, leaving [a,
        // d].
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * With three items getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
     * items; with an empty list the footer sits at position 0.
     */
    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为foolerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // The added one is the footer row, present even when the list is empty.
        return listData != null ? listData.size() + 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;

        Log.i(TAG, "------onCreateViewHolder: " );

        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so the RecyclerView is not used as root when the layout is
            // inflated.
            View view = View.inflate(viewGroup.getContext(), R.layout.item_fragment_resource_list, null);
            holder = new MViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            holder = footViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: "  );
        if (holder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:MViewHolder ");
            if (listData.size() > 0) {
                // position equals the listData index here because only the last position is a
                // footer; each field below is set in both branches so a recycled holder never
                // keeps another row's icon, badge, title or date.
                ResourceCenterBean baseBean = listData.get(position);
                // icon_image
                if (!TextUtils.isEmpty(baseBean.getIconImage())) {
                    // Remote icons are fetched from CommonUtil.downloadImageUrl with the bean's
                    // path appended, with the default icon as placeholder; an empty path loads the
                    // default drawable directly.
                    ImageUtil.loadImageBig(context,
                            CommonUtil.downloadImageUrl + baseBean.getIconImage(),
                            R.drawable.default_resource_icon,
                            ((MViewHolder) holder).iv_icon);
                } else {
                    ImageUtil.loadImageBig(context, R.drawable.default_resource_icon, R.drawable.default_resource_icon,
                    ((MViewHolder) holder).iv_icon);
                }
                // 类别 1课件 2课件袋 3新闻 4视频 5试卷
                if (!TextUtils.isEmpty(baseBean.getType())) {
                    ((MViewHolder) holder).iv_type.setVisibility(View.VISIBLE);
                    // Trimmed so a code such as " 3" still matches; any value other than 1 to 5
                    // hides the badge.
                    String type=baseBean.getType().trim();
                    if ("1".equals(type)){
                        ((MViewHolder) holder).iv_type.setImageResource(R.drawable.icon_adjunct);
                    }else if ("2".equals(type)){
                        ((MViewHolder) holder).iv_type.setImageResource(R.drawable.icon_adjuncts);
                    }else if ("3".equals(type)){
                        ((MViewHolder) holder).iv_type.setImageResource(R.drawable.icon_news);
                    }else if ("4".equals(type)){
                        ((MViewHolder) holder).iv_type.setImageResource(R.drawable.icon_video);
                    }else if ("5".equals(type)){
                        ((MViewHolder) holder).iv_type.setImageResource(R.drawable.icon_test_paper);
                    }else {
                        ((MViewHolder) holder).iv_type.setVisibility(View.GONE);
                    }
                } else {
                    ((MViewHolder) holder).iv_type.setVisibility(View.GONE);
                }

                // title
                if (baseBean.getTitle() != null && !TextUtils.isEmpty(baseBean.getTitle().trim())) {
                    ((MViewHolder) holder).tv_title.setText(baseBean.getTitle().trim());
                } else {
                    ((MViewHolder) holder).tv_title.setText("");
                }

                // data
                if (baseBean.getCreateData() != null && !TextUtils.isEmpty(baseBean.getCreateData().trim())) {
                    ((MViewHolder) holder).tv_data.setText(baseBean.getCreateData().trim());
                } else {
                    ((MViewHolder) holder).tv_data.setText("");
                }
            }
        } else if (holder instanceof FootViewHolder) {
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position=="+position);
            Log.i(TAG, "footer_state=="+footer_state);
            FootViewHolder footViewHolder = ((FootViewHolder) holder);
            // A footer at position 0 means listData is empty, so the footer is blanked whatever
            // footer_state holds.
            if (position==0){
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            }else {
                // There is no default branch, so a value other than the four constants leaves the
                // footer views as they were last bound.
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case LOADING_MORE:
                        // This state sets no text color, so the status text keeps the color from
                        // its previous binding.
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText(R.string.loading);
                        break;
                    case NO_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.VISIBLE);
                        footViewHolder.tv_line2.setVisibility(View.VISIBLE);
                        footViewHolder.tv_state.setText(R.string.no_more_data);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case NO_SHOW:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText("");
                        break;
                }
            }

        }
    }

    /**
     * state is expected to be one of the four footer constants; the full refresh rebinds every
     * row, including the footer, so the new state becomes visible.
     */
    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer's progress bar, status text and the two line views, which are visible only
     * in the NO_MORE state.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_state, tv_line1, tv_line2;
        private ProgressBar mProgressBar;

        public FootViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "Create_FootViewHolder: "  );
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            tv_state = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
        }
    }

    /**
     * Row holder for one resource; its click handlers are attached once here and read
     * mItemClickListener at click time, so a listener set after rows exist still receives events.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title, tv_data;
        public ImageView iv_icon, iv_type;

        public MViewHolder(final View view) {
            super(view);
            Log.i(TAG, "Create_MViewHolder: "  );
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_data = (TextView) view.findViewById(R.id.tv_data);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_type = (ImageView) view.findViewById(R.id.iv_type);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getPosition gives the holder's position at click time, which for item
                        // rows equals the listData index.
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(view, getPosition());
                    }
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // for it.
                    return true;
                }
            });
        }
    }
}
