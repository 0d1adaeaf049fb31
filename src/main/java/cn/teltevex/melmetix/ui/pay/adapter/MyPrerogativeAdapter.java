/*
 * Binds the user's privileges to RecyclerView rows showing name, category and, when present, an
 * expiry time with a renew button. add appends items to the adapter's list and refreshes it.
 * Tapping a row opens the feature named by the item's gncode through an implicit intent action.
 * Tapping renew opens SubscribeActivity for that same feature code. The adapter takes no callback,
 * so all navigation starts here with the stored context.
 */
package cn.teltevex.melmetix.ui.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.pay.SubscribeActivity;
import cn.teltevex.appsupport.ui.widget.SuperTextView;
import cn.teltevex.appsupport.util.TyMbManager;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.pay.api.GetPrerogativeList;

public class MyPrerogativeAdapter extends RecyclerView.Adapter<MyPrerogativeAdapter.ViewHolder> {

    private Context context;

    /**
     * Starts empty and grows only through add; its size is the row count.
     */
    private List<GetPrerogativeList.Data_sub> myPrerogativeList;

    public MyPrerogativeAdapter(Context context) {
        this.context = context;
        myPrerogativeList = new ArrayList<>();
    }

    @Override
    public MyPrerogativeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_my_prerogative_layout, parent, false);
        MyPrerogativeAdapter.ViewHolder viewHolder = new MyPrerogativeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyPrerogativeAdapter.ViewHolder holder, int position) {
        // Declared final so both click listeners capture this row's item. They are set on every
        // bind because holders are reused.
        final GetPrerogativeList.Data_sub myPrerogative = myPrerogativeList.get(position);
        holder.onBindViewHolder(context, myPrerogative);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item makes the row tap do nothing.
                if (myPrerogative != null) {
                    Intent intent = new Intent();
                    // Only the codes "qfjc" and "zmkj" set an action. For "qfjc", dpdxid is sent
                    // as singleProductId only when tqfl is "1"; "zmkj" always sends zmkjType "0".
                    // Putting the literal first keeps a null gncode from throwing.
                    if ("qfjc".equals(myPrerogative.get_gncode())) {
                        intent.setAction("cn.teltevex.melmetix.thousandthtest.STUDENT_THOUSANDTH_TEST_ACTION");
                        if ("1".equals(myPrerogative.get_tqfl())) {
                            intent.putExtra("singleProductId", myPrerogative.get_dpdxid());
                        }
                    } else if ("zmkj".equals(myPrerogative.get_gncode())) {
                        intent.setAction("cn.teltevex.melmetix.weekend.STUDENT_WEEKEND_LEANING_ACTION");
                        intent.putExtra("zmkjType", "0");
                    }
                    context.startActivity(intent);
                }
            }
        });
        holder.tvRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Renew opens SubscribeActivity with the row's feature code under "gnCode".
                Intent intent = new Intent(context, SubscribeActivity.class);
                intent.putExtra("gnCode", myPrerogative.get_gncode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myPrerogativeList.size();
    }

    /**
     * Appends the given items. A null or empty list adds nothing but still refreshes the view.
     */
    public void add(List<GetPrerogativeList.Data_sub> dataSubList) {
        if (dataSubList != null && dataSubList.size() > 0) {
            myPrerogativeList.addAll(dataSubList);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPrerogativeName;
        TextView tvPrerogativeType;
        View line;
        RelativeLayout rlExpiryTimeLayout;
        TextView tvExpiryTime;
        TextView tvExpiry;
        SuperTextView tvRenew;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrerogativeName = ((TextView) itemView.findViewById(R.id.tvPrerogativeName));
            tvPrerogativeType = ((TextView) itemView.findViewById(R.id.tvPrerogativeType));
            line = itemView.findViewById(R.id.line);
            rlExpiryTimeLayout = ((RelativeLayout) itemView.findViewById(R.id.rlExpiryTimeLayout));
            tvExpiryTime = ((TextView) itemView.findViewById(R.id.tvExpiryTime));
            tvExpiry = ((TextView) itemView.findViewById(R.id.tvExpiry));
            tvRenew = ((SuperTextView) itemView.findViewById(R.id.tvRenew));
        }

        /**
         * Fills one row. Each branch sets text and visibility in both directions, so a reused
         * holder does not keep the previous item's state.
         */
        public void onBindViewHolder(Context context, GetPrerogativeList.Data_sub myPrerogative) {
            tvPrerogativeName.setText(myPrerogative.get_cpmc());
            // tqfl is turned into a label by TyMbManager only when non-empty; otherwise the label
            // is cleared.
            if (!TextUtils.isEmpty(myPrerogative.get_tqfl())) {
                tvPrerogativeType.setText(TyMbManager.getTextTeQuanFenLeiType(myPrerogative.get_tqfl()));
            } else {
                tvPrerogativeType.setText("");
            }
            // With no expiry time, the separator and the whole expiry row are hidden and tvRenew's
            // visibility is left untouched. sfdq and sfxf are read only when a time exists, and
            // then both must be non-null.
            if (TextUtils.isEmpty(myPrerogative.get_dqsj())) {
                line.setVisibility(View.GONE);
                rlExpiryTimeLayout.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
                rlExpiryTimeLayout.setVisibility(View.VISIBLE);
                tvExpiryTime.setText(myPrerogative.get_dqsj());
                // sfdq "1" shows 已到期 and colors both texts red_bit. Any other value shows 到期
                // beside the date in dark gray.
                if (myPrerogative.get_sfdq().equals("1")) {
                    tvExpiry.setTextColor(context.getResources().getColor(R.color.red_bit));
                    tvExpiryTime.setTextColor(context.getResources().getColor(R.color.red_bit));
                    tvExpiry.setText("已到期");
                } else {
                    tvExpiry.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                    tvExpiryTime.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                    tvExpiry.setText("到期");
                }
                // The renew button appears only when sfxf equals "1".
                if (myPrerogative.get_sfxf().equals("1")) {
                    tvRenew.setVisibility(View.VISIBLE);
                } else {
                    tvRenew.setVisibility(View.GONE);
                }
            }
        }
    }
}
