/*
 * Single-layout RecyclerView adapter that can show one extra row, either a header at position 0 or
 * a footer at the end, inflated from a second layout. mShowType picks which extra row, if any, is
 * shown. getItemCount, getItemViewType, getItem and the notify positions all shift by that row, so
 * data index i sits at adapter position i+1 while a header shows. Data rows are bound through the
 * BindViewHolder callback, and extra rows through the overridable bindHeader and bindFooter hooks.
 * On a GridLayoutManager the extra row spans every column.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * These are the values getItemViewType returns; HEAD_TYPE and FOOTER_TYPE also serve as
     * mShowType values, and NONE_TYPE is only ever an mShowType value, never a row type.
     */
    private static final int DATA_TYPE = 0x00000001;
    private static final int FOOTER_TYPE = 0x00000002;
    private static final int HEAD_TYPE = 0x00000003;
    private static final int NONE_TYPE = 0;
    private int mLayoutId;
    private BindViewHolder<T> mBind;
    private List<T> mContent = new ArrayList<>();
    private int mAdditionLayoutId;// 附加的layout的id(footer、header）。
    /**
     * Holds NONE_TYPE, HEAD_TYPE or FOOTER_TYPE, so at most one extra row shows at a time.
     */
    private int mShowType;

    public CommonAdapter(int layoutId, BindViewHolder<T> bind) {
        mLayoutId = layoutId;
        mBind = bind;
        mShowType = NONE_TYPE;
        // -1 marks that no extra layout was given, which makes setShowHeader and setShowFooter do
        // nothing.
        mAdditionLayoutId = -1;
    }


    public CommonAdapter(int layoutId, int additionId, BindViewHolder<T> bind) {
        this(layoutId, bind);
        this.mAdditionLayoutId = additionId;
        this.mShowType = NONE_TYPE;
    }


    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createView(parent, viewType);
        return new CommonViewHolder(view);
    }

    public List<T> getContent() {
        return mContent;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // Data rows receive their item through getItem, which removes the header shift; header and
        // footer rows receive a null item.
        if (getItemViewType(position) == DATA_TYPE) {
            mBind.onBind(holder, position, getItem(position));
        }
        if (getItemViewType(position) == HEAD_TYPE) {
            bindHeader(holder, position, null);
        }
        if (getItemViewType(position) == FOOTER_TYPE) {
            bindFooter(holder, position, null);
        }
    }

    @Override
    public int getItemCount() {
        // Counts one row per item, plus one for a shown header or footer: 3 items with a footer
        // gives 4.
        int res = mContent.size();
        if (mShowType != NONE_TYPE) {
            res++;
        }

        return res;
    }

    /**
     * 清空数据
     */
    public void clear() {
        mContent.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is found through the total count, so with 3 items and a footer, position 3 is
        // the footer and positions 0 to 2 are data.
        if (mShowType == FOOTER_TYPE && position + 1 == getItemCount()) {
            return FOOTER_TYPE;
        } else if (mShowType == HEAD_TYPE && position == 0) {
            return HEAD_TYPE;
        } else {
            return DATA_TYPE;
        }
    }

    protected View createView(ViewGroup parent, int viewType) {
        // Every non-data type inflates the same extra layout, so header and footer share one
        // layout id.
        int layoutId = (viewType == DATA_TYPE) ? mLayoutId : mAdditionLayoutId;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    protected void bindHeader(CommonViewHolder holder, int position, T itemBean) {

    }

    protected void bindFooter(CommonViewHolder holder, int position, T itemBean) {

    }

    public void setShowHeader(boolean show) {
        setShowType(show ? HEAD_TYPE : NONE_TYPE);
    }

    public void setShowFooter(boolean show) {
        setShowType(show ? FOOTER_TYPE : NONE_TYPE);
    }

    private void setShowType(int showFooterValue) {
        // Asking for the current state again, or for an extra row when no extra layout exists,
        // changes nothing and sends no notice.
        if (mShowType == showFooterValue || mAdditionLayoutId == -1) {
            return;
        }
        int oldShowType = mShowType;
        mShowType = showFooterValue;
        if (showFooterValue == FOOTER_TYPE && oldShowType == NONE_TYPE) {
            // mShowType is already updated, so the count includes the new footer: with 3 items the
            // count is 4 and the footer is inserted at 3.
            notifyItemInserted(getItemCount() - 1);
        } else if (showFooterValue == HEAD_TYPE && oldShowType == NONE_TYPE) {
            notifyItemInserted(0);
        } else if (showFooterValue == NONE_TYPE && oldShowType == FOOTER_TYPE) {
            // The count already leaves out the footer: with 3 items it is 3, which is exactly the
            // position the footer held.
            notifyItemRemoved(getItemCount());
        } else if (showFooterValue == NONE_TYPE && oldShowType == HEAD_TYPE) {
            notifyItemRemoved(0);
        } else {
            // Switching directly between header and footer moves a row at both ends, so the whole
            // list is refreshed.
            notifyDataSetChanged();
        }
    }

    /**
     * 添加数据,如有数据，则会移除，然后加载所有
     */
    public void addItems(List<T> array) {
        // A null or empty list is ignored, so this never empties the adapter; clear does that.
        if (array == null || array.isEmpty()) {
            return;
        }
        mContent.clear();
        mContent.addAll(array);
        notifyDataSetChanged();
    }

    public void setItem(int position, T item) {
        // Positions at or past the item count, and null items, are ignored.
        if (item == null || mContent.size() <= position) {
            return;
        }
        mContent.set(position, item);
        // position is a data index; adding one for a shown header turns it into the adapter
        // position for the notice.
        notifyItemChanged(mShowType == HEAD_TYPE ? position + 1 : position);
    }

    /**
     * 删除数据
     *
     * @param position 索引
     */
    public void removeItem(int position) {
        if (mContent.size() > position) {
            mContent.remove(position);
            // Uses the same header shift as setItem.
            notifyItemRemoved(mShowType == HEAD_TYPE ? position + 1 : position);
        }
    }

    public T getItem(int position) {
        if (mContent == null) {
            return null;
        }
        // Turns an adapter position into a data index; any result out of range, such as the header
        // row (-1) or the footer row (size), returns null.
        if (mShowType == HEAD_TYPE) {
            position--;
        }
        return (position >= 0 && position < mContent.size()) ? mContent.get(position) : null;
    }

    /**
     * 添加数据
     */
    public void appendItems(List<T> content) {
        if (content == null || content.isEmpty()) {
            return;
        }
        // The content size before adding, shifted past any header, is where the inserted range
        // starts in the notice.
        int orgSize = mContent.size();
        mContent.addAll(content);
        notifyItemRangeInserted(mShowType == HEAD_TYPE ? orgSize + 1 : orgSize, content.size());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Replaces any span lookup already on the grid, so header and footer rows fill every
            // column while data rows take one.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = CommonAdapter.this.getItemViewType(position);
                    return (type == FOOTER_TYPE || type == HEAD_TYPE) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 对应的binding，实现该接口，进行数据绑定
     *
     * @param <TT>
     */
    public interface BindViewHolder<TT> {
        void onBind(CommonViewHolder bind, int position, TT itemBean);
    }
}
