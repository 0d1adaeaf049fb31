/*
 * Merges fixed header views, the rows of an inner RecyclerView adapter and fixed footer views into
 * one position space. Outer positions map to inner ones by subtracting the header count. View
 * types of BASE_ITEM_TYPE_HEADER or BASE_ITEM_TYPE_FOOTER plus an index mark the fixed views, and
 * all other types are delegated to the inner adapter. An observer registered in the constructor
 * forwards the inner adapter's change notices shifted by the header count.
 * onAttachedToRecyclerView makes fixed views span a grid's full width.
 */
package cn.teltevex.appsupport.ui.adapter.headfoot;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter with header views before its rows and footer views after them. A
 * tap on a row of the wrapped adapter reaches the OnItemClickListener with the row's position in
 * the wrapped adapter. In a grid, headers and footers take the whole width.
 */
public class HeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Each header or footer gets its own view type, the base plus its index, so RecyclerView never
     * puts one fixed view into another's slot.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footViews = new ArrayList<>();
    private final RecyclerView.Adapter innerAdapter;
    private OnItemClickListener onItemClickListener;

    public HeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Inner positions are shifted by the current header count before being reported. For
        // example, with 2 headers an insert at inner position 3 is reported at 5. Moves fall back
        // to a full refresh.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A new header shifts every later position, so the whole set is refreshed rather than a single
     * insert.
     */
    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        footViews.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return headerViews.size();
    }

    public int getFootersCount() {
        return footViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private int getRealItemCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isHeader(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooter(int position) {
        // With 2 headers, 5 rows and 1 footer, positions 0-1 are headers, 2-6 are inner rows 0-4,
        // and 7 is the footer.
        return position >= getHeadersCount() + getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // In that example, position 7 gives 200000 + 7 - 2 - 5 = 200000, the first footer, and
            // header position 1 gives 100001.
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are checked first because every footer type is also at least
        // BASE_ITEM_TYPE_HEADER. The index bound sends any other type on to the inner adapter.
        if (viewType >= BASE_ITEM_TYPE_FOOTER && viewType - BASE_ITEM_TYPE_FOOTER < footViews.size()) {
            return new FixedHolder(detach(footViews.get(viewType - BASE_ITEM_TYPE_FOOTER)));
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER && viewType - BASE_ITEM_TYPE_HEADER < headerViews.size()) {
            return new FixedHolder(detach(headerViews.get(viewType - BASE_ITEM_TYPE_HEADER)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A View can have only one parent, and adding one that still has a parent throws. So a fixed
     * view is taken out of its old parent before a new holder wraps it.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header and footer views are handed over already built, so there is nothing to bind.
        if (isHeader(position) || isFooter(position)) {
            return;
        }
        final int realPosition = position - getHeadersCount();
        innerAdapter.onBindViewHolder(holder, realPosition);
        // The listener is installed only if one is set at bind time. Rows bound before
        // setOnItemClickListener get none until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    // The position is read at tap time, so inserts or removals since binding are
                    // respected. When the holder has no adapter position, the inner position from
                    // binding is used.
                    int inner = adapterPosition == RecyclerView.NO_POSITION ? realPosition : adapterPosition - getHeadersCount();
                    onItemClickListener.onItemClick(v, holder, inner);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The attach is forwarded so the inner adapter's own setup still runs.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            // Replaces the grid's span lookup. Headers and footers take every column. Rows ask the
            // previous lookup with their inner position, or take one column if there was none. The
            // layout manager is read only here, so it must be set on the RecyclerView before this
            // adapter is attached.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position - getHeadersCount());
                }
            });
        }
    }

    private static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
