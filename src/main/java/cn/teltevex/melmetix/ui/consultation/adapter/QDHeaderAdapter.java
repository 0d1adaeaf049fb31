/*
 * Binds one list of Nrxxs_sub attachments to a RecyclerView, choosing per item between an image
 * view and an audio block by comparing get_wjlx with "01" and "02". QDAnswerAdapter creates one
 * instance for audio and one for images and reads items back through getItem in its click
 * handlers. Images load through Glide via loadImageBig, with separate GIF handling, while audio
 * items only show their length text.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.util.FilePathUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import melmetix.helpEachOther.entity.Nrxxs_sub;

/**
 * @描述 问题详情图片/音频附件适配器adapter (采用的是RecyclerView)
 */
public class QDHeaderAdapter extends RecyclerView.Adapter<QDHeaderAdapter.AudioViewHolder> {
    private Context mContext;
    /**
     * Like the answer adapter, it keeps the caller's list, so add() and setList() change it in
     * place.
     */
    private List<Nrxxs_sub> nrxxsSubList;

    public QDHeaderAdapter(Context context, List<Nrxxs_sub> nrxxsSubList) {
        this.mContext = context;
        if (nrxxsSubList == null) {
            this.nrxxsSubList = new ArrayList<>();
        } else {
            this.nrxxsSubList = nrxxsSubList;
        }
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent and attachToRoot false so the item keeps its layout params from
        // listitem_qd_header.
        return new AudioViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_qd_header, parent, false));
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        Nrxxs_sub nrxxsSub = nrxxsSubList.get(position);
        // Each branch sets both views' visibility, because a recycled holder may still show
        // whatever the previous item turned on. An unknown type hides both and only logs.
        if (nrxxsSub.get_wjlx().equals("01")) {
            holder.ll_AudioRoot.setVisibility(View.GONE);
            holder.iv_Image.setVisibility(View.VISIBLE);
            loadImageBig(mContext, FilePathUtil.convertPath(nrxxsSub.get_wjid()), R.drawable.default_image, holder.iv_Image);
        } else if (nrxxsSub.get_wjlx().equals("02")) {
            holder.ll_AudioRoot.setVisibility(View.VISIBLE);
            holder.iv_Image.setVisibility(View.GONE);
            // With get_zsc "12", the text is "12" followed directly by the icon_second string
            // resource.
            holder.tv_AudioLength.setText(String.format("%s%s", nrxxsSub.get_zsc(), mContext.getString(R.string.icon_second)));
        } else {
            holder.ll_AudioRoot.setVisibility(View.GONE);
            holder.iv_Image.setVisibility(View.GONE);
            Logger.getLogger().e("--->不支持此文件类型：" + nrxxsSub.get_wjlx());
        }
    }

    @Override
    public int getItemCount() {
        return nrxxsSubList.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_AudioRoot;
        private TextView tv_AudioLength;
        private ImageView iv_Image;

        public AudioViewHolder(View itemView) {
            super(itemView);
            ll_AudioRoot = (LinearLayout) itemView.findViewById(R.id.item_ll_qd_audio_root);
            tv_AudioLength = (TextView) itemView.findViewById(R.id.item_tv_qd_audio_length);
            iv_Image = (ImageView) itemView.findViewById(R.id.item_iv_qd_image);
        }
    }

    public void add(List<Nrxxs_sub> nrxxsSubList) {
        if (nrxxsSubList != null) {
            this.nrxxsSubList.addAll(nrxxsSubList);
            // Signals a change across positions 0 to the new size rather than an insertion of the
            // appended range.
            notifyItemRangeChanged(0, this.nrxxsSubList.size());
        }
    }

    public void setList(List<Nrxxs_sub> nrxxsSubList) {
        if (nrxxsSubList != null) {
            // A null argument leaves the current contents untouched instead of emptying the list.
            this.nrxxsSubList.clear();
            this.nrxxsSubList.addAll(nrxxsSubList);
            notifyItemRangeChanged(0, this.nrxxsSubList.size());
        }
    }

    public void notifyData() {
        notifyItemRangeChanged(0, nrxxsSubList.size());
        notifyDataSetChanged();
    }

    public Nrxxs_sub getItem(int position) {
        return nrxxsSubList.get(position);
    }

    public void loadImageBig(Context context, String filePath, int defaultRes, ImageView imageView) {
        // A missing context, path or view, or an empty path, is only logged and nothing is loaded,
        // so the view keeps whatever it last showed.
        if (context == null || filePath == null || filePath.isEmpty() || imageView == null) {
            Log.e("wdedu", "参数错误，有空指针");
        } else {
            // The suffix test ignores case, so "a.GIF" loads as an animated GIF. defaultRes is
            // shown both while loading and on failure, and dontAnimate turns off the fade between
            // them.
            if (filePath.toLowerCase().endsWith("gif")) {
                Glide.with(context).load(filePath).asGif().fitCenter().dontAnimate().placeholder(defaultRes)
                        .error(defaultRes).into(imageView);
            } else {
                Glide.with(context).load(filePath).fitCenter().dontAnimate().placeholder(defaultRes)
                        .error(defaultRes).into(imageView);
            }
        }
    }
}
