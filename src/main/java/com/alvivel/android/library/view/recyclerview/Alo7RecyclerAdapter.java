/*
 * Wraps another RecyclerView adapter and presents one list made of header views, then the wrapped
 * adapter's items, then footer views. Each header or footer is stored as a pair of a generated
 * negative view type and its View. getItemViewType and onCreateViewHolder use that type to tell
 * extra rows from wrapped rows, and onBindViewHolder forwards only the middle range, shifted by
 * the header count. The add and remove methods change the lists and then send the matching
 * notification at the outer position. The notifyWrapped methods let callers report wrapped-adapter
 * changes with the same header offset. When attached to a grid layout, header and footer rows span
 * the whole row.
 */
package com.alvivel.android.library.view.recyclerview;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Alo7RecyclerAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bounds of the range that generateViewType draws header and footer view types from.
     */
    private static final int HEADER_FOOTER_MAX_TYPE = -100000000;
    private static final int HEADER_FOOTER_MIN_TYPE = -200000000;
    private static final String LOG_TAG = "Alo7RecyclerAdapter";
    /**
     * Header rows in display order; each pair holds the view type returned by getItemViewType and
     * matched in onCreateViewHolder, plus the view that is shown.
     */
    private final List<Pair<Integer, View>> mHeaders = new ArrayList();
    private final List<Pair<Integer, View>> mFooters = new ArrayList();
    private final T mBase;

    public Alo7RecyclerAdapter(T base) {
        this.mBase = base;
    }

    public T getWrappedAdapter() {
        return this.mBase;
    }

    public int generateViewType() {
        // nextInt(100000000) yields 0 to 99999999, so the result lies between -200000000 and
        // -100000001 inclusive; each call uses a fresh Random.
        return (new Random()).nextInt(Math.abs(HEADER_FOOTER_MAX_TYPE)) + HEADER_FOOTER_MIN_TYPE;
    }

    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        } else {
            this.mHeaders.add(new Pair(this.generateViewType(), view));
            // The appended header sits at the last header index, which is also its outer position
            // because headers come first.
            this.notifyItemInserted(this.mHeaders.size() - 1);
        }
    }

    public void addFooter(View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null footer!");
        } else {
            this.mFooters.add(new Pair(this.generateViewType(), view));
            // This runs after the add, so mFooters.size() already counts the new footer: with 2
            // headers, 5 wrapped items and now 1 footer, the new row is at 2+5+1-1 = 7.
            this.notifyItemInserted(this.mHeaders.size() + this.mBase.getItemCount() + this.mFooters.size() - 1);
        }
    }

    public int getHeaderCount() {

        return this.mHeaders.size();
    }

    public int getFooterCount() {
        return this.mFooters.size();
    }

    public View getHeader(int headerIndex) {
        // An index at or past the header count returns null instead of throwing.
        return headerIndex < this.mHeaders.size() ? (View)((Pair)this.mHeaders.get(headerIndex)).second : null;
    }

    public View getFooter(int footerIndex) {
        return footerIndex < this.mFooters.size() ? (View)((Pair)this.mFooters.get(footerIndex)).second : null;
    }

    public boolean isHeader(int position) {
        return position >= 0 && position < this.mHeaders.size();
    }

    public boolean isFooter(int position) {
        // Footer rows start right after the last wrapped item: with 2 headers and 5 items,
        // positions 7 up to getItemCount()-1 are footers.
        return this.mHeaders.size() + this.mBase.getItemCount() <= position && position < this.getItemCount();
    }

    /**
     * Linear search for the header whose stored type equals viewType; it returns null when none
     * matches, which lets onCreateViewHolder fall through to footers and then to the wrapped
     * adapter.
     */
    private Pair<Integer, View> getHeaderPair(int viewType) {
        Iterator iterator = this.mHeaders.iterator();

        Pair pair;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            pair = (Pair)iterator.next();
        } while((Integer)pair.first != viewType);

        return pair;
    }

    private Pair<Integer, View> getFooterPair(int viewType) {
        Iterator iterator = this.mFooters.iterator();

        Pair pair;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            pair = (Pair)iterator.next();
        } while((Integer)pair.first != viewType);

        return pair;
    }

    /**
     * Header and footer types get a bare anonymous ViewHolder around their stored view; every
     * other type is created by the wrapped adapter.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Pair pair;
        if ((pair = this.getHeaderPair(viewType)) != null) {
            return new RecyclerView.ViewHolder((View)pair.second) {
            };
        } else if ((pair = this.getFooterPair(viewType)) != null) {
            return new RecyclerView.ViewHolder((View)pair.second) {
            };
        } else {
            return this.mBase.onCreateViewHolder(parent, viewType);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer rows are not bound because their views are supplied whole; wrapped
        // rows are bound at their position minus the header count.
        if (position >= this.mHeaders.size() && position < this.mHeaders.size() + this.mBase.getItemCount()) {
            this.mBase.onBindViewHolder(holder, position - this.mHeaders.size());
        }

    }

    public int getItemCount() {
        return this.mHeaders.size() + this.mBase.getItemCount() + this.mFooters.size();
    }

    /**
     * With 2 headers, 5 items and 1 footer: position 1 gives the second header's type, position 4
     * gives the wrapped type of item 2, and position 7 gives footer 0's type (7-2-5).
     */
    public int getItemViewType(int position) {
        if (position < this.mHeaders.size()) {
            return (Integer)((Pair)this.mHeaders.get(position)).first;
        } else {
            return position < this.mHeaders.size() + this.mBase.getItemCount() ? this.mBase.getItemViewType(position - this.mHeaders.size()) : (Integer)((Pair)this.mFooters.get(position - this.mHeaders.size() - this.mBase.getItemCount())).first;
        }
    }

    public void removeHeader(View view) {
        if (this.getHeaderCount() > 0) {
            // Views are matched by identity (==); only the first match is removed, and its index
            // is also its outer position.
            for(int i = 0; i < this.getHeaderCount(); ++i) {
                if (view == this.getHeader(i)) {
                    this.mHeaders.remove(i);
                    this.notifyItemRemoved(i);
                    break;
                }
            }
        }

    }

    public void removeHeader(int position) {
        // Positions at or past the header count are ignored without notification.
        if (this.getHeaderCount() > position) {
            this.mHeaders.remove(position);
            this.notifyItemRemoved(position);
        }

    }

    public void removeFooter(View view) {
        if (this.getFooterCount() > 0) {
            for(int i = 0; i < this.getFooterCount(); ++i) {
                if (view == this.getFooter(i)) {
                    this.mFooters.remove(i);
                    // Footer i sits after all headers and wrapped items, so its outer position is
                    // itemCount + headers + i.
                    this.notifyItemRemoved(this.mBase.getItemCount() + this.mHeaders.size() + i);
                    break;
                }
            }
        }

    }

    public void removeFooter(int position) {
        if (this.getFooterCount() > position) {
            this.mFooters.remove(position);
            this.notifyItemRemoved(this.mBase.getItemCount() + this.mHeaders.size() + position);
        }

    }

    /**
     * Returns the index among headers by identity, or -1 when the view is not a header.
     */
    public int getHeaderPosition(View view) {
        if (this.getHeaderCount() > 0) {
            for(int i = 0; i < this.getHeaderCount(); ++i) {
                if (view == this.getHeader(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getFooterPosition(View view) {
        if (this.getFooterCount() > 0) {
            for(int i = 0; i < this.getFooterCount(); ++i) {
                if (view == this.getFooter(i)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup; other layout managers are left unchanged.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                public int getSpanSize(int position) {
                    // Wrapped rows take one span, while headers and footers take the full span
                    // count so they fill a whole row.
                    return !Alo7RecyclerAdapter.this.isHeader(position) && !Alo7RecyclerAdapter.this.isFooter(position) ? 1 : gridLayoutManager.getSpanCount();
                }
            });
        }

    }

    public void addHeader(int position, View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        } else if (position >= 0 && position <= this.mHeaders.size()) {
            this.mHeaders.add(position, new Pair(this.generateViewType(), view));
            this.notifyItemInserted(position);
        } else {
            throw new IllegalArgumentException("Invalid position!");
        }
    }

    public void addFooter(int position, View view) {
        if (view == null) {
            throw new IllegalArgumentException("You can't have a null header!");
        } else if (position >= 0 && position <= this.mFooters.size()) {
            this.mFooters.add(position, new Pair(this.generateViewType(), view));
            // The footer index is turned into an outer position by adding all headers and wrapped
            // items.
            this.notifyItemInserted(this.mHeaders.size() + this.mBase.getItemCount() + position);
        } else {
            throw new IllegalArgumentException("Invalid position!");
        }
    }

    public void swapHeader(View oldHeader, View newHeader) {
        int position = this.getHeaderPosition(oldHeader);
        if (position < 0) {
            throw new IllegalArgumentException("Parameter oldHeader is not one of the headers!");
        } else {
            // The replacement gets a freshly generated view type and is reported as a removal
            // followed by an insertion at the same index.
            this.removeHeader(position);
            this.addHeader(position, newHeader);
        }
    }

    public void swapFooter(View oldFooter, View newFooter) {
        int position = this.getFooterPosition(oldFooter);
        if (position < 0) {
            throw new IllegalArgumentException("Parameter oldHeader is not one of the footers!");
        } else {
            this.removeFooter(position);
            this.addFooter(position, newFooter);
        }
    }

    public final void notifyWrappedDataSetChanged() {
        // A full refresh needs no offset, so it passes straight through.
        super.notifyDataSetChanged();
    }

    public final void notifyWrappedItemChanged(int position) {
        // Wrapped positions are shifted past the headers: with 2 headers, wrapped item 3 is outer
        // position 5.
        super.notifyItemChanged(position + this.getHeaderCount());
    }

    public final void notifyWrappedItemChanged(int position, Object payload) {
        super.notifyItemChanged(position + this.getHeaderCount(), payload);
    }

    public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount) {
        // Only the start is shifted; the item count stays as given.
        super.notifyItemRangeChanged(positionStart + this.getHeaderCount(), itemCount);
    }

    public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.notifyItemRangeChanged(positionStart + this.getHeaderCount(), itemCount, payload);
    }

    public final void notifyWrappedItemInserted(int position) {
        super.notifyItemInserted(position + this.getHeaderCount());
    }

    public final void notifyWrappedItemRangeInserted(int positionStart, int itemCount) {
        super.notifyItemRangeInserted(positionStart + this.getHeaderCount(), itemCount);
    }

    public final void notifyWrappedItemMoved(int fromPosition, int toPosition) {
        // Both ends are shifted by the same header count, so the move distance is unchanged.
        super.notifyItemMoved(fromPosition + this.getHeaderCount(), toPosition + this.getHeaderCount());
    }

    public final void notifyWrappedItemRemoved(int position) {
        super.notifyItemRemoved(position + this.getHeaderCount());
    }

    public final void notifyWrappedItemRangeRemoved(int positionStart, int itemCount) {
        // The start moves past the headers, and the count of removed rows is kept.
        super.notifyItemRangeRemoved(positionStart + this.getHeaderCount(), itemCount);
    }
}
