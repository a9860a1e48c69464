/*
 * Wraps another adapter and shows extra header views before its items and footer views after them,
 * all as one list. Positions run as headers, then wrapped items, then footers; the view-type, bind
 * and count calls map each position into that order and forward wrapped positions to the base
 * adapter shifted by the header count. Each header and footer gets its own view type, which
 * onCreateViewHolder uses to find the stored view. The notifyWrapped methods let callers report
 * changes in the base adapter's own positions.
 */
package com.alvivel.axt.recyclerview;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Alo7RecyclerAdapter<T extends RecyclerView.Adapter>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String LOG_TAG = "Alo7RecyclerAdapter";

  /**
   * Header and footer view types are drawn from this negative range, lower bound inclusive, upper
   * bound exclusive.
   */
  private static final int HEADER_FOOTER_MAX_TYPE = -100000000;
  private static final int HEADER_FOOTER_MIN_TYPE = -200000000;

  private final T mBase;
  private final List<Pair<Integer, View>> mHeaders = new ArrayList<>();
  private final List<Pair<Integer, View>> mFooters = new ArrayList<>();

  public T getWrappedAdapter() {
    return mBase;
  }

  public int generateViewType() {
    // nextInt(100000000) yields 0 to 99999999; adding -200000000 gives -200000000 to -100000001.
    // Each call uses a fresh Random.
    return new Random().nextInt(Math.abs(HEADER_FOOTER_MAX_TYPE)) + HEADER_FOOTER_MIN_TYPE;
  }

  public void addHeader(View header) {
    if (header == null) {
      throw new IllegalArgumentException("You can't have a null header!");
    }

    mHeaders.add(new Pair<>(generateViewType(), header));
    // The new header is the last one, so it sits at the header count minus one; with 3 headers
    // after the add, position 2.
    notifyItemInserted(mHeaders.size() - 1);
  }

  public void addFooter(View footer) {
    if (footer == null) {
      throw new IllegalArgumentException("You can't have a null footer!");
    }

    mFooters.add(new Pair<>(generateViewType(), footer));
    // The new footer is the last row overall: with 2 headers, 5 wrapped items and 1 footer after
    // the add, position 7.
    notifyItemInserted(mHeaders.size() + mBase.getItemCount() + mFooters.size() - 1);
  }

  public int getHeaderCount() {
    return mHeaders.size();
  }

  public int getFooterCount() {
    return mFooters.size();
  }

  public View getHeader(int i) {
    return i < mHeaders.size() ? mHeaders.get(i).second : null;
  }

  public View getFooter(int i) {
    return i < mFooters.size() ? mFooters.get(i).second : null;
  }

  public boolean isHeader(int position) {
    return position >= 0 && position < mHeaders.size();
  }

  public boolean isFooter(int position) {
    return position >= mHeaders.size() + mBase.getItemCount() && position < getItemCount();
  }

  private Pair<Integer, View> getHeaderPair(int viewType) {
    for (Pair<Integer, View> pair : mHeaders) {
      // pair.first is an Integer; comparing it to the int parameter unboxes it, so the values are
      // compared numerically.
      if (pair.first == viewType) {
        return pair;
      }
    }
    return null;
  }

  private Pair<Integer, View> getFooterPair(int viewType) {
    for (Pair<Integer, View> pair : mFooters) {
      if (pair.first == viewType) {
        return pair;
      }
    }
    return null;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Header types are checked first, then footer types; any other type belongs to the wrapped
    // adapter.
    Pair<Integer, View> headerPair = getHeaderPair(viewType);
    { // Header View
      if (headerPair != null) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // stored view.
        return new RecyclerView.ViewHolder(headerPair.second) {
        };
      }
    }

    Pair<Integer, View> footerPair = getFooterPair(viewType);
    { // Footer View
      if (footerPair != null) {
        return new RecyclerView.ViewHolder(footerPair.second) {
        };
      }
    }

    return mBase.onCreateViewHolder(viewGroup, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    // Only wrapped positions are bound, with the header count subtracted; header and footer views
    // are shown as stored and get no binding here.
    if (i >= mHeaders.size() && i < mHeaders.size() + mBase.getItemCount()) {
      mBase.onBindViewHolder(viewHolder, i - mHeaders.size());
    }
  }

  @Override
  public int getItemCount() {
    return mHeaders.size() + mBase.getItemCount() + mFooters.size();
  }

  @Override
  public int getItemViewType(int position) {
    // With 2 headers, 5 wrapped items and 1 footer: position 1 returns header 1's type, position 4
    // returns the wrapped type of item 2, position 7 returns footer 0's type.
    if (position < mHeaders.size()) {
      return mHeaders.get(position).first;
    }

    if (position < mHeaders.size() + mBase.getItemCount()) {
      return mBase.getItemViewType(position - mHeaders.size());
    }

    return mFooters.get(position - mHeaders.size() - mBase.getItemCount()).first;
  }

  public void removeHeader(View header) {
    if (getHeaderCount() > 0) {
      // Views are matched by identity, and only the first match is removed.
      for (int i = 0; i < getHeaderCount(); i++) {
        if (header == getHeader(i)) {
          mHeaders.remove(i);
          notifyItemRemoved(i);
          break;
        }
      }
    }
  }

  public void removeHeader(int position) {
    if (getHeaderCount() > position) {
      mHeaders.remove(position);
      notifyItemRemoved(position);
    }
  }

  public void removeFooter(View footer) {
    if (getFooterCount() > 0) {
      for (int i = 0; i < getFooterCount(); i++) {
        if (footer == getFooter(i)) {
          mFooters.remove(i);
          // Footer i sits after all headers and wrapped items, so its adapter position is their
          // sum plus i.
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

  public int getHeaderPosition(View headerView) {
    if (getHeaderCount() > 0) {
      for (int i = 0; i < getHeaderCount(); i++) {
        if (headerView == getHeader(i)) {
          return i;
        }
      }
    }
    // -1 means the view is not a header; swapHeader relies on this.
    return -1;
  }

  public int getFooterPosition(View footerView) {
    if (getFooterCount() > 0) {
      for (int i = 0; i < getFooterCount(); i++) {
        if (footerView == getFooter(i)) {
          return i;
        }
      }
    }
    return -1;
  }

  public Alo7RecyclerAdapter(T base) {
    mBase = base;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
    // The span lookup is installed only if a GridLayoutManager is already set when the adapter is
    // attached, and it replaces any lookup that manager had.
    if (lm instanceof GridLayoutManager) {
      final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
      gridLayoutManager.setSpanSizeLookup(
          new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
              // Header and footer rows take the full grid width; every other row takes one span.
              return isHeader(position) || isFooter(position) ? gridLayoutManager.getSpanCount() : 1;
            }
          });
    }
  }

  public void addHeader(int position, View header) {
    if (header == null) {
      throw new IllegalArgumentException("You can't have a null header!");
    } else if (position < 0 || position > mHeaders.size()) {
      throw new IllegalArgumentException("Invalid position!");
    } else {
      mHeaders.add(position, new Pair<>(generateViewType(), header));
      notifyItemInserted(position);
    }
  }

  public void addFooter(int position, View footer) {
    if (footer == null) {
      throw new IllegalArgumentException("You can't have a null header!");
    } else if (position < 0 || position > mFooters.size()) {
      throw new IllegalArgumentException("Invalid position!");
    } else {
      mFooters.add(position, new Pair<>(generateViewType(), footer));
      notifyItemInserted(mHeaders.size() + mBase.getItemCount() + position);
    }
  }

  public void swapHeader(View oldView, View newView) {
    final int position = getHeaderPosition(oldView);
    if (position < 0) {
      throw new IllegalArgumentException("Parameter oldHeader is not one of the headers!");
    } else {
      // Removing and re-adding at the same index keeps the header's place; addHeader gives the new
      // view a fresh view type.
      removeHeader(position);
      addHeader(position, newView);
    }
  }

  public void swapFooter(View oldView, View newView) {
    final int position = getFooterPosition(oldView);
    if (position < 0) {
      throw new IllegalArgumentException("Parameter oldHeader is not one of the footers!");
    } else {
      removeFooter(position);
      addFooter(position, newView);
    }
  }

  public final void notifyWrappedDataSetChanged() {
    notifyDataSetChanged();
  }

  public final void notifyWrappedItemChanged(int position) {
    // Shifts a wrapped position past the headers: with 2 headers, wrapped item 3 is adapter
    // position 5. The other notifyWrapped methods apply the same shift to start positions, leaving
    // counts unchanged.
    notifyItemChanged(position + getHeaderCount());
  }

  public final void notifyWrappedItemChanged(int position, Object payload) {
    notifyItemChanged(position + getHeaderCount(), payload);
  }

  public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount) {
    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
  }

  public final void notifyWrappedItemRangeChanged(int positionStart, int itemCount, Object payload) {
    notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount, payload);
  }

  public final void notifyWrappedItemInserted(int position) {
    notifyItemInserted(position + getHeaderCount());
  }

  public final void notifyWrappedItemRangeInserted(int positionStart, int itemCount) {
    notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
  }

  public final void notifyWrappedItemMoved(int fromPosition, int toPosition) {
    notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount());
  }

  public final void notifyWrappedItemRemoved(int position) {
    notifyItemRemoved(position + getHeaderCount());
  }

  public final void notifyWrappedItemRangeRemoved(int positionStart, int itemCount) {
    notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
  }
}
