/*
 * Shows class video records in a RecyclerView, followed by one extra footer row that reports
 * load-more state. getItemCount adds one to the data size and getItemViewType marks the last
 * position as the footer. onCreateViewHolder and onBindViewHolder then inflate and fill either an
 * MViewHolder for a video or a FootViewHolder for the footer. Callers change the list through
 * setData, addData and the insert and remove helpers, and set the footer state with changeState;
 * each of these ends in a full refresh. Clicks and long clicks on a video row go to an optional
 * ItemClickListener along with the row position.
 */
package cn.teltevex.melmetix.learninganalysis.ui.adapter;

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
import cn.teltevex.melmetix.learninganalysis.R;
import cn.teltevex.melmetix.learninganalysis.ui.bean.ClassVideoLearnObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程视频学习
 */

public class PreviewBeforeClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * The two-argument constructor keeps the caller's list by reference, and setData later clears
     * and refills that same object.
     */
    private List<ClassVideoLearnObj> listData = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    /**
     * Footer states passed to changeState; onBindViewHolder maps each one to a progress bar,
     * divider lines and a status text.
     */
    final static int PULL_LOAD_MORE = 0;
    final static int LOADING_MORE = 1;
    final static int NO_MORE = 2;
    final static int NO_SHOW = 3;
    /**
     * The footer starts blank until changeState is called.
     */
    int footer_state = NO_SHOW;

    /**
     * getItemViewType only ever returns these two values, which onCreateViewHolder uses to pick
     * the layout.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    public PreviewBeforeClassAdapter(Context context) {
        this.context = context;
    }

    public PreviewBeforeClassAdapter(Context context, List<ClassVideoLearnObj> data) {
        this.context = context;
        this.listData = data;
    }

    /**
     * The elements are copied in, so later changes to mList do not reach the adapter; a null mList
     * throws at the first size() call.
     */
    public void setData(List<ClassVideoLearnObj> mList) {
        Log.i(TAG, "setData: mList:" + mList.size());
        listData.clear();
        listData.addAll(mList);
        Log.i(TAG, "setData: listData:" + listData.size());
        notifyDataSetChanged();
    }

    public void addSingleData(ClassVideoLearnObj info) {
        listData.add(info);
        notifyDataSetChanged();//刷新全部数据
    }

    /**
     * Inserts the same object itemCount times starting at positionStart. For example,
     * positionStart 2 and itemCount 3 fill indices 2, 3 and 4, and the old element at 2 moves to
     * 5. positionStart must not exceed the current size.
     */
    public void itemRangeInserted(ClassVideoLearnObj SpinnerBeanItem, int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            listData.add(i,SpinnerBeanItem);
        }
        // The range notification is followed by a full refresh, so every visible row, including
        // the footer, is rebound.
        notifyItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();//刷新全部数据
    }


    public void addData(List<ClassVideoLearnObj> mList) {
        listData.addAll(mList);
        notifyDataSetChanged();//刷新全部数据
    }

    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be a data index; the footer position equals the data size and would throw.
     */
    public void deleteSingleData(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * Removing at the same index repeatedly works because each removal shifts the rest left. For
     * example, start 1 and count 2 on [a,b,c,d] leave [a,d].
     */
    public void itemRangeRemoved(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            listData.remove(positionStart);//这样删除是不是不好，有没有动画效果
        }
        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * A null list gives zero rows and no footer, while an empty list gives exactly one row, the
     * footer.
     */
    @Override
    public int getItemCount() {
        return listData != null ? listData.size() + 1 : 0;
    }

    /**
     * Only the two view types are ever requested, so the null initial value is never returned in
     * practice.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Log.i(TAG, "------onCreateViewHolder: ");
        if (viewType == TYPE_ITEM) {
            // Inflated without a parent view, so the item is created detached and the RecyclerView
            // attaches it itself.
            View view = View.inflate(viewGroup.getContext(), R.layout.item_class_video_learn_list_layout, null);// 新建一个视图
            holder = new MViewHolder(view);// 返回视图Holder子类
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);// 新建一个视图
            FootViewHolder footViewHolder = new FootViewHolder(view);// 返回FootViewHolder
            holder = footViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: ");
        if (holder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:" + "MViewHolder ");
            // Because the footer always occupies the last position, any video row position is
            // below listData.size().
            if (listData.size() > 0) {
                ClassVideoLearnObj baseBean = listData.get(position);

                if (! TextUtils.isEmpty(baseBean.getImage())) {
                    // A non-empty image path is appended to the common download prefix; otherwise
                    // the default thumbnail drawable is loaded.
                    ImageUtil.loadImageBig(context, CommonUtil.downloadImageUrl+baseBean.getImage(),R.drawable.icon_video_default_thumbnails, ((MViewHolder) holder).ivVideoThumbnails);
                }else{
                    ImageUtil.loadImageBig(context, R.drawable.icon_video_default_thumbnails,R.drawable.icon_video_default_thumbnails, ((MViewHolder) holder).ivVideoThumbnails);
                }

                // Each text field is reset to "" when its value is empty, so a recycled row never
                // shows the previous item's text.
                if (! TextUtils.isEmpty(baseBean.getName())) {
                    ((MViewHolder) holder).tvVideoName.setText(baseBean.getName());
                } else {
                    ((MViewHolder) holder).tvVideoName.setText("");
                }

                //视频类型（01-讲课视频，02-探究视频）
                if (! TextUtils.isEmpty(baseBean.getSpfg()) && "01".equals(baseBean.getSpfg())) {
                    ((MViewHolder) holder).ivVideoTypeLecture.setVisibility(View.VISIBLE);
                    ((MViewHolder) holder).ivVideoTypeExplore.setVisibility(View.GONE);
                } else if (! TextUtils.isEmpty(baseBean.getSpfg()) && "02".equals(baseBean.getSpfg())) {
                    ((MViewHolder) holder).ivVideoTypeLecture.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivVideoTypeExplore.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) holder).ivVideoTypeLecture.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivVideoTypeExplore.setVisibility(View.GONE);
                }

                // The remaining text fields follow the same pattern: show the value, or clear the
                // view when it is empty.
                if (! TextUtils.isEmpty(baseBean.getLsmc())) {
                    ((MViewHolder) holder).tvVideoAuthor.setText(baseBean.getLsmc());
                } else {
                    ((MViewHolder) holder).tvVideoAuthor.setText("");
                }

                if (! TextUtils.isEmpty(baseBean.getSpsc())) {
                    ((MViewHolder) holder).tvVideoLength.setText(baseBean.getSpsc());
                } else {
                    ((MViewHolder) holder).tvVideoLength.setText("");
                }
                if (! TextUtils.isEmpty(baseBean.getXxrs())) {
                    ((MViewHolder) holder).tvLearnCount.setText(baseBean.getXxrs());
                } else {
                    ((MViewHolder) holder).tvLearnCount.setText("");
                }

                // INVISIBLE rather than GONE keeps the finished marker's space, so the row layout
                // does not shift between items.
                if(baseBean.isSfwc()){
                    ((MViewHolder) holder).iv_isFinish.setVisibility(View.VISIBLE);
                }else {
                    ((MViewHolder) holder).iv_isFinish.setVisibility(View.INVISIBLE);
                }

                if (! TextUtils.isEmpty(baseBean.getGksc_lj())) {
                    ((MViewHolder) holder).tv_AllLookTime.setText(baseBean.getGksc_lj());
                } else {
                    ((MViewHolder) holder).tv_AllLookTime.setText("");
                }
                // Either count that is missing shows as "0". For example, getLxt_zqs "3" and
                // getLxt_zs "5" display "3/5", and both missing display "0/0".
                String lxt_zj="0";
                String lxt_zqs="0";
                if (! TextUtils.isEmpty(baseBean.getLxt_zs())) {
                    lxt_zj=baseBean.getLxt_zs();
                }
                if (! TextUtils.isEmpty(baseBean.getLxt_zqs())) {
                    lxt_zqs=baseBean.getLxt_zqs();
                }
                ((MViewHolder) holder).tv_zqs.setText(lxt_zqs+"/"+lxt_zj);
            }
        } else if (holder instanceof FootViewHolder) {
            Log.i(TAG, "onBindViewHolder:" + "FootViewHolder ,position==" + position);
            Log.i(TAG, "footer_state==" + footer_state);
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer sits at position 0 only when the list is empty, so it stays blank
            // whatever footer_state holds.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            } else {
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);

                        // PULL_LOAD_MORE and NO_MORE set the grey text colour explicitly;
                        // LOADING_MORE and NO_SHOW leave whatever colour the recycled view already
                        // had.
                        footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case LOADING_MORE:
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
                    // An unrecognised state leaves the footer showing whatever it displayed when
                    // last bound.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 更新上下拉的状态
     *
     * @param state 状态
     */
    public void changeState(int state) {
        this.footer_state = state;
        this.notifyDataSetChanged();
    }

    /**
     * Holds the views of one video row, looked up once when the row is created and then reused on
     * every rebind.
     */
    public class MViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVideoThumbnails;
        ImageView ivVideoTypeLecture;
        ImageView ivVideoTypeExplore;
        ImageView iv_isFinish;
        TextView  tvVideoName;
        TextView  tvPreLessonPreparation;
        TextView  tvAfterClassReview;
        TextView  tvVideoAuthor;
        TextView  tvVideoLength;
        TextView  tvAverageTime;
        TextView  tvLearnCount;
        TextView  tv_AllLookTime;
        TextView  tv_zqs;

        public MViewHolder(final View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoTypeLecture = (ImageView) itemView.findViewById(R.id.ivVideoTypeLecture);
            ivVideoTypeExplore = (ImageView) itemView.findViewById(R.id.ivVideoTypeExplore);
            iv_isFinish = (ImageView) itemView.findViewById(R.id.iv_isFinish);

            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvPreLessonPreparation = (TextView) itemView.findViewById(R.id.tvPreLessonPreparation);
            tvAfterClassReview = (TextView) itemView.findViewById(R.id.tvAfterClassReview);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoLength = (TextView) itemView.findViewById(R.id.tvVideoLength);
            tvLearnCount = (TextView) itemView.findViewById(R.id.tvLearnCount);

            tv_AllLookTime = (TextView) itemView.findViewById(R.id.tv_AllLookTime);
            tv_zqs = (TextView) itemView.findViewById(R.id.tv_zqs);

            // The listener is read at click time, so a listener set after the rows were created
            // still receives events, and the position reported is the row's position at the moment
            // of the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(itemView, getPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(itemView, getPosition());
                    }
                    // Returning true consumes the long press even when no listener is set, so a
                    // long press never also produces a normal click.
                    return true;
                }
            });
        }
    }

    /**
     * Views of the footer row, whose visibility and text onBindViewHolder sets from footer_state.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView    tv_state;
        private TextView    tv_line1;
        private TextView    tv_line2;

        public FootViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "Create_FootViewHolder: ");
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            tv_state = (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
        }
    }

}
