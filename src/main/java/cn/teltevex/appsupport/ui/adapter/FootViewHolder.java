/*
 * Footer row for a paged list that shows one of three load-more states passed in as an int: a
 * pull-up prompt, a loading message, or nothing at all.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

/**
 * 加载更多
 */
public class FootViewHolder extends RecyclerView.ViewHolder {

    public static final int STATUS_NORMAL = 1;//加载更多
    public static final int STATUS_LOADING = 2;//正在加载
    public static final int STATUS_NO_MORE = 3;//到顶不加载

    public LinearLayout llLoadMoreLayout;
    public TextView tvLoad;

    public FootViewHolder(View itemView) {
        super(itemView);

        llLoadMoreLayout = (LinearLayout) itemView.findViewById(R.id.llLoadMoreLayout);
        tvLoad = (TextView) itemView.findViewById(R.id.tvLoad);
    }

    /**
     * Values other than the three STATUS constants match no case, so the footer keeps whatever
     * visibility and text it last had.
     */
    public void onBindViewHolder(int mLoadMoreStatus) {
        switch (mLoadMoreStatus) {
            case STATUS_NORMAL:
                llLoadMoreLayout.setVisibility(View.VISIBLE);
                tvLoad.setText(R.string.pull_up_to_load_more);
                break;
            case STATUS_LOADING:
                llLoadMoreLayout.setVisibility(View.VISIBLE);
                tvLoad.setText(R.string.loading);
                break;
            // GONE rather than INVISIBLE, so the footer takes no space; tvLoad's text is left
            // untouched.
            case STATUS_NO_MORE:
                llLoadMoreLayout.setVisibility(View.GONE);
                break;
        }

    }

}
