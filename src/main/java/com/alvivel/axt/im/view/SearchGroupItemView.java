/*
 * Header row for search and contact lists: it inflates its layout into itself, binds the name text
 * and bottom divider, and offers methods to set or read the name and to show or hide the divider.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

public class SearchGroupItemView extends LinearLayout {

    @InjectView(R.id.search_group_name)
    TextView searchGroupName;
    @InjectView(R.id.search_group_bottom_line)
    View bottomLine;

    public SearchGroupItemView(Context context) {
        this(context, null);
    }

    public SearchGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater
                .from(context)
                .inflate(R.layout.search_group_item, this, true);
        // Must follow inflate, since binding looks the ids up among the children just added.
        ButterKnife.inject(this);
    }

    public void setSearchGroupName(String name) {
        searchGroupName.setText(name);
    }

    /**
     * Reads the displayed text back, so it returns whatever setSearchGroupName last set or the
     * layout's own text.
     */
    public String getSearchGroupName(){
        return searchGroupName.getText().toString();
    }

    public void hideBottomLine() {
        ViewUtil.setGone(bottomLine);
    }

    public void showBottomLine() {
        ViewUtil.setVisible(bottomLine);
    }

    public TextView getSearchGroupNameView() {
        return searchGroupName;
    }
}
