/*
 * A search bar that inflates search_box_layout into itself. At construction it reads the
 * SearchBoxView styleable attributes and applies a background color and a text to the bar. Callers
 * show or hide the gray divider under the bar on their own.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class SearchBoxView extends RelativeLayout {

    TextView searchView;
    View     searchGrayLine;
    RelativeLayout searchBarLayout;

    public SearchBoxView(Context context) {
        this(context, null);
    }

    public SearchBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.search_box_layout, this, true);

        searchView = (TextView) findViewById(R.id.search);
        searchGrayLine = findViewById(R.id.search_gray_line);
        searchBarLayout = (RelativeLayout) findViewById(R.id.search_bar_container);
        // attrs is null when the view is built from code. The default title-bar color is then used
        // and the text is null, which leaves the field empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchBoxView);
        // index 0: container background color, index 1: hint text
        int backgroundColor = a.getColor(0, getResources().getColor(R.color.title_bar_bg_color));
        String searchHint = a.getString(1);
        searchBarLayout.setBackgroundColor(backgroundColor);
        setSearchText(searchHint);
        // Recycled only after both values have been read, because a TypedArray can't be read after
        // it is recycled.
        a.recycle();
    }

    /**
     * The constructor uses this to show the styled hint, and callers can replace that text later.
     */
    public void setSearchText(String text) {
        searchView.setText(text);
    }

    public void showSearchGrayLine() {
        ViewUtil.setVisible(searchGrayLine);
    }

    public void hideSearchGrayLine() {
        ViewUtil.setGone(searchGrayLine);
    }

}
