/*
 * Shows the answers of a question detail screen as a ListView, one row per Wthdlist_sub. For each
 * row, getView splits the row's converted Nrxxs_sub entries by get_wjlx into an audio list ("02")
 * and an image list ("01"). It wraps each list in its own QDHeaderAdapter inside a
 * HeaderAndFooterWrapper, and those wrappers drive two RecyclerViews in the row. The audio wrapper
 * also carries the answerer header and, on the first row only, an answer-count header built from
 * the answerNum field. That field is set by add(), so add() must run before row 0 is drawn for the
 * count to appear.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.RoundedImageView;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;
import cn.teltevex.appsupport.util.AudioPlayManager;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.FilePathUtil;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.entity.Nrxxs_sub;
import melmetix.helpEachOther.entity.Wthdlist_sub;

/**
 * @描述 问题详情回答适配器
 */
public class QDAnswerAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Holds the list given to the constructor itself, not a copy, so clear() and add() also change
     * the caller's list.
     */
    private List<Wthdlist_sub> wthdlistSubList;

    public QDAnswerAdapter(Context context, List<Wthdlist_sub> wthdlistSubList) {
        this.mContext = context;
        if (wthdlistSubList == null) {
            this.wthdlistSubList = new ArrayList<>();
        } else {
            this.wthdlistSubList = wthdlistSubList;
        }
    }

    @Override
    public int getCount() {
        return wthdlistSubList.size();
    }

    @Override
    public Wthdlist_sub getItem(int position) {
        return wthdlistSubList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across clear() or add().
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AnswerViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AnswerViewHolder();
            // The ViewHolder is cached in the tag so a recycled row skips inflation and
            // findViewById. The adapters below are still rebuilt on every call, so a reused row
            // never keeps the previous answer's attachments.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_qd_answer, null);
            viewHolder.rv_AnswerAttachmentAudio = (RecyclerView) convertView.findViewById(R.id.item_rv_answer_attachment_audio);
            viewHolder.rv_AnswerAttachmentImage = (RecyclerView) convertView.findViewById(R.id.item_rv_answer_attachment_image);
            viewHolder.view_line = convertView.findViewById(R.id.item_qd_answer_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnswerViewHolder) convertView.getTag();
        }

        final Wthdlist_sub wthdlistSub = getItem(position);
        // The list is scanned twice so that the audio and image lists each keep their source
        // order. Entries with any other get_wjlx value are dropped here and never reach either
        // RecyclerView.
        List<Nrxxs_sub> nrxxsSubList = ObjConvertUtil.nrxxListSubListToNrxxsSubList(wthdlistSub.get_nrxxList());
        List<Nrxxs_sub> audioList = new ArrayList<>();
        List<Nrxxs_sub> imageList = new ArrayList<>();
        for (Nrxxs_sub nrxxsSub : nrxxsSubList) {
            if (nrxxsSub.get_wjlx().equals("02")) {
                audioList.add(nrxxsSub);
            }
        }
        for (Nrxxs_sub nrxxsSub : nrxxsSubList) {
            if (nrxxsSub.get_wjlx().equals("01")) {
                imageList.add(nrxxsSub);
            }
        }
        //回答音频适配器加载
        final QDHeaderAdapter qdHeaderAdapterAudio = new QDHeaderAdapter(mContext, audioList);
        final HeaderAndFooterWrapper headerAndFooterWrapperAudio = new HeaderAndFooterWrapper<>(qdHeaderAdapterAudio);
        // Only row 0 hides the divider line and gets the count header. The count header is added
        // before the answerer header, so it comes first in the audio wrapper.
        if (position == 0) {
            viewHolder.view_line.setVisibility(View.GONE);
            headerAndFooterWrapperAudio.addHeaderView(initHeaderAnswerNumView());
        } else {
            viewHolder.view_line.setVisibility(View.VISIBLE);
        }
        // The answerer's avatar, name, time and text live in a header of the audio wrapper, not in
        // the row layout, so they scroll with the audio grid.
        headerAndFooterWrapperAudio.addHeaderView(initHeaderView(wthdlistSub));
        headerAndFooterWrapperAudio.setOnItemClickListener(new HeaderAndFooterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position handed over by the wrapper is passed straight to getItem on the
                // inner adapter; getItem throws if the index is outside the audio list.
                Nrxxs_sub nrxxsSub = qdHeaderAdapterAudio.getItem(position);
                if (nrxxsSub != null) {
                    Log.i("tag", "onItemClick: 开始播放,id=" + nrxxsSub.get_wjid());
                    // This depends on listitem_qd_header nesting: the item view must be a
                    // LinearLayout whose first child is a LinearLayout whose first child is an
                    // ImageView. Any other layout throws ClassCastException, and the ImageView
                    // found here is the view AudioPlayManager plays into.
                    ImageView imageView = (ImageView) ((LinearLayout) (((LinearLayout) view).getChildAt(0))).getChildAt(0);
                    // The stream address is the file server address followed directly by get_wjid,
                    // with no separator added here.
                    AudioPlayManager.getInstance().setDataSource(MyUtil.getFileServerAddress() + nrxxsSub.get_wjid())
                            .into(imageView)
                            .start();
                } else {
                    Log.i("tag", "onItemClick:nrxxsSub =null ");
                }
            }
        });
        // Audio clips are laid out three per grid row; images further down are stacked vertically
        // one per line.
        viewHolder.rv_AnswerAttachmentAudio.setLayoutManager(new GridLayoutManager(mContext, 3));
        viewHolder.rv_AnswerAttachmentAudio.setItemAnimator(new DefaultItemAnimator());
        viewHolder.rv_AnswerAttachmentAudio.setAdapter(headerAndFooterWrapperAudio);

        //回答图片适配器加载
        final QDHeaderAdapter qdHeaderAdapterImage = new QDHeaderAdapter(mContext, imageList);
        HeaderAndFooterWrapper headerAndFooterWrapperImage = new HeaderAndFooterWrapper<>(qdHeaderAdapterImage);
        headerAndFooterWrapperImage.setOnItemClickListener(new HeaderAndFooterWrapper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Nrxxs_sub nrxxsSub = qdHeaderAdapterImage.getItem(position);
                if (nrxxsSub != null) {
                    // Unlike audio, images open through AttachmentUtil using the path that
                    // FilePathUtil.convertPath builds from get_wjid.
                    AttachmentUtil.getInstance().openAttachment(mContext, FilePathUtil.convertPath(nrxxsSub.get_wjid()));
                }
            }
        });
        viewHolder.rv_AnswerAttachmentImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        viewHolder.rv_AnswerAttachmentImage.setItemAnimator(new DefaultItemAnimator());
        viewHolder.rv_AnswerAttachmentImage.setAdapter(headerAndFooterWrapperImage);
        return convertView;
    }

    private class AnswerViewHolder {
        private RecyclerView rv_AnswerAttachmentAudio;
        private RecyclerView rv_AnswerAttachmentImage;
        private View view_line;
    }

    private View initHeaderView(Wthdlist_sub wthdlistSub) {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.heaer_question_detail, null);
        RoundedImageView riv_Avatar = (RoundedImageView) headerView.findViewById(R.id.riv_avatar);
        TextView tv_Name = (TextView) headerView.findViewById(R.id.tv_name);
        TextView tv_Date = (TextView) headerView.findViewById(R.id.tv_date);
        TextView tv_AnswerState = (TextView) headerView.findViewById(R.id.tv_answer_state);
        TextView tv_Content = (TextView) headerView.findViewById(R.id.tv_qd_content);
        LinearLayout ll_qzdx = (LinearLayout) headerView.findViewById(R.id.ll_qzdx);
        tv_AnswerState.setVisibility(View.GONE);
        ll_qzdx.setVisibility(View.GONE);
        // The avatar path comes from get_hdrPicture, and melmetix_default_avatar is the fallback
        // drawable. The answer-state label and the ll_qzdx block are hidden because this header
        // layout is shared with another screen.
        ImageUtil.loadImageBig(mContext, FilePathUtil.convertPath(wthdlistSub.get_hdrPicture()), R.drawable.melmetix_default_avatar, riv_Avatar);
        tv_Name.setText(wthdlistSub.get_hdrName());
        tv_Date.setText(wthdlistSub.get_hdsj());
        tv_Content.setText(wthdlistSub.get_hdnr());
        return headerView;
    }

    /**
     * Only set when row 0 is built; it is not updated when add() changes answerNum later.
     */
    private TextView tv_AnswerNum;
    private String answerNum;

    private View initHeaderAnswerNumView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_question_detail_answer_num, null);
        tv_AnswerNum = (TextView) headerView.findViewById(R.id.header_qd_answer_num);
        // If answerNum is "5" the header reads "(5)"; if add() was never called, String.format
        // renders null as "(null)".
        tv_AnswerNum.setText(String.format("(%s)", answerNum));
        return headerView;
    }

    public void clear() {
        wthdlistSubList.clear();
        // Clears the caller's list as well, because the field holds that same list object.
        notifyDataSetChanged();
    }

    /**
     * @param answerNum         回答数量
     */
    public void add(String answerNum, List<Wthdlist_sub> wthdlistSubList) {
        // A null list adds no rows and fires no refresh, but answerNum is still replaced, so the
        // count header can change the next time row 0 is rebuilt.
        if (wthdlistSubList != null) {
            this.wthdlistSubList.addAll(wthdlistSubList);
            notifyDataSetChanged();
        }
        this.answerNum = answerNum;
    }
}
