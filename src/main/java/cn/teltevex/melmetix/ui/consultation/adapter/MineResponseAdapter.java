/*
 * Feeds a RecyclerView with reply rows built from HelpConsultation items, followed by one trailing
 * load-more footer row. The mutation methods change listData and then call notifyDataSetChanged,
 * so count and type queries see the new list. When listData is non-null, getItemCount adds one
 * slot for the footer, and getItemViewType marks the last position as the footer.
 * onCreateViewHolder builds an MViewHolder or a FootViewHolder by that type, and onBindViewHolder
 * fills a data row from its bean or sets the footer from footer_state, which changeState updates.
 * Row clicks go to the listener given to setItemClickListener, and image taps open their URL
 * through AttachmentUtil.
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

/**
 * 回复Adapter
 */

public class MineResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Tag for every log line written by the adapter and its holders.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * The one-argument constructor keeps this empty list, while the two-argument one replaces the
     * reference with the caller's list, so later mutations act on the caller's list object.
     */
    private List<HelpConsultation> listData = new ArrayList<HelpConsultation>();
    /*-ItemClick接口-*/
    private ItemClickListener mItemClickListener;
    /**
     * Used to open attachments, load avatars and get screen metrics for single images.
     */
    private Context context;

    /*-底部布局item类型-*/
    static final int TYPE_FOOTER = 1;
    /**
     * TYPE_ITEM marks data rows and TYPE_FOOTER marks the last position; these are the only two
     * values getItemViewType returns.
     */
    static final int TYPE_ITEM = 0;

    //上拉加载更多
    static final int PULL_LOAD_MORE = 0;
    //正在加载中
    static final int LOADING_MORE = 1;
    //没有数据
    static final int NO_MORE = 2;
    // 隐藏不显示
    static final int NO_SHOW = 3;
    //上拉加载状态
    int footer_state = NO_SHOW;


    public MineResponseAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list becomes listData itself; a null list makes getItemCount return 0, so not even
     * the footer is shown.
     */
    public MineResponseAdapter(Context context, List<HelpConsultation> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * Empties and refills the existing list instead of swapping the reference, so a list passed to
     * the two-argument constructor is changed too; mList must be non-null because its size is
     * logged first.
     */
    public void setData(List<HelpConsultation> mList) {
        Log.i(TAG, "setData: mList:" + mList.size());
        listData.clear();
        listData.addAll(mList);
        Log.i(TAG, "setData: listData:" + listData.size());
        notifyDataSetChanged();
    }

    /**
     * Appends at the end of the data, which is still before the footer because the footer always
     * takes the position after the last item.
     */
    public void addSingleData(HelpConsultation info) {
        this.listData.add(info);
        notifyDataSetChanged();
    }

    /**
     * Inserts the same info object itemCount times from positionStart onward; e.g. positionStart 2
     * and itemCount 3 place it at indices 2, 3 and 4, shifting later items right, and
     * positionStart must lie within 0..size.
     */
    public void itemRangeInserted(HelpConsultation info, int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            this.listData.add(i, info);
        }
        // The range notice is followed by a full refresh, so every visible row rebinds as well.
        notifyItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();
    }

    public void addData(List<HelpConsultation> mList) {
        listData.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * After clearing, the count is 1, so the footer alone remains, at position 0.
     */
    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * Position must be a data index below listData.size(); the footer index equals size and is not
     * in the list, so List.remove throws there.
     */
    public void deleteSingleData(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void itemRangeRemoved(int positionStart, int itemCount) {
        for (int i = positionStart; i < positionStart + itemCount; i++) {
            // Removes at positionStart each time because every removal shifts the later items
            // left; e.g. start 1 and count 2 on [a,b,c,d] removes b, then c, leaving [a,d].
            listData.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    /*-ItemClick接口-*/
    public void setItemClickListener(ItemClickListener mItemClickListener) {
        // The holders read this field at click time, so setting it after rows exist still affects
        // them.
        this.mItemClickListener = mItemClickListener;
    }

    /*-list.size=0时，footView必须也要执行，否则上拉加载无效-*/
    @Override
    public int getItemCount() {
        int mCount;
        if (listData != null) {
            // E.g. 3 items give a count of 4: positions 0 to 2 are rows and 3 is the footer; an
            // empty list gives 1.
            mCount = listData.size() + 1;
        } else {
            mCount = 0;
        }
        return mCount;
    }

    /**
     * 此处默认listData.size为0，默认itemTYPE为type_footer
     * 当listData>0，则根据需求自行修改标识位
     */
    @Override
    public int getItemViewType(int position) {
        // With a count of 4, position 3 gives TYPE_FOOTER; with an empty list, position 0 is the
        // footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any other view type.
        RecyclerView.ViewHolder holder = null;
        Log.i(TAG, "------onCreateViewHolder: ");
        if (viewType == TYPE_ITEM) {
            // Inflated with no parent, so the layout root's layout_ attributes are not applied.
            View view = View.inflate(viewGroup.getContext(), R.layout.item_mine_response_layout, null);
            holder = new MViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);
            holder = new FootViewHolder(view);
        }
        return holder;
    }


    /*-viewHolder实例化是根据type的类型来的，所以bindViewHolder时注意泛型的选择-*/
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: ");
        if (holder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:MViewHolder ");
            // An MViewHolder is only bound when items exist, since with an empty list the only
            // position is the footer.
            if (listData.size() > 0) {
                // The position equals the data index because the footer comes after all items.
                HelpConsultation baseBean = listData.get(position);
                ((MViewHolder) holder).tv_no_answer.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_answered.setVisibility(View.GONE);

                //专家解答相关
                ((MViewHolder) holder).tv_ExperienceSaid.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_PleaseHelp.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_ypb.setVisibility(View.GONE);
                ((MViewHolder) holder).tv_jh.setVisibility(View.GONE);
                // The four badges were hidden just above and are shown here by flag, because a
                // recycled holder may still show badges from an earlier row.
                if (baseBean.getSfjy()) {
                    ((MViewHolder) holder).tv_ExperienceSaid.setVisibility(View.VISIBLE);
                }
                if (baseBean.getSfqbz()) {
                    ((MViewHolder) holder).tv_PleaseHelp.setVisibility(View.VISIBLE);
                }
                if (baseBean.getSfpb()) {
                    ((MViewHolder) holder).tv_ypb.setVisibility(View.VISIBLE);
                }
                if (baseBean.getSfjh()) {
                    ((MViewHolder) holder).tv_jh.setVisibility(View.VISIBLE);
                }

                // Empty values set "" so that text from a recycled row does not stay visible.
                if (!TextUtils.isEmpty(baseBean.getRq())) {
                    ((MViewHolder) holder).tv_Date.setText(baseBean.getRq());
                } else {
                    ((MViewHolder) holder).tv_Date.setText("");
                }

                // getVoiceList must be non-null; the voice layout shows only when it has entries.
                if (baseBean.getVoiceList().size() > 0) {
                    ((MViewHolder) holder).rl_VoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) holder).rl_VoiceLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(baseBean.getBt())) {
                    ((MViewHolder) holder).tv_Content.setText(baseBean.getBt());
                } else {
                    ((MViewHolder) holder).tv_Content.setText("");
                }

                // Image display is chosen by count: none hides both views, one uses ivOne, and two
                // or more use the nine-grid layout.
                if (baseBean.getTplist().isEmpty()) {
                    ((MViewHolder) holder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.GONE);
                } else if (baseBean.getTplist().size() == 1) {
                    ((MViewHolder) holder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.VISIBLE);
                    handlerOneImage(((MViewHolder) holder), baseBean.getTplist().get(0));
                    // Captured as final for the listener; a null URL makes the tap do nothing.
                    final String url = baseBean.getTplist().get(0).getUrl();
                    ((MViewHolder) holder).ivOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (url != null) {
                                AttachmentUtil.getInstance().openAttachment(context, url);
                            }
                        }
                    });
                } else {
                    ((MViewHolder) holder).ivMore.setVisibility(View.VISIBLE);
                    ((MViewHolder) holder).ivOne.setVisibility(View.GONE);
                    ((MViewHolder) holder).ivMore.setNineGridItemClickListener(new NineGridItemClickListener() {
                        @Override
                        public void onItemClick(View view, String url, int postion) {
                            if (url != null) {
                                AttachmentUtil.getInstance().openAttachment(context, url);
                            }
                        }

                        // Long clicks and sub-view clicks on grid images do nothing.
                        @Override
                        public void onItemLongClick(View v, int postion) {
                        }

                        @Override
                        public void onItemSubViewClick(View v, int postion) {
                        }
                    });
                    ((MViewHolder) holder).ivMore.setImagesData(baseBean.getTplist());
                }

                if (!TextUtils.isEmpty(baseBean.getMc_ask())) {
                    ((MViewHolder) holder).tv_UserName.setText(baseBean.getMc_ask());
                } else {
                    ((MViewHolder) holder).tv_UserName.setText("");
                }
                // Whitespace-only values fall back to student_icon, but the untrimmed value is
                // what gets appended to CommonUtil.downloadImageUrl; getTx_ask must be non-null.
                if (!TextUtils.isEmpty(baseBean.getTx_ask().trim())) {
                    ImageUtil.loadImageBig(context, CommonUtil.downloadImageUrl + baseBean.getTx_ask(),
                            R.drawable.student_icon, ((MViewHolder) holder).iv_icon);
                } else {
                    ((MViewHolder) holder).iv_icon.setImageResource(R.drawable.student_icon);
                }

                if (baseBean.getTeacher()) {
                    ((MViewHolder) holder).iv_isTeacher.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) holder).iv_isTeacher.setVisibility(View.GONE);
                }
                // An empty count shows "0" instead of a blank.
                if (!TextUtils.isEmpty(baseBean.getHdsl())) {
                    ((MViewHolder) holder).tv_AnswerCount.setText(baseBean.getHdsl());
                } else {
                    ((MViewHolder) holder).tv_AnswerCount.setText("0");
                }
            }
        }
        /*-加载更多时显示的footView-*/
        else if (holder instanceof FootViewHolder) {
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position==" + position);
            Log.i(TAG, "footer_state==" + footer_state);

            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A footer at position 0 means the list is empty, so it is blanked whatever
            // footer_state holds.
            if (position == 0) {
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
            } else {

                // Any other state value leaves the footer views as the previous bind left them.
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.GONE);
                        footViewHolder.tv_line1.setVisibility(View.GONE);
                        footViewHolder.tv_line2.setVisibility(View.GONE);
                        // Text color is set only for PULL_LOAD_MORE and NO_MORE; LOADING_MORE and
                        // NO_SHOW keep whatever color the view already has.
                        footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                        footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case LOADING_MORE:
                        footViewHolder.mProgressBar.setVisibility(View.VISIBLE); //进度条显示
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
     * 处理一张图
     */
    private void handlerOneImage(MViewHolder holder, Image image) {
        // Caps a portrait image's height, or a landscape image's width, at screen width minus
        // dip2px(80), and scales the other side by the aspect ratio; e.g. with screen width 1080,
        // dip2px(80) of 240 and a 400x300 landscape image whose dip2px(400) is 1200, showWidth
        // becomes 840 and showHeight 840*300/400=630.
        ScreenTools screentools = ScreenTools.instance(context);
        int mCustomWidth = screentools.getScreenWidth() - screentools.dip2px(80);//此处的80是在右边预留的间距、
        int realWidth = screentools.dip2px(image.getWidth());
        int realHeight = screentools.dip2px(image.getHeight());
        int showWidth = 0, showHeight = 0;
        if (image.getWidth() <= image.getHeight()) {//竖图预览
            showHeight = realHeight;
            if (realHeight > mCustomWidth) {
                showHeight = mCustomWidth;
                showWidth = showHeight * image.getWidth() / image.getHeight();
            }
        } else {//横图按照比例计算尺寸
            showWidth = realWidth;
            if (realWidth > mCustomWidth) {
                showWidth = mCustomWidth;
                showHeight = showWidth * image.getHeight() / image.getWidth();
            }
        }
        holder.ivOne.setClickable(true);
        // The image itself is loaded by CustomImageView from this URL.
        holder.ivOne.setImageUrl(image.getUrl());
    }

    /*-加载更多状态-*/
    public void changeState(int state) {
        // Expects one of PULL_LOAD_MORE, LOADING_MORE, NO_MORE or NO_SHOW; the full refresh
        // rebinds the footer with the new state.
        this.footer_state = state;
        notifyDataSetChanged();
    }

    /*-返回RecycleView 展示项-*/
    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_no_answer;//未回复
        public TextView tv_answered;//已采纳的回复

        public TextView tv_ExperienceSaid;
        public TextView tv_PleaseHelp;
        public TextView tv_ypb;//已批改
        public TextView tv_jh;//精华帖


        public TextView tv_Date;
        public TextView tv_Content;
        public NineGridlayout ivMore;
        public CustomImageView ivOne;
        public ImageView iv_icon;//用户头像

        public TextView tv_UserName;//用户名称
        public ImageView iv_isTeacher;//是否是教师icon
        public TextView tv_AnswerCount;//回复的数量
        public TextView tv_huida;


        public RelativeLayout rl_VoiceLayout;

        /**
         * Looks up the row's views once so each bind only sets values on them.
         */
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
        /*-ItemClick的回调-*/
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read from the holder at click time, not captured at
                        // bind, so the callback gets the holder's position when the tap happens.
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
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

    }


    /**
     * 底部布局
     */
    public class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        /**
         * Looks up the footer's progress bar, status text and the two line views once for reuse
         * across binds.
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
