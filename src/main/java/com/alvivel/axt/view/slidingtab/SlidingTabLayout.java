/*
 * Keeps a SlidingTabStrip inside a horizontal scroll view. setViewPager attaches a page listener
 * and builds one tab per adapter page. The listener passes the pager's position and scroll offset
 * to the strip, which redraws the underline. The row scrolls so the current tab stays near the
 * left edge. Tabs are built only in setViewPager, so setCustomTabView must be called before it,
 * and a change in the adapter's page count is not shown until setViewPager is called again.
 */
package com.alvivel.axt.view.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs, one per page of a ViewPager, titled from the adapter's page titles. The selected
 * tab is underlined and follows the pager while it scrolls; a tap selects that page. Tabs may be
 * built from a layout (setCustomTabView), else plain bold TextViews are used.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Gap in dp kept between the left edge and the tab scrolled to, so part of the previous tab
     * stays visible.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;

    private final int titleOffset;
    private final SlidingTabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private final InternalViewPagerListener pageChangeListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the scroll view's width, so the weighted tabs fill the row when
        // they need less room.
        setFillViewport(true);
        // 24 dp at density 2 gives 48 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Tabs are inflated from layoutResId; textViewId names the title view inside it, or 0 when the
     * layout's root is the TextView itself.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Colours are chosen by tab index modulo the array length, so a single colour covers every
     * tab.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs and the listener on the previous pager are removed first, so switching pagers
        // leaves no duplicate tabs or stray callbacks. A null pager leaves the row empty.
        tabStrip.removeAllViews();
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            populateTabStrip();
        }
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter no tabs are built, and they are not built later unless setViewPager
        // is called again.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                if (tabViewTextViewId != 0) {
                    tabTitleView = tabView.findViewById(tabViewTextViewId);
                }
            }
            // No custom layout was set, so a default bold TextView is used.
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }
            // A custom layout whose root is a TextView serves as its own title when textViewId is
            // 0. Otherwise a title id that is not found leaves the tab without text.
            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            // Tabs share the width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            tabView.setLayoutParams(params);
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            // The listener sets the pager to the index copied for this tab.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabView);
        }
        // Places the underline and the selected state on the pager's current page before any
        // scroll event arrives.
        tabStrip.onViewPagerPageChanged(viewPager.getCurrentItem(), 0f);
        updateSelectedTab(viewPager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Brings the current tab into view when the row is attached to a window.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        int tabStripChildCount = tabStrip.getChildCount();
        // Ignores indexes outside the tabs, for example when the pager reports more pages than
        // tabs were built.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // With titleOffset 48 and a tab whose left edge is 400, the row scrolls to 352. The
            // first tab at rest scrolls to its own left edge without the offset.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private void updateSelectedTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // setSelected lets selector-based tab backgrounds and text colours mark the selected
            // tab.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * Kept so onPageSelected can tell whether a drag or settle is in progress.
         */
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // The row scrolls by the same fraction of the tab's width: a 200 px tab at offset 0.25
            // adds 50 px.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // During a scroll, onPageScrolled already moves the underline. Only a selection made
            // while the pager is idle jumps it directly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            updateSelectedTab(position);
        }
    }

    /**
     * The tab row; draws the underline under the selected tab (sliding between two tabs while the
     * pager moves) and a divider between tabs.
     */
    private static class SlidingTabStrip extends LinearLayout {
        private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;
        private static final int DIVIDER_THICKNESS_DIPS = 1;
        /**
         * Fraction of the strip height that the divider lines use, centred vertically.
         */
        private static final float DIVIDER_HEIGHT = 0.5f;
        private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

        private final int indicatorThickness;
        private final Paint indicatorPaint = new Paint();
        private final Paint dividerPaint = new Paint();
        /**
         * Package-private so the outer class's setters can replace them.
         */
        int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
        int[] dividerColors = {0x20000000};
        private int selectedPosition;
        private float selectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this makes the underline and dividers draw.
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            indicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);
            dividerPaint.setStrokeWidth((int) (DIVIDER_THICKNESS_DIPS * density));
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        private static int colorAt(int[] colors, int position) {
            // With two colours, tab 3 uses colors[1].
            return colors[position % colors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            final int dividerHeightPx = (int) (DIVIDER_HEIGHT * height);
            // Guards against a selected position left over from a pager that had more pages than
            // the current tabs.
            if (childCount > 0 && selectedPosition < childCount) {
                View selectedTitle = getChildAt(selectedPosition);
                int left = selectedTitle.getLeft();
                int right = selectedTitle.getRight();
                int color = colorAt(indicatorColors, selectedPosition);
                if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                    // Slides the underline toward the next tab by the pager's offset.
                    View nextTitle = getChildAt(selectedPosition + 1);
                    // At offset 0.5, with the current tab's left edge at 0 and the next tab's at
                    // 200, the underline starts at 100. The right edge moves the same way.
                    left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                    right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
                }
                indicatorPaint.setColor(color);
                canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
            }
            // At a strip height of 40, dividers are 20 px tall and start 10 px from the top.
            final int separatorTop = (height - dividerHeightPx) / 2;
            // Each divider is drawn at the right edge of a tab, so the last tab gets none.
            for (int i = 0; i < childCount - 1; i++) {
                View child = getChildAt(i);
                dividerPaint.setColor(colorAt(dividerColors, i));
                canvas.drawLine(child.getRight(), separatorTop, child.getRight(), separatorTop + dividerHeightPx, dividerPaint);
            }
        }
    }
}
