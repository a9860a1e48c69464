/*
 * A search-results section header that inflates search_group_item into this LinearLayout. It lets
 * callers set the header name, read it back, fetch its TextView for styling, and show or hide a
 * bottom divider.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class SearchGroupItemView extends LinearLayout {

    TextView searchGroupName;
    View     bottomLine;

    public SearchGroupItemView(Context context) {
        this(context, null);
    }

    public SearchGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchGroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_group_item, this, true);
        searchGroupName = (TextView) findViewById(R.id.search_group_name);
        bottomLine = findViewById(R.id.search_group_bottom_line);
    }

    public void setSearchGroupName(String searchName) {
        searchGroupName.setText(searchName);
    }

    public String getSearchGroupName() {
        // Reads the text back from the TextView rather than from a stored field, so it returns
        // whatever was set last.
        return searchGroupName.getText().toString();
    }

    public void hideBottomLine() {
        // GONE removes the divider from the layout, so the header gets shorter rather than leaving
        // a blank gap.
        ViewUtil.setGone(bottomLine);
    }

    public void showBottomLine() {
        ViewUtil.setVisible(bottomLine);
    }

    public TextView getSearchGroupNameView() {
        return searchGroupName;
    }
}
