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

import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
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

public class HelpConsultationForMasterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();
    private Context context;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    private List<HelpConsultation> listData = new ArrayList<>();

    public HelpConsultationForMasterAdapter(Context context) {
        this.context = context;
    }

    public HelpConsultationForMasterAdapter(Context context, List<HelpConsultation> listData) {
        this.context = context;
        this.listData = listData;
    }

    /**
     * 设置数据
     */
    public void setData(List<HelpConsultation> mList) {
        Log.i(TAG, "setData: mList:" + (mList != null ? mList.size() : 0));
        listData.clear();
        if (mList != null && mList.size() > 0) {
            //获取消息管理器未读消息
            List<String> helpEachOtherMasterMessageList = TyMessageManager.getInstance().getHelpEachOtherMasterMessageList();
            if (helpEachOtherMasterMessageList != null && helpEachOtherMasterMessageList.size() > 0) {
                for (HelpConsultation helpConsultation : mList) {
                    if (helpEachOtherMasterMessageList.contains(helpConsultation.getId())) {
                        helpConsultation.setIfUnRead(true);
                    }
                    listData.add(helpConsultation);
                }
            } else {
                listData.addAll(mList);
            }
        }
        Log.i(TAG, "setData: listData:" + listData.size());
        notifyDataSetChanged();
    }

    /**
     * 删除所有数据
     */
    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * 删除单个数据
     */
    public void deleteSingleData(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void itemRangeRemoved(int positionStart, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            listData.remove(positionStart);
        }

        notifyItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
    }

    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() + 1 : 0;
    }

    public List<HelpConsultation> getItems() {
        return listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i(TAG, "------onCreateViewHolder: ");
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View inflate_item = View.inflate(parent.getContext(), R.layout.item_help_master_layout, null);
            holder = new MViewHolder(inflate_item);
        } else if (viewType == TYPE_FOOTER) {
            View inflate_load = View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null);
            holder = new FootViewHolder(inflate_load);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        Log.i(TAG, "onBindViewHolder: ");
        if (viewHolder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:MViewHolder ");

            if (listData.size() > 0) {
                final HelpConsultation baseBean = listData.get(position);

                ((MViewHolder) viewHolder).tv_no_answer.setVisibility(View.GONE);
                ((MViewHolder) viewHolder).tv_answered.setVisibility(View.GONE);
                ((MViewHolder) viewHolder).tv_ExperienceSaid.setVisibility(View.GONE);
                ((MViewHolder) viewHolder).tv_PleaseHelp.setVisibility(View.GONE);
                ((MViewHolder) viewHolder).tv_ypb.setVisibility(View.GONE);
                ((MViewHolder) viewHolder).tv_jh.setVisibility(View.GONE);


                if(baseBean.getSfhd()){
                    ((MViewHolder) viewHolder).tv_answered.setVisibility(View.VISIBLE);
                }else {
                    ((MViewHolder) viewHolder).tv_no_answer.setVisibility(View.VISIBLE);
                }

                if(baseBean.getSfjy()){
                    ((MViewHolder) viewHolder).tv_ExperienceSaid.setVisibility(View.VISIBLE);
                }
                if(baseBean.getSfqbz()){
                    ((MViewHolder) viewHolder).tv_PleaseHelp.setVisibility(View.VISIBLE);
                }
                if(baseBean.getSfpb()){
                    ((MViewHolder) viewHolder).tv_ypb.setVisibility(View.VISIBLE);
                }

                if(baseBean.getSfjh()){
                    ((MViewHolder) viewHolder).tv_jh.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(baseBean.getRq())) {
                    ((MViewHolder) viewHolder).tv_Date.setText(baseBean.getRq());
                } else {
                    ((MViewHolder) viewHolder).tv_Date.setText("");
                }

                if(baseBean.getVoiceList().size() > 0){
                    ((MViewHolder) viewHolder).rl_VoiceLayout.setVisibility(View.VISIBLE);
                }else{
                    ((MViewHolder) viewHolder).rl_VoiceLayout.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(baseBean.getBt())) {
                    ((MViewHolder) viewHolder).tv_Content.setText(baseBean.getBt());
                } else {
                    ((MViewHolder) viewHolder).tv_Content.setText("");
                }

                if (baseBean.getTplist().isEmpty()) {
                    ((MViewHolder) viewHolder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) viewHolder).ivOne.setVisibility(View.GONE);
                } else if (baseBean.getTplist().size() == 1) {
                    ((MViewHolder) viewHolder).ivMore.setVisibility(View.GONE);
                    ((MViewHolder) viewHolder).ivOne.setVisibility(View.VISIBLE);
                    handlerOneImage(((MViewHolder) viewHolder), baseBean.getTplist().get(0));
                    String url = baseBean.getTplist().get(0).getUrl();
                    ((MViewHolder) viewHolder).ivOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(v, position);
                            }
                        }
                    });
                } else {
                    ((MViewHolder) viewHolder).ivMore.setVisibility(View.VISIBLE);
                    ((MViewHolder) viewHolder).ivOne.setVisibility(View.GONE);
                    ((MViewHolder) viewHolder).ivMore.setNineGridItemClickListener(new NineGridItemClickListener() {
                        @Override
                        public void onItemClick(View view, String url, int p) {
                            if (mItemClickListener != null) {
                                mItemClickListener.onItemClick(view, position);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int postion) {

                        }

                        @Override
                        public void onItemSubViewClick(View view, int postion) {

                        }
                    });
                    ((MViewHolder) viewHolder).ivMore.setImagesData(baseBean.getTplist());
                }
                if (!TextUtils.isEmpty(baseBean.getMc_ask())) {
                    ((MViewHolder) viewHolder).tv_UserName.setText(baseBean.getMc_ask());
                } else {
                    ((MViewHolder) viewHolder).tv_UserName.setText("");
                }

                if (!TextUtils.isEmpty(baseBean.getTx_ask().trim())) {
                    ImageUtil.loadImageBig(context, CommonUtil.downloadImageUrl + baseBean.getTx_ask(), R.drawable.student_icon, ((MViewHolder) viewHolder).iv_icon);
                } else {
                    ((MViewHolder) viewHolder).iv_icon.setImageResource(R.drawable.student_icon);
                }

                if (baseBean.getTeacher()) {
                    ((MViewHolder) viewHolder).iv_isTeacher.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) viewHolder).iv_isTeacher.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(baseBean.getTeacherName())) {
                    ((MViewHolder) viewHolder).tv_teacherName.setText(baseBean.getTeacherName());
                } else {
                    ((MViewHolder) viewHolder).tv_teacherName.setText("");
                }

                if (baseBean.isIfUnRead()) {
                    ((MViewHolder) viewHolder).ivShowCorrectUnRead.setVisibility(View.VISIBLE);
                } else {
                    ((MViewHolder) viewHolder).ivShowCorrectUnRead.setVisibility(View.GONE);
                }

            }
        } else if (viewHolder instanceof FootViewHolder) {
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position==" + position);
            Log.i(TAG, "footer_state==" + footer_state);
            FootViewHolder holder = (FootViewHolder) viewHolder;

            if (position == 0) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.tv_line1.setVisibility(View.GONE);
                holder.tv_line2.setVisibility(View.GONE);
                holder.tv_state.setText("");
            } else {
                switch (footer_state) {
                    case PULL_LOAD_MORE:
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.tv_line1.setVisibility(View.GONE);
                        holder.tv_line2.setVisibility(View.GONE);
                        holder.tv_state.setText(R.string.pull_up_to_load_more);
                        holder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case LOADING_MORE:
                        holder.mProgressBar.setVisibility(View.VISIBLE);
                        holder.tv_line1.setVisibility(View.GONE);
                        holder.tv_line2.setVisibility(View.GONE);
                        holder.tv_state.setText(R.string.loading);
                        break;
                    case NO_MORE:
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.tv_line1.setVisibility(View.VISIBLE);
                        holder.tv_line2.setVisibility(View.VISIBLE);
                        holder.tv_state.setText(R.string.no_more_data);
                        holder.tv_state.setTextColor(Color.parseColor("#777778"));
                        break;
                    case NO_SHOW:
                        holder.mProgressBar.setVisibility(View.GONE);
                        holder.tv_line1.setVisibility(View.GONE);
                        holder.tv_line2.setVisibility(View.GONE);
                        holder.tv_state.setText("");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void handlerOneImage(MViewHolder viewHolder, Image image) {
        ScreenTools screentools = ScreenTools.instance(context);
        int maxWidth = screentools.getScreenWidth() - screentools.dip2px(80);
        int mImgWidth = screentools.dip2px(image.getWidth());
        int mImgHeight = screentools.dip2px(image.getHeight());
        if (image.getWidth() > image.getHeight()) {
            if (mImgWidth > maxWidth) {
                mImgWidth = maxWidth;
                mImgHeight = mImgWidth * image.getHeight() / image.getWidth();
            }
        } else {
            if (mImgHeight > maxWidth) {
                mImgHeight = maxWidth;
                mImgWidth = mImgHeight * image.getWidth() / image.getHeight();
            }
        }

        viewHolder.ivOne.setClickable(true);
        viewHolder.ivOne.setImageUrl(image.getUrl());
    }

    static final int PULL_LOAD_MORE = 0;//上拉加载更多
    static final int LOADING_MORE = 1;//正在加载更多...
    static final int NO_MORE = 2;//没有更多数据
    static final int NO_SHOW = 3;//没有显示

    int footer_state = NO_SHOW;//初始默认为隐藏状态

    /**
     * 设置上拉加载状态
     *
     * @param state 0上拉加载更多 1正在加载 2没有更多数据 3不显示
     */
    public void changeState(int state) {
        footer_state = state;
        notifyDataSetChanged();
    }

    public class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_no_answer,tv_answered;
        public TextView tv_ExperienceSaid;
        public TextView tv_PleaseHelp;
        public TextView tv_ypb;
        public TextView tv_jh;
        public TextView tv_Date;
        public TextView tv_Content;
        public NineGridlayout ivMore;
        public CustomImageView ivOne;
        public TextView tv_AnswerCount;
        public TextView tv_huida;
        public TextView tv_UserName;
        public ImageView iv_isTeacher;
        public TextView tv_teacherName;
        public TyUnReadView ivShowCorrectUnRead;
        public RelativeLayout rl_VoiceLayout;
        public ImageView iv_icon;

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
            tv_UserName = (TextView) view.findViewById(R.id.tv_UserName);
            iv_isTeacher = (ImageView) view.findViewById(R.id.iv_isTeacher);
            tv_AnswerCount = (TextView) view.findViewById(R.id.tv_AnswerCount);
            tv_huida = (TextView) view.findViewById(R.id.tv_huida);
            tv_teacherName = (TextView) view.findViewById(R.id.tv_teacherName);
            rl_VoiceLayout = (RelativeLayout) view.findViewById(R.id.rl_VoiceLayout);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            ivShowCorrectUnRead = (TyUnReadView) view.findViewById(R.id.ivShowCorrectUnRead);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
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
                    return true;
                }
            });
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_state;
        private ProgressBar mProgressBar;
        private TextView tv_line1;
        private TextView tv_line2;

        public FootViewHolder(View view) {
            super(view);
            Log.i(TAG, "Create_FootViewHolder: ");
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            tv_state = (TextView) view.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        }
    }
}
