/*
 * Shows the user's collected learning resources in a RecyclerView, with one footer row after them
 * for load-more status. Callers feed server records through add(), which turns each List_sub into
 * a CollectionVideoBean marked as collected and appends it. clear() empties the list and forgets
 * the selection. A tap on a row's collection area records that row's position and hands its bean
 * to the CallBack, so the caller can later report the outcome through update(), which rewrites
 * that row's collected flag and redraws it. A tap on the rest of the row opens a detail screen
 * chosen by the bean's getZylx() value.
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

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.resource.ui.DataResouceDetailActivity;
import cn.teltevex.melmetix.resource.ui.NewsResourceDetailActivity;
import cn.teltevex.melmetix.resource.ui.PaperResourceDetailActivity;
import cn.teltevex.melmetix.ui.my.bean.CollectionVideoBean;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

import melmetix.my.entity.List_sub;

/**
 * @Description 学习资源
 */
public class MyCollectionResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: the footer uses 0 and resource rows use 1.
     */
    private static final int TYPE_FOOTER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;

    /**
     * Backing rows; the item count is this size plus the footer. getCollectionVideoList() returns
     * this same instance, so changes made through it appear only after the next notify call.
     */
    ArrayList<CollectionVideoBean> collectionVideoList;

    /**
     * Status handed to FootViewHolder each time the footer is bound. It starts at 0 and is
     * replaced through changeMoreStatus().
     */
    private int mLoadMoreStatus = TYPE_FOOTER;

    /**
     * Adapter position of the row whose collection area was last tapped, or -1 when there is none.
     * update() acts only when this is not -1, and clear() resets it.
     */
    private int selectedPostion = -1;

    public MyCollectionResourceAdapter(Context context) {
        this.context = context;
        collectionVideoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The footer type gets the shared foot layout, and every other type gets a resource row.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_paper_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // Dispatch goes by holder class, because onCreateViewHolder already picked the class from
        // the view type.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else if (viewHolder instanceof ViewHolder) {
            //页面
            ViewHolder holder = (ViewHolder) viewHolder;
            // Position is below the list size here, because the only position equal to the size is
            // the footer.
            final CollectionVideoBean video = collectionVideoList.get(position);
            holder.onBindViewHolder(context, video);

            ((ViewHolder) viewHolder).llCollectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers the row so that the caller's later update() knows which bean to
                    // change. The value is the position captured when the row was bound.
                    selectedPostion = position;
                    if(callBack != null) {
                        callBack.onClick(video);
                    }
                }
            });

            ((ViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getZylx() values 1 and 2 both open DataResouceDetailActivity, 3 opens
                    // NewsResourceDetailActivity and 5 opens PaperResourceDetailActivity. Each
                    // gets the bean id and the matching type string as extras. Any other value,
                    // including null, makes the tap do nothing, because equals is called on the
                    // literal.
                    if ("1".equals(video.getZylx())) { //附件
                        Intent intent = new Intent(context, DataResouceDetailActivity.class);
                        intent.putExtra("resourceID", video.getId());
                        intent.putExtra("resourceType", "1");
                        context.startActivity(intent);
                    } else if ("2".equals(video.getZylx())) {
                        Intent intent = new Intent(context, DataResouceDetailActivity.class);
                        intent.putExtra("resourceID", video.getId());
                        intent.putExtra("resourceType", "2");
                        context.startActivity(intent);
                    } else if ("3".equals(video.getZylx())) { //文章
                        Intent intent = new Intent(context, NewsResourceDetailActivity.class);
                        intent.putExtra("resourceID", video.getId());
                        intent.putExtra("resourceType", "3");
                        context.startActivity(intent);
                    } else if ("5".equals(video.getZylx())) { //试卷
                        Intent intent = new Intent(context, PaperResourceDetailActivity.class);
                        intent.putExtra("resourceID", video.getId());
                        intent.putExtra("resourceType", "5");
                        context.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the footer, so an empty list still shows one row. With 3 beans the
        // count is 4.
        return collectionVideoList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With 3 beans, position 3 gives 3 + 1 == 4 and returns
        // TYPE_FOOTER, while positions 0 to 2 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void add(ArrayList<List_sub> data) {
        // Null or empty input leaves the list alone and triggers no refresh.
        if (data != null && data.size() > 0) {
            // No scheduler is set, so Observable.from emits every record in order on this thread.
            // All beans are therefore appended before notifyDataSetChanged runs.
            Observable.from(data).subscribe(new Action1<List_sub>() {
                @Override
                public void call(List_sub list_sub) {
                    CollectionVideoBean collectionVideoBean = new CollectionVideoBean();
                    collectionVideoBean.setId(list_sub.get_id());
                    collectionVideoBean.setCreatename(list_sub.get_creatername());
                    collectionVideoBean.setZyfm(list_sub.get_zyfm());
                    collectionVideoBean.setZylx(list_sub.get_zylx());
                    collectionVideoBean.setZymc(list_sub.get_zymc());
                    // Every record from the collection list starts as collected, so its row first
                    // shows the collected state.
                    collectionVideoBean.setSfsc("true");
                    collectionVideoBean.setScsj(list_sub.get_scsj());
                    collectionVideoList.add(collectionVideoBean);
                }
            });
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the rows and drops the selection but does not notify the RecyclerView. The view
     * catches up on the next add() or changeMoreStatus().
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
     * Stores the footer status and redraws all rows so that the footer picks it up.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }


    /**
     * Called once the CallBack's collection action is done. true marks the selected bean collected
     * and false uncollected, then only that row is redrawn. Nothing happens when no row was
     * selected.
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
     * Holds one resource row's views and fills them from a bean. The collection views are
     * package-visible so that the adapter can attach its click listener to llCollectionLayout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivResourceImage;
        ImageView ivResourceTypeImage;
        TextView tvResourceName;
        TextView tvPeopleName;

        // 收藏布局组件
        LinearLayout llCollectionLayout;
        ImageView ivCollected;
        TextView tvCollected;
        TextView tvCollection;

        public ViewHolder(View itemView) {
            super(itemView);
            ivResourceImage = (ImageView) itemView.findViewById(R.id.ivResourceImage);
            ivResourceTypeImage = (ImageView) itemView.findViewById(R.id.ivResourceTypeImage);
            tvResourceName = (TextView) itemView.findViewById(R.id.tvResourceName);
            tvPeopleName = (TextView) itemView.findViewById(R.id.tvPeopleName);

            llCollectionLayout = (LinearLayout) itemView.findViewById(R.id.llCollectionLayout);
            ivCollected = (ImageView) itemView.findViewById(R.id.ivCollected);
            tvCollected = (TextView) itemView.findViewById(R.id.tvCollected);
            tvCollection = (TextView) itemView.findViewById(R.id.tvCollection);
        }

        public void onBindViewHolder(Context context, CollectionVideoBean video) {
            // A non-empty getZyfm() is a path appended to the file server address. Otherwise the
            // default icon is loaded as both the image and the placeholder.
            if (!TextUtils.isEmpty(video.getZyfm())) {
                ImageUtil.loadImageBig(context, MyUtil.getFileServerAddress() + video.getZyfm(),
                        R.drawable.default_resource_icon, ivResourceImage);
            } else {
                ImageUtil.loadImageBig(context,
                        R.drawable.default_resource_icon, R.drawable.default_resource_icon, ivResourceImage);
            }
            tvResourceName.setText(video.getZymc());
            // 根据不同资源类型，显示不同图标
            if (!TextUtils.isEmpty(video.getZylx())) {
                ivResourceTypeImage.setVisibility(View.VISIBLE);
                String type = video.getZylx();
                if ("1".equals(type)) {
                    ivResourceTypeImage.setImageResource(R.drawable.icon_adjunct);
                } else if("2".equals(type)) {
                    ivResourceTypeImage.setImageResource(R.drawable.icon_adjuncts);
                } else if("3".equals(type)) {
                    ivResourceTypeImage.setImageResource(R.drawable.icon_news);
                } else if("4".equals(type)){
                    ivResourceTypeImage.setImageResource(R.drawable.icon_video);
                } else if("5".equals(type)){
                    ivResourceTypeImage.setImageResource(R.drawable.icon_test_paper);
                } else {
                    ivResourceTypeImage.setVisibility(View.GONE);
                }
            } else {
                ivResourceTypeImage.setVisibility(View.GONE);
            }

            tvPeopleName.setText(video.getCreatename());

            // Only the exact string true counts as collected. It selects ivCollected and shows
            // tvCollected. Any other value, including null, clears the selection and shows
            // tvCollection instead.
            if(video.getSfsc() != null && video.getSfsc().equals("true")) {
                ivCollected.setSelected(true);
                tvCollected.setVisibility(View.VISIBLE);
                tvCollection.setVisibility(View.GONE);
            } else {
                ivCollected.setSelected(false);
                tvCollection.setVisibility(View.VISIBLE);
                tvCollected.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Optional listener for the collection area. When it is null, a tap there only records the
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
