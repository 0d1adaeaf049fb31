package cn.teltevex.melmetix.ui.consultation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevex.appsupport.ui.adapter.headfoot.HeaderAndFooterWrapper;

/**
 * The header/footer wrapper of the teacher choice grids: {@link HeaderAndFooterWrapper}, whose
 * row taps reach the listener, and a row also answers a long press. Both report the row's position
 * in the wrapped adapter (headers not counted).
 */
public class HeaderAndFooterWrapperForHelp extends HeaderAndFooterWrapper<Object> {

    public interface OnItemClickListener extends HeaderAndFooterWrapper.OnItemClickListener {
        void onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    private OnItemClickListener listener;

    public HeaderAndFooterWrapperForHelp(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (listener == null || position < getHeadersCount() || position >= getItemCount() - getFootersCount()) {
            return;
        }
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int p = holder.getAdapterPosition();
                listener.onItemLongClick(v, holder, (p == RecyclerView.NO_POSITION ? position : p) - getHeadersCount());
                return true;
            }
        });
    }
}
