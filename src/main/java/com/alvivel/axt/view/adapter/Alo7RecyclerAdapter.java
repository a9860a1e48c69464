/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them, so adapter positions run headers first (0 to H-1), then the wrapped items (H to
 * H+B-1), then footers. Each header or footer is stored with a randomly generated negative view
 * type. onCreateViewHolder recognises that type and wraps the stored View in a bare holder, and
 * passes every other type to the wrapped adapter. Binding, view types and the notifyWrapped
 * methods convert between the wrapped adapter's positions and the outer ones by adding or
 * subtracting the header count. On a GridLayoutManager, headers and footers are made to span a
 * full row.
 */
package com.alvivel.axt.view.adapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 因为支持header & footer 导致 index 变得问题 叙述 本地维护一个 header & footer 的对应 pair list
 */
public class Alo7RecyclerAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bounds for header and footer view types: generateViewType yields values from -200000000 up
     * to -100000001.
     */
    private static final int HEADER_FOOTER_MAX_TYPE = -100000000;
    private static final int HEADER_FOOTER_MIN_TYPE = -200000000;

    /**
     * Each pair holds a generated view type (first) and the header view (second); list order is
     * display order, so a header's list index is also its adapter position.
     */
    private final List<Pair<Integer, View>> mHeaders = new ArrayList<Pair<Integer, View>>(); // 本地维护的header list
    /**
     * Same pairing for footers; footer i sits at adapter position header count + wrapped item
     * count + i.
     */
    private final List<Pair<Integer, View>> mFooters = new ArrayList<Pair<Integer, View>>(); // 本地维护的footer list

    /**
     * Its positions are shifted by the header count everywhere this class talks to it.
     */
    private final T mBase; // 给我穿马甲的base adapter

    public Alo7RecyclerAdapter(T adapter) {
        mBase = adapter;
    }

    /**
     * Returns the wrapped Adapter.
     *
     * @return The wrapped Adapter instance.
     */
    public T getWrappedAdapter() {
        return mBase;
    }

    public int generateViewType() {
        // nextInt(100000000) gives 0..99999999, and adding -200000000 maps that to
        // -200000000..-100000001; for example, 5 becomes -199999995.
        return new Random().nextInt(Math.abs(HEADER_FOOTER_MAX_TYPE)) + HEADER_FOOTER_MIN_TYPE;
    }

    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }

        mHeaders.add(new Pair<Integer, View>(generateViewType(), view));
        // After the append, the new header is the last one, at index size-1, which is also its
        // adapter position.
        notifyItemInserted(mHeaders.size() - 1);
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        }

        mFooters.add(new Pair<Integer, View>(generateViewType(), view));
        // The new last position is H + B + F - 1; for example, with 2 headers, 5 wrapped items and
        // now 1 footer, that is 7.
        notifyItemInserted(mHeaders.size() + mBase.getItemCount() + mFooters.size() - 1);
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getFooterCount() {
        return mFooters.size();
    }

    public View getHeader(int index) {
        // An index past the end gives null instead of throwing.
        return (index < mHeaders.size()) ? mHeaders.get(index).second : null;
    }

    public View getFooter(int index) {
        return (index < mFooters.size()) ? mFooters.get(index).second : null;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < mHeaders.size();
    }

    public boolean isFooter(int position) {
        // Footers occupy the range after all headers and wrapped items, up to the total count.
        return position >= (mHeaders.size() + mBase.getItemCount()) && position < getItemCount();
    }

    /**
     * Linear search by view type; a null result means the type is not a header's.
     */
    private Pair<Integer, View> getHeaderPair(int viewType) {
        Pair<Integer, View> v = null;
        for (Pair<Integer, View> tmpHeader : mHeaders) {
            if (tmpHeader.first.intValue() == viewType) {
                v = tmpHeader;
                break;
            }
        }
        return v;
    }

    private Pair<Integer, View> getFooterPair(int viewType) {
        Pair<Integer, View> v = null;
        for (Pair<Integer, View> tmpHeader : mFooters) {
            if (tmpHeader.first.intValue() == viewType) {
                v = tmpHeader;
                break;
            }
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header types are checked first, then footer types, and only types matching neither reach
        // the wrapped adapter. The stored View itself becomes the holder's itemView, so header and
        // footer views are reused directly, not inflated.
        Pair<Integer, View> headerView = getHeaderPair(viewType);
        if (headerView != null) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(headerView.second) {
            };
        }

        Pair<Integer, View> footerView = getFooterPair(viewType);
        if (footerView != null) {
            return new RecyclerView.ViewHolder(footerView.second) {
            };
        }

        return mBase.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only wrapped positions are bound, shifted back by the header count; header and footer
        // views have no data to bind, so nothing happens for them.
        if (position >= mHeaders.size() && position < mHeaders.size() + mBase.getItemCount()) {
            mBase.onBindViewHolder(holder, position - mHeaders.size());
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind through the two-argument overload; otherwise the wrapped
        // adapter gets a partial bind using the same position offset.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position >= mHeaders.size() && position < mHeaders.size() + mBase.getItemCount()) {
                mBase.onBindViewHolder(holder, position - mHeaders.size(), payloads);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mBase.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 headers and 3 wrapped items: position 1 returns header 1's type, 4
        // returns the wrapped type for position 2, and 5 returns footer 0's type.
        if (position < mHeaders.size()) {
            return mHeaders.get(position).first.intValue();
        } else if (position < (mHeaders.size() + mBase.getItemCount())) {
            return mBase.getItemViewType(position - mHeaders.size());
        } else {
            return mFooters.get((position - mHeaders.size() - mBase.getItemCount())).first.intValue();
        }
    }

    public void removeHeader(View view) {
        if (getHeaderCount() > 0) {
            // Views are compared by identity and only the first match is removed.
            for (int i = 0; i < getHeaderCount(); i++) {
                if (view == getHeader(i)) {
                    mHeaders.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    public void removeHeader(int position) {
        // A header's list index equals its adapter position, so the same number is used for the
        // notification.
        if (getHeaderCount() > position) {
            mHeaders.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeFooter(View view) {
        if (getFooterCount() > 0) {
            for (int i = 0; i < getFooterCount(); i++) {
                if (view == getFooter(i)) {
                    mFooters.remove(i);
                    // Converts the footer's list index to an adapter position by adding the
                    // wrapped item count and the header count.
                    notifyItemRemoved(mBase.getItemCount() + mHeaders.size() + i);
                    break;
                }
            }
        }
    }

    public void removeFooter(int position) {
        if (getFooterCount() > position) {
            mFooters.remove(position);
            notifyItemRemoved(mBase.getItemCount() + mHeaders.size() + position);
        }
    }


    public int getHeaderPosition(View view) {
        // Identity comparison; the result is -1 when the view is not a header.
        int pos = -1;
        if (getHeaderCount() > 0) {
            for (int i = 0; i < getHeaderCount(); i++) {
                if (view == getHeader(i)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    public int getFooterPosition(View view) {
        int pos = -1;
        if (getFooterCount() > 0) {
            for (int i = 0; i < getFooterCount(); i++) {
                if (view == getFooter(i)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Only grid layouts are changed. Any span lookup already set on the grid is replaced, so
        // headers and footers take the whole span count while each wrapped item takes one span.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // isHeader and isFooter are evaluated on each lookup, so the spans follow
                    // later additions and removals.
                    return isHeader(position) || isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    // below there's additional method not similar to RecyclerView.Adapter

    public void addHeader(int position, View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        // A position equal to the current size is allowed and means append.
        if (position < 0 || position > mHeaders.size()) {
            throw new IllegalArgumentException("Invalid position!");
        }

        // Headers at and after this index shift down by one, which the single insert notification
        // covers.
        mHeaders.add(position, new Pair<Integer, View>(generateViewType(), view));
        notifyItemInserted(position);
    }

    public void addFooter(int position, View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        }
        if (position < 0 || position > mFooters.size()) {
            throw new IllegalArgumentException("Invalid position!");
        }

        mFooters.add(position, new Pair<Integer, View>(generateViewType(), view));
        // Converts the footer index to the adapter position H + B + position.
        notifyItemInserted(mHeaders.size() + mBase.getItemCount() + position);
    }

    public void swapHeader(View oldHeader, View newHeader) {
        // Removing and re-adding at the same index keeps header order; the new view gets a freshly
        // generated type and causes a remove and an insert notification, not a change.
        int position = getHeaderPosition(oldHeader);
        if (position < 0) {
            throw new IllegalArgumentException("Parameter oldHeader is not one of the headers!");
        }
        removeHeader(position);
        addHeader(position, newHeader);
    }

    public void swapFooter(View oldFooter, View newFooter) {
        int position = getFooterPosition(oldFooter);
        if (position < 0) {
            throw new IllegalArgumentException("Parameter oldHeader is not one of the footers!");
        }
        removeFooter(position);
        addFooter(position, newFooter);
    }

    public final void notifyWrappedDataSetChanged() {
        // Invalidates the whole outer list, headers and footers included.
        super.notifyDataSetChanged();
    }

    public final void notifyWrappedItemChanged(int position) {
        // The notifyWrapped methods take positions in the wrapped adapter's numbering and add the
        // header count; for example, wrapped item 0 with 2 headers becomes position 2. Item counts
        // are passed through unchanged.
        super.notifyItemChanged(position + getHeaderCount());
    }

    public final void notifyWrappedItemChanged(int position, Object payload) {
        super.notifyItemChanged(position + getHeaderCount(), payload);
    }

    public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount) {
        super.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
    }

    public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
    }

    public final void notifyWrappedItemInserted(int position) {
        super.notifyItemInserted(position + getHeaderCount());
    }

    public final void notifyWrappedItemRangeInserted(int positionStart, int itemCount) {
        super.notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
    }

    public final void notifyWrappedItemMoved(int fromPosition, int toPosition) {
        // Both ends of the move are shifted by the same header count.
        super.notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
    }

    public final void notifyWrappedItemRemoved(int position) {
        super.notifyItemRemoved(position + getHeaderCount());
    }

    public final void notifyWrappedItemRangeRemoved(int positionStart, int itemCount) {
        super.notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
    }
}
