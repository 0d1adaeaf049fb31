/*
 * Feeds a RecyclerView from a private list of HelpConsultation rows plus one trailing footer row,
 * so the view always holds at least one item. setData copies the given beans in and sets the
 * unread flag on those whose id appears in TyMessageManager's class help list, while changeState
 * picks the footer's text and spinner. Binding chooses by holder type. A row fills its badges,
 * texts and avatar, shows one image, a nine-grid or no image, then wires its click targets to the
 * ItemClickListener with the bound position. The footer shows the stored state unless it is the
 * only item.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.CustomImageView;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridItemClickListener;
import cn.teltevex.melmetix.ui.widget.ninegridview.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the class mutual-help list with a load-more footer as the last row. A row click reports
 * onItemClick, its answer button onItemSubViewClick (both with the row's index in getItems()).
 * Questions on the class unread list (message type "10") show the unread dot.
 */
public class HelpConsultationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType; onCreateViewHolder inflates the footer layout for
     * TYPE_FOOTER and the question row for anything else.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    /**
     * Footer states, the values changeState accepts; bindFooter treats any value outside 0 to 2
     * like NO_SHOW, showing no text, spinner or lines.
     */
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int NO_SHOW = 3;

    private final Context context;
    private final List<HelpConsultation> listData = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    /**
     * Starts hidden, so the footer stays blank until the screen calls changeState.
     */
    private int footer_state = NO_SHOW;

    public HelpConsultationAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows by a copy of mList, marking the ones on the class unread list.
     */
    public void setData(List<HelpConsultation> mList) {
        // Cleared before copying, so the list ends empty when mList is null.
        listData.clear();
        if (mList != null) {
            // The unread ids are read once per call; when the manager returns null no row is
            // marked.
            List<String> unread = TyMessageManager.getInstance().getHelpEachOtherClassMessageList();
            for (HelpConsultation item : mList) {
                // The flag is only ever set here, never cleared, so a bean passed in already
                // marked keeps its dot. The bean object itself is changed, so the caller's list
                // sees the flag too.
                if (unread != null && unread.contains(item.getId())) {
                    item.setIfUnRead(true);
                }
                listData.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public void deleteAllData() {
        listData.clear();
        notifyDataSetChanged();
    }

    /**
     * The live backing list, not a copy; listener positions index straight into it, e.g. a click
     * on row 2 means getItems().get(2).
     */
    public List<HelpConsultation> getItems() {
        return listData;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.mItemClickListener = clickListener;
    }

    /**
     * @param state 0 pull up to load more, 1 loading, 2 no more data, 3 footer hidden
     */
    public void changeState(int state) {
        // Redraws every row, not just the footer, since notifyDataSetChanged is used.
        footer_state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra for the footer: 0 questions give a count of 1, 5 give 6.
        return listData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 3 questions the count is 4 and position 3 (3
        // + 1 == 4) is TYPE_FOOTER, while positions 0 to 2 are rows.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FootViewHolder(View.inflate(parent.getContext(), R.layout.recycler_load_more_layout, null));
        }
        return new MViewHolder(View.inflate(parent.getContext(), R.layout.item_help_class_layout, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Chooses by holder class; since the footer is always last, every other position is below
        // listData.size(), so the get below stays in range.
        if (viewHolder instanceof FootViewHolder) {
            bindFooter((FootViewHolder) viewHolder, position);
            return;
        }
        MViewHolder holder = (MViewHolder) viewHolder;
        HelpConsultation bean = listData.get(position);
        // Boolean.TRUE.equals makes a null flag count as false, so a badge shows only when the
        // value is true.
        holder.tv_PleaseHelp.setVisibility(Boolean.TRUE.equals(bean.getSfqbz()) ? View.VISIBLE : View.GONE);
        holder.tv_ExperienceSaid.setVisibility(Boolean.TRUE.equals(bean.getSfjy()) ? View.VISIBLE : View.GONE);
        holder.tv_ypb.setVisibility(Boolean.TRUE.equals(bean.getSfpb()) ? View.VISIBLE : View.GONE);
        holder.tv_jh.setVisibility(Boolean.TRUE.equals(bean.getSfjh()) ? View.VISIBLE : View.GONE);
        holder.iv_isTeacher.setVisibility(Boolean.TRUE.equals(bean.getTeacher()) ? View.VISIBLE : View.GONE);
        holder.ivShowCorrectUnRead.setVisibility(bean.isIfUnRead() ? View.VISIBLE : View.GONE);
        // Null or empty strings become "" so a recycled row never keeps the previous bean's text;
        // an empty answer count shows "0".
        holder.tv_Date.setText(TextUtils.isEmpty(bean.getRq()) ? "" : bean.getRq());
        holder.tv_Content.setText(TextUtils.isEmpty(bean.getBt()) ? "" : bean.getBt());
        holder.tv_UserName.setText(TextUtils.isEmpty(bean.getMc_ask()) ? "" : bean.getMc_ask());
        holder.tv_teacherName.setText(TextUtils.isEmpty(bean.getTeacherName()) ? "" : bean.getTeacherName());
        holder.tv_AnswerCount.setText(TextUtils.isEmpty(bean.getHdsl()) ? "0" : bean.getHdsl());
        // The voice area shows when the bean has at least one clip; a null or empty list hides it.
        holder.rl_VoiceLayout.setVisibility(bean.getVoiceList() != null && bean.getVoiceList().size() > 0 ? View.VISIBLE : View.GONE);
        // The avatar URL is CommonUtil.downloadImageUrl followed by the asker's picture id, with
        // student_icon as placeholder; with no id the placeholder is set directly so a recycled
        // view does not keep another asker's picture.
        if (!TextUtils.isEmpty(bean.getTx_ask())) {
            ImageUtil.loadImageBig(context, CommonUtil.downloadImageUrl + bean.getTx_ask(), R.drawable.student_icon, holder.iv_icon);
        } else {
            holder.iv_icon.setImageResource(R.drawable.student_icon);
        }

        // Three cases by picture count: none hides both image views, exactly one uses the single
        // image view, two or more use the nine-grid. Each branch sets both views' visibility, so a
        // recycled row never shows both.
        if (bean.getTplist() == null || bean.getTplist().isEmpty()) {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.GONE);
        } else if (bean.getTplist().size() == 1) {
            holder.ivMore.setVisibility(View.GONE);
            holder.ivOne.setVisibility(View.VISIBLE);
            // Captured as final for the click; a null URL leaves the tap doing nothing.
            final String url = bean.getTplist().get(0).getUrl();
            holder.ivOne.setImageUrl(url);
            holder.ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (url != null) {
                        AttachmentUtil.getInstance().openAttachment(context, url);
                    }
                }
            });
        } else {
            holder.ivMore.setVisibility(View.VISIBLE);
            holder.ivOne.setVisibility(View.GONE);
            // Only a grid cell's tap opens the attachment; its long press and sub-view taps do
            // nothing.
            holder.ivMore.setNineGridItemClickListener(new NineGridItemClickListener() {
                @Override
                public void onItemClick(View view, String url, int p) {
                    if (url != null) {
                        AttachmentUtil.getInstance().openAttachment(context, url);
                    }
                }

                @Override
                public void onItemLongClick(View view, int p) {
                }

                @Override
                public void onItemSubViewClick(View view, int p) {
                }
            });
            holder.ivMore.setImagesData(bean.getTplist());
        }

        // Each bind replaces the listeners, so a recycled view reports the position it was last
        // bound to, not the one of its earlier row.
        holder.tv_huida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemSubViewClick(v, position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLongClick(v, position);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for the same touch.
                return true;
            }
        });
    }

    private void bindFooter(FootViewHolder holder, int position) {
        // Position 0 can only be the footer when listData is empty, so an empty list shows a blank
        // footer whatever state was set.
        int state = position == 0 ? NO_SHOW : footer_state;
        holder.mProgressBar.setVisibility(state == LOADING_MORE ? View.VISIBLE : View.GONE);
        holder.tv_line1.setVisibility(state == NO_MORE ? View.VISIBLE : View.GONE);
        holder.tv_line2.setVisibility(state == NO_MORE ? View.VISIBLE : View.GONE);
        // For example, state 2 (NO_MORE) shows both lines and the no-more-data text with the
        // spinner hidden; state 1 shows the spinner and the loading text only.
        if (state == PULL_LOAD_MORE) {
            holder.tv_state.setText(R.string.pull_up_to_load_more);
        } else if (state == LOADING_MORE) {
            holder.tv_state.setText(R.string.loading);
        } else if (state == NO_MORE) {
            holder.tv_state.setText(R.string.no_more_data);
        } else {
            holder.tv_state.setText("");
        }
    }

    /**
     * Looks up every child view once at creation, so binding only sets values.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        TextView tv_ExperienceSaid, tv_PleaseHelp, tv_ypb, tv_jh, tv_Date, tv_Content, tv_UserName, tv_AnswerCount, tv_huida, tv_teacherName;
        ImageView iv_icon, iv_isTeacher;
        NineGridlayout ivMore;
        CustomImageView ivOne;
        RelativeLayout rl_VoiceLayout;
        TyUnReadView ivShowCorrectUnRead;

        MViewHolder(View view) {
            super(view);
            tv_ExperienceSaid = (TextView) view.findViewById(R.id.tv_ExperienceSaid);
            tv_PleaseHelp = (TextView) view.findViewById(R.id.tv_PleaseHelp);
            tv_ypb = (TextView) view.findViewById(R.id.tv_ypb);
            tv_jh = (TextView) view.findViewById(R.id.tv_jh);
            tv_Date = (TextView) view.findViewById(R.id.tv_Date);
            tv_Content = (TextView) view.findViewById(R.id.tv_Content);
            tv_UserName = (TextView) view.findViewById(R.id.tv_UserName);
            tv_AnswerCount = (TextView) view.findViewById(R.id.tv_AnswerCount);
            tv_huida = (TextView) view.findViewById(R.id.tv_huida);
            tv_teacherName = (TextView) view.findViewById(R.id.tv_teacherName);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            iv_isTeacher = (ImageView) view.findViewById(R.id.iv_isTeacher);
            ivMore = (NineGridlayout) view.findViewById(R.id.iv_ngrid_layout);
            ivOne = (CustomImageView) view.findViewById(R.id.iv_oneimage);
            rl_VoiceLayout = (RelativeLayout) view.findViewById(R.id.rl_VoiceLayout);
            ivShowCorrectUnRead = (TyUnReadView) view.findViewById(R.id.ivShowCorrectUnRead);
        }
    }

    /**
     * Holds the footer's spinner, state text and the two lines shown only in the NO_MORE state.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        TextView tv_state, tv_line1, tv_line2;
        ProgressBar mProgressBar;

        FootViewHolder(View view) {
            super(view);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progressbar);
            tv_state = (TextView) view.findViewById(R.id.foot_view_item_tv);
            tv_line1 = (TextView) view.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) view.findViewById(R.id.tv_line2);
        }
    }
}
