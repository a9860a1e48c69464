/*
 * A tab-style button that shows the selected name of a DropBean list and opens a drop-down list of
 * all items below itself. setData must run first: it marks item 0 selected and builds the list
 * view and the PopWinDowUtil popup, and until then clicks do nothing. The checked state is the
 * open state: a click toggles it, setChecked shows or hides the popup and swaps the arrow icon,
 * and a popup dismissal comes back through onDismiss to clear it. Choosing a different row moves
 * the selected flag, updates the tab text, closes the popup and reports the index to the listener.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.R;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.util.MaxHeightListView;

import java.util.List;

public class DropDownButton extends RelativeLayout
        implements Checkable, View.OnClickListener,
        PopWinDowUtil.OnDismissListener, AdapterView.OnItemClickListener {
    /**
     * Mirrors whether the popup should be open, and it is updated even while disabled.
     */
    private boolean isChecked;
    private boolean disabled;
    /**
     * Read from the one_item_not_unfold attribute; when true, a list of one item does not open on
     * click.
     */
    private boolean isUnfold;
    private List<DropBean> menuList;
    private TextView tabText;
    private PopWinDowUtil popWinDownUtil;
    private DropDownAdapter menuListAdapter;
    private Context mContext;
    /**
     * Index of the item whose selected flag is true, kept in step with the DropBean flags.
     */
    private int selectPosition;
    private OnDropItemSelectListener onDropItemSelectListener;

    public DropDownButton(Context context) {
        this(context, null);
    }

    public DropDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, R.styleable.DropDownButton);
        // Falls back to main_tab_layout when no custom layout is given, and the inflated layout
        // must contain a TextView with id tab_text.
        int parent = mTypeArray.getResourceId(R.styleable.DropDownButton_main_tab_layout, R.layout.main_tab_layout);
        isUnfold = mTypeArray.getBoolean(R.styleable.DropDownButton_one_item_not_unfold, false);
        View inflate = LayoutInflater.from(getContext()).inflate(parent, this, true);
        tabText = (TextView) inflate.findViewById(R.id.tab_text);
        tabText.setMaxLines(1);
        tabText.setMaxEms(14);
        tabText.setEllipsize(TextUtils.TruncateAt.END);
        this.setOnClickListener(this);
        mTypeArray.recycle();
    }

    /**
     * 设置菜单选项数据
     *
     * @param menuList
     */
    public void setData(List<DropBean> menuList) {
        if (menuList == null || menuList.isEmpty())
            return;
        // The caller's list itself is kept, so selection flags are written onto the caller's
        // DropBean objects.
        this.menuList = menuList;
        this.menuList.get(0).setSelected(true);
        tabText.setText(this.menuList.get(0).getName());
        selectPosition = 0;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dropdown_content, null);
        View content = contentView.findViewById(R.id.content);
        // A tap on the content view's own area closes the popup.
        content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWinDownUtil.hide();
            }
        });
        MaxHeightListView listView = (MaxHeightListView) contentView.findViewById(R.id.menu_list);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();

        // Caps the list at 60 percent of screen height, for example 1200 pixels on a
        // 2000-pixel-high screen, so longer lists scroll.
        listView.setMaxHeight((int) (metrics.heightPixels * 0.6));
        listView.setOnItemClickListener(this);
        menuListAdapter = new DropDownAdapter(this.menuList, mContext);
        listView.setAdapter(menuListAdapter);
        popWinDownUtil = new PopWinDowUtil(contentView, this);
        popWinDownUtil.setOnDismissListener(this);
        // With two or more items this sets the down arrow, while a single-item list gets no arrow
        // icon from here.
        if(menuList.size() > 1) {
            setChecked(false);
        }
    }

    public List<DropBean> getData(){
        return menuList;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
        // When disabled, only the flag changes and the popup and arrow are left untouched.
        if (disabled) {
            return;
        }
        Drawable drawable;
        if (checked) {
            drawable = getResources().getDrawable(R.drawable.arrow_up);
            popWinDownUtil.show();
        } else {
            drawable = getResources().getDrawable(R.drawable.arrow_down);
            popWinDownUtil.hide();
        }
        tabText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void toggle() {
        setChecked(!isChecked);
    }

    @Override
    public void onClick(View v) {
        if (menuList == null) return;
        if(isUnfold && menuList.size() <= 1) return;
        setChecked(!isChecked);
    }


    @Override
    public void onDismiss() {
        // Runs whenever the popup goes away, including on outside taps, so the arrow and flag
        // return to closed; calling hide here is harmless because it only dismisses a showing
        // popup.
        setChecked(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//menu 点击事件
        // Re-selecting the current row returns early, so the popup stays open and the listener is
        // not called.
        if (selectPosition == position) return;//点击的是同一个没必要搞一遍
        // For example, moving from row 0 to row 2 clears item 0's flag and sets item 2's, and the
        // adapter refresh moves the highlight.
        menuList.get(selectPosition).setSelected(false);
        menuList.get(position).setSelected(true);
        tabText.setText(menuList.get(position).getName());
        menuListAdapter.notifyDataSetChanged();
        selectPosition = position;
        popWinDownUtil.hide();
        if (onDropItemSelectListener != null) {
            onDropItemSelectListener.onDropItemSelect(position);
        }
    }

    public void disabledPopWindow(){//禁用弹窗
        // Removes the arrow and stops setChecked from opening the popup, while clicks still flip
        // isChecked.
        tabText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        disabled = true;
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener onDropItemSelectListener) {
        this.onDropItemSelectListener = onDropItemSelectListener;
    }

    public interface OnDropItemSelectListener {
        void onDropItemSelect(int position);
    }

    class DropDownAdapter extends BaseAdapter {
        private List<DropBean> drops;
        private Context context;

        public DropDownAdapter(List<DropBean> drops, Context context) {
            this.drops = drops;
            this.context = context;
        }

        @Override
        public int getCount() {
            return drops.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the position, not the DropBean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder viewHolder;
            if (view == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.menu_item, parent, false);
                viewHolder.menuItemText = (TextView) view.findViewById(R.id.menu_item_name);
                viewHolder.menuItemState = (ImageView) view.findViewById(R.id.menu_item_state);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.menuItemText.setText(drops.get(position).getName());
            // Both branches set colour and visibility, because recycled rows keep the previous
            // row's state.
            if (drops.get(position).isSelected()) {
                viewHolder.menuItemState.setVisibility(View.VISIBLE);
                viewHolder.menuItemText.setTextColor(ContextCompat.getColor(context,R.color.alo7_blue));
            } else {
                viewHolder.menuItemText.setTextColor(ContextCompat.getColor(context,R.color.black_alpha_75));
                viewHolder.menuItemState.setVisibility(View.GONE);
            }
            return view;
        }

        private class ViewHolder {
            TextView menuItemText;
            ImageView menuItemState;
        }
    }

}
