/*
 * Binds a list of orders to RecyclerView rows showing product name, creation time, status and a
 * tvPleaseOtherPay marker. Rows arrive through add, which appends them to the adapter's own list
 * and refreshes the whole view. Tapping a row opens OrderDetailActivity for that order's id.
 * Tapping the pay button, which is visible only for pending orders, hands the order to the
 * CallBack supplied by the owner.
 */
package cn.teltevex.melmetix.ui.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.pay.OrderDetailActivity;
import cn.teltevex.appsupport.ui.widget.SuperTextView;
import cn.teltevex.appsupport.util.ClickUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.pay.api.GetOrderList;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Used by the holders to resolve status colors.
     */
    private Context context;

    /**
     * Starts empty and only grows through add; getItemCount reports its size.
     */
    private List<GetOrderList.Data_sub> myOrderList;

    private CallBack callBack;

    /**
     * Implemented by the screen that owns this list. pay receives the row's order when that row's
     * pay button is tapped.
     */
    public interface CallBack {
        void pay(GetOrderList.Data_sub myOrder);
    }

    public MyOrderAdapter(Context context,CallBack callBack) {
        this.context = context;
        myOrderList = new ArrayList<>();
        this.callBack = callBack;
    }

    @Override
    public MyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_my_order_layout, parent, false);
        MyOrderAdapter.ViewHolder viewHolder = new MyOrderAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyOrderAdapter.ViewHolder holder, int position) {
        // myOrder is final so the listeners below capture this row's order. They are set again on
        // every bind because a reused holder may have shown another order before.
        final GetOrderList.Data_sub myOrder = myOrderList.get(position);
        holder.onBindViewHolder(context, myOrder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), OrderDetailActivity.class);
                // The order id travels under the "orderID" key.
                intent.putExtra("orderID",myOrder.get_id());
                v.getContext().startActivity(intent);
            }
        });
        holder.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is reached only when ClickUtil.isFastDoubleClick returns false and
                // a CallBack was supplied. With a null callback the tap does nothing.
                if (!ClickUtil.isFastDoubleClick()) {
                    if (callBack != null){
                        callBack.pay(myOrder);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myOrderList.size();
    }

    /**
     * Returns the live list, not a copy. A caller that changes it has to notify the adapter
     * itself.
     */
    public List<GetOrderList.Data_sub> getMyOrderList(){
        return myOrderList;
    }

    /**
     * Appends rather than replaces. A null or empty list adds nothing, but notifyDataSetChanged
     * still runs, so the view redraws either way.
     */
    public void add(ArrayList<GetOrderList.Data_sub> data) {
        if (data != null && data.size() > 0) {
            myOrderList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvTime;
        TextView tvStatus;
        SuperTextView tvPleaseOtherPay;
        SuperTextView tvPay;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = ((TextView) itemView.findViewById(R.id.tvName));
            tvTime = ((TextView) itemView.findViewById(R.id.tvTime));
            tvStatus = ((TextView) itemView.findViewById(R.id.tvStatus));
            tvPleaseOtherPay = ((SuperTextView) itemView.findViewById(R.id.tvPleaseOtherPay));
            tvPay = ((SuperTextView) itemView.findViewById(R.id.tvPay));
        }

        /**
         * Fills the row from one order. get_sfdf and get_ddzt are used directly, so both must be
         * non-null.
         */
        public void onBindViewHolder(Context context, GetOrderList.Data_sub myOrder) {
            tvName.setText(myOrder.get_cpmc());
            tvTime.setText(myOrder.get_ddscsj());
            // The marker shows only when the flag equals "1". Any other value hides it, which also
            // resets a reused row.
            if (myOrder.get_sfdf().equals("1")) {
                tvPleaseOtherPay.setVisibility(View.VISIBLE);
            } else {
                tvPleaseOtherPay.setVisibility(View.GONE);

            }
            // Each handled status sets the label, its color and the pay button's visibility
            // together, because holders are reused. Example: "01" gives the red label 待付款 and a
            // visible pay button, the only case in which pay can be tapped.
            switch (myOrder.get_ddzt()) {
                case "02":
                    tvStatus.setText("已支付");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_black_1));
                    tvPay.setVisibility(View.GONE);
                    break;
                case "01":
                    tvStatus.setText("待付款");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.red_1));
                    tvPay.setVisibility(View.VISIBLE);
                    break;
                case "00":
                    tvStatus.setText("处理中");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_black_1));
                    tvPay.setVisibility(View.GONE);
                    break;
                case "03":
                    tvStatus.setText("已取消");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.text_black_1));
                    tvPay.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
