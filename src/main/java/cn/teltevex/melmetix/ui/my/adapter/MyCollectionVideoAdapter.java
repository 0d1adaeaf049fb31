/*
 * Lists the user's collected videos from two sources in a RecyclerView, with one footer row after
 * them for load-more status. add() turns each List_sub into a CollectionVideoBean, copies both the
 * video fields and the course fields, and marks it collected. The bean's getScly() value then
 * decides, both when binding and when tapping, which set of fields is used. A tap on the
 * collection area stores the row position and passes the bean to the CallBack, and the caller
 * reports the result through update() to flip that row's collected flag. A tap on the rest of the
 * row opens VideoPlayerActivity for source 1 or WeekendCoursePlayActivity for source 2.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.bean.CollectionVideoBean;
import cn.teltevex.melmetix.videolearning.ui.VideoPlayerActivity;
import cn.teltevex.melmetix.weekend.ui.WeekendCoursePlayActivity;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

import melmetix.my.entity.List_sub;

/**
 * @Description 视频收藏
 */
public class MyCollectionVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: 0 for the footer and 1 for video rows.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;

    /**
     * Backing rows; the item count is this size plus the footer. getCollectionVideoList() hands
     * out this same instance.
     */
    ArrayList<CollectionVideoBean> collectionVideoList;

    /**
     * Status given to FootViewHolder on each footer bind. It starts at 0 and changes through
     * changeMoreStatus().
     */
    private int mLoadMoreStatus = TYPE_FOOTER;

    /**
     * Position of the row whose collection area was last tapped, or -1 for none. It is read by
     * update() and reset by clear().
     */
    private int selectedPostion = -1;

    public MyCollectionVideoAdapter(Context context) {
        this.context = context;
        collectionVideoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The footer type uses the shared foot layout, and every other type uses the video row
        // layout.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_video_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The holder class, chosen from the view type in onCreateViewHolder, tells the footer
        // apart from video rows.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else if (viewHolder instanceof ViewHolder) {
            //页面
            ViewHolder holder = (ViewHolder) viewHolder;
            // This position is always below the list size, because the last position belongs to
            // the footer.
            final CollectionVideoBean video = collectionVideoList.get(position);
            holder.onBindViewHolder(context, video);

            ((ViewHolder) viewHolder).llCollectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before calling back, so that update() later changes this row's
                    // bean.
                    selectedPostion = position;
                    if(callBack != null) {
                        callBack.onClick(video);
                    }
                }
            });

            ((ViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Source 1 opens the player with getSpid() as videoId. Source 2 opens the
                    // course screen with getKcid() as courseID. A null or other source ignores the
                    // tap.
                    if(video.getScly() != null && video.getScly().equals("1")) {
                        Intent intent = new Intent(context, VideoPlayerActivity.class);
                        intent.putExtra("videoId", video.getSpid());
                        context.startActivity(intent);
                    } else if(video.getScly() != null && video.getScly().equals("2")) {
                        Intent intent = new Intent(context, WeekendCoursePlayActivity.class);
                        intent.putExtra("courseID", video.getKcid());
                        // This list always sends an empty topicID.
                        intent.putExtra("topicID", "");
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer. With 2 beans the count is 3, and with none it is 1.
        return collectionVideoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 2 beans, position 2 returns TYPE_FOOTER and
        // positions 0 and 1 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void add(ArrayList<List_sub> data) {
        // Null or empty input is ignored and no refresh happens.
        if (data != null && data.size() > 0) {
            // With no scheduler set, emission runs synchronously on this thread, so every bean is
            // in the list before notifyDataSetChanged.
            Observable.from(data).subscribe(new Action1<List_sub>() {
                @Override
                public void call(List_sub list_sub) {
                    // Video fields are copied here even for course records. Which set gets
                    // displayed is decided by getScly() at bind time.
                    CollectionVideoBean collectionVideoBean = new CollectionVideoBean();
                    collectionVideoBean.setId(list_sub.get_id());
                    collectionVideoBean.setSpid(list_sub.get_spid());
                    collectionVideoBean.setSplx(list_sub.get_splx());
                    collectionVideoBean.setSpfg(list_sub.get_spfg());
                    collectionVideoBean.setSpmc(list_sub.get_spmc());
                    collectionVideoBean.setSptp(list_sub.get_sptp());
                    collectionVideoBean.setCreatertime(list_sub.get_creatertime());
                    collectionVideoBean.setScsj(list_sub.get_scsj());
                    collectionVideoBean.setCb(list_sub.get_cb());
                    collectionVideoBean.setFzjmlmc(list_sub.get_fzjmlmc());
                    collectionVideoBean.setZjmlmc(list_sub.get_zjmlmc());
                    collectionVideoBean.setGkfw(list_sub.get_gkfw());
                    collectionVideoBean.setKs(list_sub.get_ks());
                    collectionVideoBean.setNj(list_sub.get_nj());
                    collectionVideoBean.setSc(list_sub.get_sc());
                    collectionVideoBean.setSfggb(list_sub.get_sfggb());
                    collectionVideoBean.setZjjs(list_sub.get_zjjs());

                    // The course fields used by source 2 rows and by the source 2 tap target.
                    collectionVideoBean.setKcbt(list_sub.get_kcbt());
                    collectionVideoBean.setKcfm(list_sub.get_kcfm());
                    collectionVideoBean.setKcid(list_sub.get_kcid());
                    collectionVideoBean.setKclx(list_sub.get_kclx());

                    // Every record starts as collected, and getScly() is stored so that binding
                    // and clicks can branch on it.
                    collectionVideoBean.setSfsc("true");
                    collectionVideoBean.setScly(list_sub.get_scly());
                    collectionVideoList.add(collectionVideoBean);
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * Clears rows and selection without notifying; a later add() or changeMoreStatus() refreshes
     * the view.
     */
    public void clear() {
        if (collectionVideoList != null) {
            collectionVideoList.clear();
        }
        selectedPostion = -1;
    }

    public ArrayList<CollectionVideoBean> getCollectionVideoList() {
        return collectionVideoList;
    }

    /**
     * Stores the footer status and redraws all rows.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Writes the caller's result into the last tapped row: true sets it collected, false
     * uncollected. Only that row is redrawn, and nothing happens when no row is selected.
     */
    public void update(boolean isCollection) {
        if(selectedPostion != -1) {
            CollectionVideoBean video = collectionVideoList.get(selectedPostion);
            if(isCollection) {
                video.setSfsc("true");
            } else {
                video.setSfsc("false");
            }
            notifyItemChanged(selectedPostion);
        }
    }

    /**
     * Holds one video row's views and binds them from one bean. Its fields are package-visible so
     * that the adapter can attach a listener to llCollectionLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails;
        ImageView ivVideoType;
        TextView tvVideoName;
        TextView tvPreLessonPreparation;
        TextView tvAfterClassReview;
        TextView tvVideoAuthor;
        TextView tvVideoLength;
        TextView tvCollectionSource;

        // 收藏布局组件
        LinearLayout llCollectionLayout;
        ImageView ivCollected;
        TextView tvCollected;
        TextView tvCollection;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoType = (ImageView) itemView.findViewById(R.id.ivVideoType);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvPreLessonPreparation = (TextView) itemView.findViewById(R.id.tvPreLessonPreparation);
            tvAfterClassReview = (TextView) itemView.findViewById(R.id.tvAfterClassReview);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoLength = (TextView) itemView.findViewById(R.id.tvVideoLength);
            tvCollectionSource = (TextView) itemView.findViewById(R.id.tvCollectionSource);

            llCollectionLayout = (LinearLayout) itemView.findViewById(R.id.llCollectionLayout);
            ivCollected = (ImageView) itemView.findViewById(R.id.ivCollected);
            tvCollected = (TextView) itemView.findViewById(R.id.tvCollected);
            tvCollection = (TextView) itemView.findViewById(R.id.tvCollection);
        }

        public void onBindViewHolder(Context context, CollectionVideoBean video) {
            // 视频助学
            if(video.getScly() != null && video.getScly().equals("1")) {
                // Source 1 binds from the video fields: the thumbnail path from getSptp() appended
                // to the file server address, and the title from getSpmc().
                ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + video.getSptp(), ivVideoThumbnails);
                tvVideoName.setText(video.getSpmc());
                //视频时长
                if (!TextUtils.isEmpty(video.getSc())) {
                    tvVideoLength.setText(video.getSc());
                } else {
                    tvVideoLength.setText("");
                }

                // Only the exact string true shows the collected state; null or any other value
                // shows tvCollection.
                if (video.getSfsc() != null && video.getSfsc().equals("true")) {
                    ivCollected.setSelected(true);
                    tvCollected.setVisibility(View.VISIBLE);
                    tvCollection.setVisibility(View.GONE);
                } else {
                    ivCollected.setSelected(false);
                    tvCollection.setVisibility(View.VISIBLE);
                    tvCollected.setVisibility(View.GONE);
                }
                // getSpfg() values 01 and 02 each choose a badge icon, and any other value hides
                // the badge.
                if ("01".equals(video.getSpfg())) {
                    ivVideoType.setVisibility(View.VISIBLE);
                    ivVideoType.setImageResource(R.drawable.icon_video_lecture);
                } else if("02".equals(video.getSpfg())) {
                    ivVideoType.setVisibility(View.VISIBLE);
                    ivVideoType.setImageResource(R.drawable.icon_video_explore);
                } else {
                    ivVideoType.setVisibility(View.GONE);
                }
                // getSplx() 01 shows only tvPreLessonPreparation and 02 shows only
                // tvAfterClassReview. For other values the first is GONE while the second is
                // INVISIBLE, so the second still takes up its space.
                if ("01".equals(video.getSplx())) {
                    tvPreLessonPreparation.setVisibility(View.VISIBLE);
                    tvAfterClassReview.setVisibility(View.GONE);
                } else if("02".equals(video.getSplx())) {
                    tvPreLessonPreparation.setVisibility(View.GONE);
                    tvAfterClassReview.setVisibility(View.VISIBLE);
                } else {
                    tvPreLessonPreparation.setVisibility(View.GONE);
                    tvAfterClassReview.setVisibility(View.INVISIBLE);
                }

                // The label text and colour show which source the row came from.
                tvCollectionSource.setVisibility(View.VISIBLE);
                tvCollectionSource.setText("视频助学");
                tvCollectionSource.setTextColor(context.getResources().getColor(R.color.blue_1));
            }
            // 周末开讲
            else if(video.getScly() != null && video.getScly().equals("2")) {
                // Source 2 binds from the course fields: the thumbnail from getKcfm() and the
                // title from getKcbt(). getSc() still supplies the duration.
                ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + video.getKcfm(), ivVideoThumbnails);
                tvVideoName.setText(video.getKcbt());
                //视频时长
                if (!TextUtils.isEmpty(video.getSc())) {
                    tvVideoLength.setText(video.getSc());
                } else {
                    tvVideoLength.setText("");
                }

                if (video.getSfsc() != null && video.getSfsc().equals("true")) {
                    ivCollected.setSelected(true);
                    tvCollected.setVisibility(View.VISIBLE);
                    tvCollection.setVisibility(View.GONE);
                } else {
                    ivCollected.setSelected(false);
                    tvCollection.setVisibility(View.VISIBLE);
                    tvCollected.setVisibility(View.GONE);
                }
                // kclx: 课程类型
                if (video.getKclx() != null && video.getKclx().equals("1")) {
                    ivVideoType.setVisibility(View.VISIBLE);
                    ivVideoType.setImageResource(R.drawable.icon_weekend_video_recording_type);
                } else {
                    ivVideoType.setVisibility(View.GONE);
                }
                tvCollectionSource.setVisibility(View.VISIBLE);
                tvCollectionSource.setText("周末开讲");
                tvCollectionSource.setTextColor(context.getResources().getColor(R.color.text_yellow));

                // Both lesson labels are hidden because only source 1 rows use them.
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.GONE);
            } else {
                // For a null or unknown source only the source label is hidden. The thumbnail,
                // title, duration, badge and collected views are left as the reused holder last
                // had them.
                tvCollectionSource.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Optional listener for collection-area taps. When it is null, a tap only records the
     * position.
     */
    private CallBack callBack;

    public interface CallBack {
        void onClick(CollectionVideoBean video);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
