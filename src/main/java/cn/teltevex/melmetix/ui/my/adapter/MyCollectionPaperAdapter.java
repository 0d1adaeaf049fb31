/*
 * Shows a user's collected resources as a list, with one extra load-more footer row at the end.
 * add turns each List_sub into a CollectionVideoBean marked as collected and appends it.
 * getItemCount and getItemViewType together make the last position the footer. Tapping a row's
 * collection area stores that row's position and passes its bean to the CallBack; a later
 * update(boolean) call sets the collected flag on the stored row and redraws only that row.
 * Tapping anywhere else on the row opens a detail screen chosen by the bean's type code.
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

public class MyCollectionPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;

    // 定义两种布局类型
    private static final int TYPE_ITEM   = 1;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; only the
     * footer value is compared, so any other value inflates a resource row.
     */
    private static final int TYPE_FOOTER = 0;

    /**
     * Footer state handed to FootViewHolder on each bind; it starts at 0 and is changed only
     * through changeMoreStatus.
     */
    private int mLoadMoreStatus = 0;

    public interface CallBack{
        void onClick(CollectionVideoBean collectionVideoBean);
    }

    private CallBack callBack;

    /**
     * Backing list, one bean per data row; the footer has no entry, so list index equals adapter
     * position for every non-footer row.
     */
    ArrayList<CollectionVideoBean> collectionVideoList;

    /**
     * Position of the row whose collection area was last tapped; -1 means none, and update does
     * nothing in that case.
     */
    private int selectedPostion = -1;

    public MyCollectionPaperAdapter(Context context){
        this.context=context;
        collectionVideoList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder=null;
        // Views are chosen by type code, not by holder class, so getItemViewType must keep the
        // footer at the last position for the list lookup in onBindViewHolder to stay in range.
        if (viewType == TYPE_FOOTER) {
            View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection_paper_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;

    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // footView 显示加载更多
        if (holder instanceof FootViewHolder) {
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            footViewHolder.onBindViewHolder(mLoadMoreStatus);
        } else if(holder instanceof ViewHolder){
            ViewHolder videoViewHolder=(ViewHolder)holder;
            // Safe to index directly because the footer position never reaches this branch; for a
            // list of 3, positions 0 to 2 land here and position 3 is the footer.
            final CollectionVideoBean video=collectionVideoList.get(position);
            videoViewHolder.onBindViewHolder(context,video);

            videoViewHolder.llCollectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded before the callback runs so that, if the callback changes the
                    // collection state and then calls update, update targets this row.
                    selectedPostion = position;
                    if(callBack!=null){
                        callBack.onClick(video);
                    }

                }
            });

            // 跳转到资源详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types 1 and 2 both open DataResouceDetailActivity and differ only in the
                    // resourceType extra; type 3 opens the news screen and type 5 the paper
                    // screen. Any other value, including 4, makes the tap do nothing.
                    if("1".equals(video.getZylx())){
                        Intent intent=new Intent(context, DataResouceDetailActivity.class);
                        intent.putExtra("resourceID",video.getId());
                        intent.putExtra("resourceType","1");
                        context.startActivity(intent);
                    }else if("2".equals(video.getZylx())){
                        Intent intent=new Intent(context, DataResouceDetailActivity.class);
                        intent.putExtra("resourceID",video.getId());
                        intent.putExtra("resourceType","2");
                        context.startActivity(intent);
                    }else if("3".equals(video.getZylx())){
                        Intent intent=new Intent(context, NewsResourceDetailActivity.class);
                        intent.putExtra("resourceID",video.getId());
                        intent.putExtra("resourceType","3");
                        context.startActivity(intent);
                    }else if("5".equals(video.getZylx())){
                        Intent intent=new Intent(context, PaperResourceDetailActivity.class);
                        intent.putExtra("resourceID",video.getId());
                        intent.putExtra("resourceType","5");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        // One more than the data size for the footer row, so an empty list still yields a count of
        // 1, which is the footer alone.
        return collectionVideoList.size()+1;
    }

    /**
     * With 3 beans the count is 4, so position 3 gives 3+1 == 4 and becomes the footer; positions
     * 0 to 2 are items.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return (position + 1) == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * A null or empty list is ignored and no redraw is issued. Every copied bean gets sfsc "true",
     * because entries loaded into this list are all treated as already collected.
     */
    public void add(ArrayList<List_sub> list){
        if(list!=null&&list.size()>0){
            // With no scheduler given, the RxJava subscription runs on the calling thread and
            // finishes before subscribe returns, so the notify below sees every appended bean.
            Observable.from(list).subscribe(new Action1<List_sub>() {
                @Override
                public void call(List_sub list_sub) {
                    CollectionVideoBean collectionVideoBean=new CollectionVideoBean();
                    collectionVideoBean.setId(list_sub.get_id());
                    collectionVideoBean.setCreatename(list_sub.get_creatername());
                    collectionVideoBean.setZyfm(list_sub.get_zyfm());
                    collectionVideoBean.setZylx(list_sub.get_zylx());
                    collectionVideoBean.setZymc(list_sub.get_zymc());
                    collectionVideoBean.setSfsc("true");
                    collectionVideoBean.setScsj(list_sub.get_scsj());

                    collectionVideoList.add(collectionVideoBean);
                }
            });
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the data and forgets the selection but issues no notify, so the screen only changes
     * at the next notify, for example from add or changeMoreStatus.
     */
    public void clear(){
        if(collectionVideoList!=null){
            collectionVideoList.clear();
        }
        selectedPostion = -1;
    }
    /**
     * Returns the adapter's own list rather than a copy, so changes made through it bypass the
     * notify calls.
     */
    public ArrayList<CollectionVideoBean> getCollectionVideoList(){
        return collectionVideoList;
    }

    /**
     * 改变加载更多状态
     */
    public void changeMoreStatus(int status) {
        // A full notifyDataSetChanged rebinds every row, not just the footer.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
    /*布局视图*/
    public static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView ivResourceImage;
        ImageView ivResourceTypeImage;
        TextView tvResourceName;
        TextView tvPeopleName;
        LinearLayout llCollectionLayout;
        ImageView ivCollected;
        TextView tvCollected;
        TextView tvCollection;
        /**
         * Looks up each child view once per inflated row so that binds reuse the references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ivResourceImage=itemView.findViewById(R.id.ivResourceImage);
            ivResourceTypeImage=itemView.findViewById(R.id.ivResourceTypeImage);
            tvResourceName=itemView.findViewById(R.id.tvResourceName);
            tvPeopleName=itemView.findViewById(R.id.tvPeopleName);
            llCollectionLayout=itemView.findViewById(R.id.llCollectionLayout);
            ivCollected=itemView.findViewById(R.id.ivCollected);
            tvCollected=itemView.findViewById(R.id.tvCollected);
            tvCollection=itemView.findViewById(R.id.tvCollection);
        }

        /**
         * 绑定试卷
         * @param context
         * @param collectionVideoBean
         */
        public void onBindViewHolder(Context context,CollectionVideoBean collectionVideoBean){
            // A non-empty cover path is appended to the file server address; an empty or null path
            // loads the default icon, which also serves as the placeholder.
            if(!TextUtils.isEmpty(collectionVideoBean.getZyfm())){
                ImageUtil.loadImageBig(context, MyUtil.getFileServerAddress() + collectionVideoBean.getZyfm(), R.drawable.default_resource_icon, ivResourceImage);
            }else{
                ImageUtil.loadImageBig(context, R.drawable.default_resource_icon, R.drawable.default_resource_icon, ivResourceImage);
            }

            tvResourceName.setText(collectionVideoBean.getZymc());
            // Codes 1 to 5 each choose an icon. An empty code or any other value hides the icon,
            // so a recycled row never keeps the previous row's icon.
            if(!TextUtils.isEmpty(collectionVideoBean.getZylx())){
                ivResourceTypeImage.setVisibility(View.VISIBLE);
                String type=collectionVideoBean.getZylx();

                if("1".equals(type)){
                    ivResourceTypeImage.setImageResource(R.drawable.icon_adjunct);
                }else if("2" .equals(type)){
                    ivResourceTypeImage.setImageResource(R.drawable.icon_adjuncts);
                }else if("3".equals(type)){
                    // 资讯
                    ivResourceTypeImage.setImageResource(R.drawable.icon_news);
                }else if("4".equals(type)){
                    // 微课
                    ivResourceTypeImage.setImageResource(R.drawable.icon_video);
                }else if("5".equals(type)){
                    // 试卷
                    ivResourceTypeImage.setImageResource(R.drawable.icon_test_paper);
                }else{
                    ivResourceTypeImage.setVisibility(View.GONE);
                }
            }else{
                ivResourceTypeImage.setVisibility(View.GONE);
            }

            tvPeopleName.setText(collectionVideoBean.getCreatename());

            // Only the exact string "true" counts as collected; null or any other value shows the
            // not-collected state. The two labels are toggled as opposites, so exactly one is
            // visible.
            if(collectionVideoBean.getSfsc()!=null&&collectionVideoBean.getSfsc().equals("true")){
                /*已收藏*/
                ivCollected.setSelected(true);
                tvCollected.setVisibility(View.VISIBLE);
                tvCollection.setVisibility(View.GONE);
            }else{
                /*未收藏*/
                ivCollected.setSelected(false);
                tvCollection.setVisibility(View.VISIBLE);
                tvCollected.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Relies on selectedPostion still indexing the same bean. clear resets it to -1, which turns
     * this call into a no-op.
     */
    public void update(boolean isCollection){
        if(selectedPostion!=-1){
            CollectionVideoBean collectionPaperBean=collectionVideoList.get(selectedPostion);
            if(isCollection){
                collectionPaperBean.setSfsc("true");
            }else{
                collectionPaperBean.setSfsc("false");
            }
            notifyItemChanged(selectedPostion);
        }
    }

    /**
     * Only one listener is kept; setting a new one replaces the old one, and null turns off the
     * collection-area callback.
     */
    public void setCallBack(MyCollectionPaperAdapter.CallBack callBack) {
        this.callBack = callBack;
    }
}
