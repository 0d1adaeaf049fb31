/*
 * Lists payment methods as single-select rows, with the chosen entry marked by a selected
 * drawable. The constructor seeds the list with one method of type 1, already selected, and
 * nothing in this adapter adds others. A row click moves the selection flag and redraws every row.
 * getPaymentMethod reads back whichever entry carries the flag.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.bean.support.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder> {

    private List<PaymentMethod> paymentMethodList;

    public PaymentMethodAdapter() {

        paymentMethodList = new ArrayList<>();

        // Marked selected up front so getPaymentMethod returns this entry even if the user never
        // taps a row.
        PaymentMethod payWeiXin = new PaymentMethod();
        payWeiXin.setName("微信支付");
        payWeiXin.setType(1);
        payWeiXin.setSelect(true);
        paymentMethodList.add(payWeiXin);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_payment_mehtod_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final PaymentMethod paymentMethod = paymentMethodList.get(position);

        holder.onBindViewHolder(paymentMethod);

        // A fresh listener is set on every bind, replacing the one from the row's previous
        // binding; it captures the bound object rather than the position, so it acts on the item
        // this row last displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag before setting one keeps at most one method selected;
                // notifyDataSetChanged then rebinds all rows so the previously chosen row swaps
                // back to the unselect drawable.
                for (int i = 0; i < paymentMethodList.size(); i++) {
                    paymentMethodList.get(i).setSelect(false);
                }

                paymentMethod.setSelect(true);

                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return paymentMethodList.size();
    }

    /**
     * Returns the first entry whose flag is set, or null if none is; since the list holds only the
     * seeded entry and clicks only ever set flags to true, this is the type 1 method.
     */
    public PaymentMethod getPaymentMethod() {
        PaymentMethod paymentMethod = null;
        for (int i = 0; i < paymentMethodList.size(); i++) {
            if (paymentMethodList.get(i).isSelect()) {
                paymentMethod = paymentMethodList.get(i);
                break;
            }
        }
        return paymentMethod;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 支付宝
         */
        CustomTextView tvPayZhiFuBaoIcon;

        /**
         * 微信
         */
        CustomTextView tvPayWeiXinIcon;

        /**
         * 选中状态
         */
        ImageView ivSelect;

        /**
         * 支付方式
         */
        TextView tvPayMethod;

        public ViewHolder(View itemView) {
            super(itemView);

            tvPayZhiFuBaoIcon = (CustomTextView) itemView.findViewById(R.id.tvPayZhiFuBaoIcon);
            tvPayWeiXinIcon = (CustomTextView) itemView.findViewById(R.id.tvPayWeiXinIcon);
            ivSelect = (ImageView) itemView.findViewById(R.id.ivSelect);
            tvPayMethod = (TextView) itemView.findViewById(R.id.tvPayMethod);
        }

        public void onBindViewHolder(PaymentMethod paymentMethod) {

            // Type 1 and type 2 each show one icon and hide the other; any other type touches
            // neither, so a recycled view keeps the icon state from its earlier binding.
            if (paymentMethod.getType() == 1) {
                tvPayWeiXinIcon.setVisibility(View.VISIBLE);
                tvPayZhiFuBaoIcon.setVisibility(View.GONE);
            } else if (paymentMethod.getType() == 2) {
                tvPayWeiXinIcon.setVisibility(View.GONE);
                tvPayZhiFuBaoIcon.setVisibility(View.VISIBLE);
            }

            tvPayMethod.setText(paymentMethod.getName());

            // The selection state is drawn as the ImageView's background, not its image source.
            if (paymentMethod.isSelect()) {
                ivSelect.setBackgroundResource(R.drawable.selected);
            } else {
                ivSelect.setBackgroundResource(R.drawable.unselect);
            }

        }

    }

}
