/*
 * Shows subscription price options as single-select rows and reports each tap to a CallBack.
 * Incoming Fffslist_sub records are copied into SubscribeEntity objects in add, which also
 * pre-selects one of them. Taps move the selection flag, redraw every row and then notify the
 * callback. getSelectSubscribeEntity lets the caller read the current choice. Each row shows
 * get_sjsj as the main price, with get_dj struck through only when it differs from get_sjsj and is
 * not empty.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.event.SubscribeEntity;
import cn.teltevex.appsupport.util.TyMbManager;

import java.util.ArrayList;
import java.util.List;

import melmetix.pay.entity.Fffslist_sub;

public class SubscribeAdapter extends RecyclerView.Adapter<SubscribeAdapter.ViewHolder> {

    private List<SubscribeEntity> subscribeEntityList;

    /**
     * May be null; clicks then still update the selection but tell no one.
     */
    private CallBack callBack;

    public SubscribeAdapter(CallBack callBack) {

        this.callBack = callBack;

        subscribeEntityList = new ArrayList<>();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_subscribe_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final SubscribeEntity subscribeEntity = subscribeEntityList.get(position);

        holder.onBindViewHolder(subscribeEntity);

        // The listener captures the bound entity, not the position, and is replaced on every bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears every flag before setting the tapped one, so at most one row is selected;
                // the callback runs after notifyDataSetChanged, by which point the new selection
                // is already recorded in the list.
                for (int i = 0; i < subscribeEntityList.size(); i++) {
                    subscribeEntityList.get(i).setSelected(false);
                }

                subscribeEntity.setSelected(true);

                notifyDataSetChanged();

                if (callBack != null) {
                    callBack.onClick(subscribeEntity);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return subscribeEntityList.size();
    }

    /**
     * Returns the first selected entry, or null when the list is empty or no flag is set.
     */
    public SubscribeEntity getSelectSubscribeEntity() {

        SubscribeEntity subscribeEntity = null;

        for (int i = 0; i < subscribeEntityList.size(); i++) {

            if (subscribeEntityList.get(i).isSelected()) {
                subscribeEntity = subscribeEntityList.get(i);
                break;
            }

        }

        return subscribeEntity;

    }

    /**
     * Each record's get_dj, get_fffs and get_sjsj are copied into a new SubscribeEntity; index 0
     * of the incoming batch is marked selected, so a first load starts with its top row chosen.
     * Null or empty input appends nothing but still triggers a full redraw.
     */
    public void add(ArrayList<Fffslist_sub> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                Fffslist_sub fffslist_sub = data.get(i);
                SubscribeEntity subscribeEntity = new SubscribeEntity();
                subscribeEntity.set_dj(fffslist_sub.get_dj());
                subscribeEntity.set_fffs(fffslist_sub.get_fffs());
                subscribeEntity.set_sjsj(fffslist_sub.get_sjsj());

                if (i == 0) {
                    subscribeEntity.setSelected(true);
                }

                subscribeEntityList.add(subscribeEntity);
            }
        }

        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 优惠后的价格
         */
        TextView tvSellPrice;

        /**
         * 优惠前的价格
         */
        TextView tvPrice;

        /**
         * 订阅支付方式
         */
        TextView tvPaymentMethod;

        /**
         * 选中
         */
        ImageView ivSelect;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSellPrice = (TextView) itemView.findViewById(R.id.tvSellPrice);
            tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
            //加删除线
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvPaymentMethod = (TextView) itemView.findViewById(R.id.tvPaymentMethod);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);

        }

        public void onBindViewHolder(SubscribeEntity subscribeEntity) {

            // TextUtils.equals is null-safe, so two null values count as equal. For example,
            // get_dj "30" and get_sjsj "25" reach the last branch and show "25" beside a
            // struck-through "¥30", while "25" and "25" show only "25".
            if (TextUtils.equals(subscribeEntity.get_dj(), subscribeEntity.get_sjsj())) {
                tvPrice.setVisibility(View.GONE);
                tvSellPrice.setText(subscribeEntity.get_sjsj());
            } else if (TextUtils.isEmpty(subscribeEntity.get_dj())) {
                tvPrice.setVisibility(View.GONE);
                tvSellPrice.setText(subscribeEntity.get_sjsj());
            } else {
                tvPrice.setVisibility(View.VISIBLE);
                tvSellPrice.setText(subscribeEntity.get_sjsj());
                tvPrice.setText("¥" + subscribeEntity.get_dj());
            }

            // The row's get_fffs value is turned into display text by TyMbManager.
            tvPaymentMethod.setText(TyMbManager.getTextFuFeiFangShiType(subscribeEntity.get_fffs()));

            if (subscribeEntity.isSelected()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the marker's space, so rows line up whether or not they are
                // selected.
                ivSelect.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Receives the tapped entity after the selection has moved to it and the list has been told to
     * redraw.
     */
    public interface CallBack {

        void onClick(SubscribeEntity subscribeEntity);

    }

}
