/*
 * Feeds a RecyclerView with published consultation posts followed by one footer row that shows the
 * load-more state. getItemCount adds one to the data size and getItemViewType treats the last
 * position as the footer, so item positions map straight to listData indexes. The data methods
 * change listData and then notify the adapter, while changeState stores footer_state and rebinds
 * every row so the footer shows one of four states. Each post row shows tag labels, date, title, a
 * voice marker, one image or a nine-grid of images, the author's name and avatar, and the answer
 * count. Clicks and long clicks are passed to the ItemClickListener with the row position.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.CustomImageView;
import cn.teltevex.melmetix.ui.widget.ninegridview.Image;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridlayout;
import cn.teltevex.melmetix.ui.widget.ninegridview.ScreenTools;

import java.util.ArrayList;
import java.util.List;

public class MinePublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    // 存储数据的list
    private List<HelpConsultation> listData = new ArrayList<HelpConsultation>();

    /**
     * Optional: when it is null, row clicks are ignored and long clicks are still consumed.
     */
    private ItemClickListener mItemClickListener;
    private Context context;

    /**
     * 正常item的类型
     */
    static final int TYPE_ITEM = 0;

    /**
     * 加载更多视图类型
     */
    static final int TYPE_FOOTER =1;
    /**
     * 上拉加载更多
     */
    static final int PULL_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    static final int LOADING_MORE = 1;
    /**
     * 没有加载更多
     */
    static final int NO_MORE = 2;

    /**
     * 不展示
     */
    static final int NO_SHOW = 3;
    /**
     * 上拉加载更多状态-默认为3
     */
    int footer_state = NO_SHOW;


    /**
     * Keeps the field's own empty list, so the data methods work straight away.
     */
    public MinePublishAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference, so the data methods below also change the caller's list.
     */
    public MinePublishAdapter(Context context, List<HelpConsultation> listData) {
        this.context = context;
        this.listData = listData;
    }


    // 设置数据（替换全部数据）
    public void setData(List<HelpConsultation> mList) {
        Log.i(TAG, "setData: mList:"+mList.size());
        this.listData.clear();
        this.listData.addAll(mList);
        Log.i(TAG, "setData: listData:"+listData.size());

        // A full refresh is used because every row, including the footer's position, may have
        // changed.
        notifyDataSetChanged();
    }

    // 添加单个数据
    public void addSingleData(HelpConsultation info) {
        this.listData.add(info);
        notifyDataSetChanged();
    }

    // 在指定位置插入数据
    public void itemRangeInserted(HelpConsultation info, int positionStart, int itemCount) {
        // Inserts the same info object itemCount times at consecutive positions. Example:
        // positionStart 2 and itemCount 3 put it at indexes 2, 3 and 4, and older items from index
        // 2 on move down by three.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            this.listData.add(i, info);
        }

        notifyItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();
    }

    // 添加连续数据
    public void addData(List<HelpConsultation> mList) {
        // New posts go after the existing ones, and the footer stays last because its position
        // follows getItemCount.
        this.listData.addAll(mList);
        notifyDataSetChanged();
    }

    public void deleteAllData() {
        this.listData.clear();
        notifyDataSetChanged();
    }

    // 删除单个数据
    public void deleteSingleData(int position) {
        // position is a listData index, which equals the adapter position for post rows because
        // the footer comes last.
        this.listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    // 删除指定范围的数据
    public void itemRangeRemoved(int positionStart, int itemCount) {
        // Removing at positionStart on every pass works because the list shifts left after each
        // removal. With positionStart 2 and itemCount 3, the items first at indexes 2, 3 and 4 are
        // removed.
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            this.listData.remove(positionStart);
        }

        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    // item点击事件接口
    public void setItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    // item类型
    @Override
    public int getItemViewType(int position) {
        // With 3 posts getItemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // posts. With no posts, the only position, 0, is the footer.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;

    }

    @Override
    public int getItemCount() {
        // A null listData gives 0 rows, so not even the footer appears.
        return null != listData ? (listData.size() + 1) : 0;// 条目总数为列表项+脚布局
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Log.i(TAG, "------onCreateViewHolder: ");
        if (viewType == TYPE_ITEM) {
            View view = View.inflate(viewGroup.getContext(),R.layout.item_mine_publish_layout,null);
            holder = new MViewHolder(view);

        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);
            FootViewHolder footViewHolder =new FootViewHolder(view);
            holder =footViewHolder;
        }

        return holder;
    }

    /**
     * 初始化holder
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: ");
        // The row kind is told by holder class, matching the split made in onCreateViewHolder.
        if (holder instanceof MViewHolder){
            Log.i(TAG, "onBindViewHolder:MViewHolder ");
            if (listData.size()>0) {
                // position indexes listData directly. The six tag labels below are hidden first
                // because holders are recycled; without this, a row could keep labels from the
                // post it showed before. tv_no_answer and tv_answered are always left hidden here.
                final HelpConsultation baseBean = listData.get(position);
                ((MViewHolder) holder).tv_no_answer.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_answered.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_ExperienceSaid.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_PleaseHelp.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_ypb.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_jh.setVisibility(View.GONE);

                // 是否经验之谈
                if (baseBean.getSfjy()){
                    ((MViewHolder) holder).tv_ExperienceSaid.setVisibility(View.VISIBLE);
                }
                // 是否请帮助
                if (baseBean.getSfqbz()){
                    ((MViewHolder) holder).tv_PleaseHelp.setVisibility(View.VISIBLE);
                }
                // 是否已批版(星级评分)  //通过sfpb判断,sfpb是y 这展示该标签.
                if (baseBean.getSfpb()){
                    ((MViewHolder) holder).tv_ypb.setVisibility(View.VISIBLE);
                }
                // 是否精华
                if (baseBean.getSfjh()){
                    ((MViewHolder) holder).tv_jh.setVisibility(View.VISIBLE);
                }

                // 发布日期
                if (!TextUtils.isEmpty(baseBean.getRq())) {
                    ((MViewHolder) holder).tv_Date.setText(baseBean.getRq());
                } else {
                    ((MViewHolder) holder).tv_Date.setText("");
                }
                // The voice layout only marks that the post has voice items: it is visible exactly
                // when getVoiceList is non-empty.
                if (baseBean.getVoiceList().size()>0){
                    ((MViewHolder) holder).rl_VoiceLayout.setVisibility(View.VISIBLE);
                }else {
                    ((MViewHolder) holder).rl_VoiceLayout.setVisibility(View.GONE);
                }
                // 标题/提问内容
                if (!TextUtils.isEmpty(baseBean.getBt())) {
                    ((MViewHolder) holder).tv_Content.setText(baseBean.getBt());
                } else {
                    ((MViewHolder) holder).tv_Content.setText("");
                }
                // No image hides both image views, exactly one image uses the single-image view,
                // and two or more use the nine-grid. The view not in use is always hidden, so a
                // recycled row cannot show stale images.
                if (baseBean.getTplist().isEmpty()) {
                    ((MViewHolder) holder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.GONE);
                } else if (baseBean.getTplist().size() == 1) {
                    ((MViewHolder) holder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.VISIBLE);
                    // handlerOneImage sets this image's URL on ivOne and makes ivOne clickable.
                    handlerOneImage(((MViewHolder) holder), baseBean.getTplist().get(0));

                    // The URL is read once here and captured by the listener, so a tap opens the
                    // attachment of the post bound at that moment. A null URL makes the tap do
                    // nothing.
                    final String url = baseBean.getTplist().get(0).getUrl();
                    ((MViewHolder) holder).ivOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (url != null) {
                                AttachmentUtil.getInstance().openAttachment(context, url);
                            }

                        }
                    });
                } else {
                    ((MViewHolder) holder).ivMore.setVisibility(View.VISIBLE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.GONE);
                    //处理多图的情况
                    ((MViewHolder) holder).ivMore.setNineGridItemClickListener(new NineGridItemClickListener() {
                        @Override
                        public void onItemClick(View view, String url, int postion) {
                            if (url != null) {
                                AttachmentUtil.getInstance().openAttachment(context, url);
                            }
                        }

                        // Sub-view clicks and long clicks on grid cells are deliberately left
                        // empty, so only a plain cell tap opens an attachment.
                        @Override
                        public void onItemSubViewClick(View view, int postion) {

                        }

                        @Override
                        public void onItemLongClick(View view, int postion) {

                        }
                    });
                    ((MViewHolder) holder).ivMore.setImagesData(
                            baseBean.getTplist());
                }
                // 发布人 name
                if (!TextUtils.isEmpty(baseBean.getMc_ask())) {
                    ((MViewHolder) holder).tv_UserName.setText(baseBean.getMc_ask());
                } else {
                    ((MViewHolder) holder).tv_UserName.setText("");
                }

                // 发布人头像
                if (!TextUtils.isEmpty(baseBean.getTx_ask().trim())) {
                    // The path is trimmed only for the emptiness check, and the untrimmed value is
                    // appended to CommonUtil.downloadImageUrl. A blank or whitespace-only path
                    // sets student_icon directly instead of loading.
                    ImageUtil.loadImageBig(context, CommonUtil.downloadImageUrl + baseBean.getTx_ask(), R.drawable.student_icon, ((MViewHolder) holder).iv_icon);

                } else {
                    ((MViewHolder) holder).iv_icon.setImageResource(R.drawable.student_icon);

                }
                // 回答本题人数
                if (!TextUtils.isEmpty(baseBean.getHdsl())) {
                    ((MViewHolder) holder).tv_AnswerCount.setText(baseBean.getHdsl());
                } else {
                    ((MViewHolder) holder).tv_AnswerCount.setText("0");
                }



            }

        }else if (holder instanceof FootViewHolder){
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position=="+position);
            Log.i(TAG, "footer_state=="+footer_state);
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // The footer sits at position 0 only when listData is empty, so in that case it is
            // blanked whatever footer_state holds.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");

            } else {
                // Each state sets the progress bar, both divider lines and the text together, so
                // the footer keeps nothing from an earlier state except text color. An unknown
                // state leaves the views as they were.
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;

                    case LOADING_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        // No text color is set in this state, so the text keeps the color the view
                        // already had.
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

                    default:
                        break;
                }
            }
        }

    }
    /**
     * 处理一张图的情况
     *
     * @param holder
     * @param bean
     */
    private void handlerOneImage(MViewHolder holder, final Image bean) {
        //判断图片宽高
        ScreenTools screentools = ScreenTools.instance(context);
        int maxW = screentools.getScreenWidth() - screentools.dip2px(80);
        int maxH = maxW;
        int imageWidth = screentools.dip2px(bean.getWidth());
        int imageHeight = screentools.dip2px(bean.getHeight());
        if (bean.getWidth() <= bean.getHeight()) {
            //图片竖向，参照高度进行压缩,优先保证高度
            if (imageHeight > maxH) {
                float sd = (float) maxH / imageHeight;
                imageHeight = maxH;
                imageWidth = (int) (bean.getWidth() * sd);
            }
        } else {
            //图片横向，参照宽度进行压缩，优先保证宽度正常
            if (imageWidth > maxW) {
                float sd = (float) maxW / imageWidth;
                imageWidth = maxW;
                imageHeight = (int) (bean.getHeight() * sd);
            }
        }

        holder.ivOne.setClickable(true);
        holder.ivOne.setImageUrl(bean.getUrl());

    }


    /**
     * 修改上拉加载更多状态
     */
    public void changeState(int state) {
        // Expects one of PULL_LOAD_MORE, LOADING_MORE, NO_MORE or NO_SHOW. notifyDataSetChanged
        // rebinds every row, not just the footer, so that the footer picks up the new state.
        this.footer_state = state;
        notifyDataSetChanged();
    }



    /**
     * 正常的item
     */
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_no_answer;
        public TextView tv_answered;
        public TextView tv_ExperienceSaid;
        public TextView tv_PleaseHelp;
        public TextView tv_ypb;
        public TextView tv_jh;

        public TextView tv_Date;
        public TextView tv_Content;
        public ImageView iv_icon;
        public TextView tv_UserName;
        public ImageView iv_isTeacher;
        public TextView tv_AnswerCount;
        public NineGridlayout ivMore;
        public CustomImageView ivOne;
        public TextView tv_huida;
        public RelativeLayout rl_VoiceLayout;
        public MViewHolder(View view) {
            super(view);
            Log.i(TAG, "Create_MViewHolder: ");
            tv_no_answer = (TextView) view.findViewById(R.id.tv_no_answer);
            tv_answered = (TextView) view.findViewById(R.id.tv_answered);
            tv_ExperienceSaid = (TextView) view.findViewById(R.id.tv_ExperienceSaid);
            tv_PleaseHelp = (TextView) view.findViewById(R.id.tv_PleaseHelp);
            tv_ypb = (TextView) view.findViewById(R.id.tv_ypb);
            tv_jh = (TextView) view.findViewById(R.id.tv_jh);

            tv_Date = (TextView) view.findViewById(R.id.tv_Date);
            tv_Content = (TextView) view.findViewById(R.id.tv_Content);
            ivMore = (NineGridlayout) view.findViewById(R.id.iv_ngrid_layout);
            ivOne = (CustomImageView) view.findViewById(R.id.iv_oneimage);

            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_UserName = (TextView) view.findViewById(R.id.tv_UserName);
            iv_isTeacher = (ImageView) view.findViewById(R.id.iv_isTeacher);

            tv_AnswerCount = (TextView) view.findViewById(R.id.tv_AnswerCount);
            tv_huida = (TextView) view.findViewById(R.id.tv_huida);
            rl_VoiceLayout = (RelativeLayout) view.findViewById(R.id.rl_VoiceLayout);
            // The position is read when the click happens, not when the holder is built, because
            // one holder is reused for many rows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(view, getPosition());
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemLongClick(view, getPosition());
                    }
                    // Returning true consumes the long press so the plain click does not also
                    // fire. This holds even when no listener is set.
                    return true;
                }


            });
        }
    }

    /**
     * 上拉加载更多部分
     */
    public  class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        private ProgressBar mProgressBar;

        /**
         * Binds the footer layout's views: the progress bar shown while loading, the state text,
         * and two divider lines shown only in the NO_MORE state.
         */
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
