package cn.teltevex.melmetix.ui.consultation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;

/**
 * The header/footer wrapper of the teacher choice grids: like {@link HeaderAndFooterWrapper}, and
 * a row also answers a long press. Both report the row's position in the wrapped adapter (headers
 * not counted).
 */
public class HeaderAndFooterWrapperForHelp extends HeaderAndFooterWrapper<Object> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnItemClickListener listener;

    public HeaderAndFooterWrapperForHelp(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int real = getItemCount() - getHeadersCount() - getFootersCount();
        if (position < getHeadersCount() || position >= getHeadersCount() + real || listener == null) {
            return;
        }
        final int realPosition = position - getHeadersCount();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder, innerPosition(holder, realPosition));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, holder, innerPosition(holder, realPosition));
                return true;
            }
        });
    }

    private int innerPosition(RecyclerView.ViewHolder holder, int bound) {
        int p = holder.getAdapterPosition();
        return p == RecyclerView.NO_POSITION ? bound : p - getHeadersCount();
    }
}
