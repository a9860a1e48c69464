/*
 * Keeps a hidden header above the content and a hidden footer below it, and turns vertical drags
 * into a pull state. onInterceptTouchEvent records where the finger went down and takes the
 * gesture once a drag passes the touch slop in an allowed direction. onTouchEvent then moves the
 * header by top padding, or the footer by scrolling, at half the finger distance. On release it
 * either starts a refresh or snaps back, and further pulls are refused until the matching complete
 * call.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical layout around one scrolling child (a list or scroll view). Pulling down at the top of
 * the child past the header height asks the header listener to refresh; pulling up at its end asks
 * the footer listener to load more. The owner calls onHeaderRefreshComplete /
 * onFooterRefreshComplete when its request is done. With no listener set, that direction does not
 * pull.
 */
public class PullToRefreshView extends LinearLayout {
    private static final int PULL_STATE_NONE = 0;
    private static final int PULL_STATE_DOWN = 1;
    private static final int PULL_STATE_UP = 2;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * Height of both indicators: 50 dp in pixels, so 150 at a density of 3. It is also how far the
     * header must be pulled before a release refreshes.
     */
    private final int indicatorHeight;
    private final int touchSlop;

    private View contentView;
    /**
     * Raw screen Y where the finger went down, set only on ACTION_DOWN in onInterceptTouchEvent,
     * so every later delta counts from that point, slop included.
     */
    private int lastMotionY;
    /**
     * Set by isPullAllowed when it returns true and cleared on release. While it is
     * PULL_STATE_NONE, onTouchEvent moves nothing.
     */
    private int pullState = PULL_STATE_NONE;
    /**
     * Set when a refresh starts and cleared only by the matching complete method. While either
     * flag is true, isPullAllowed refuses every pull.
     */
    private boolean headerRefreshing;
    private boolean footerRefreshing;

    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicatorHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = makeIndicator(context);
        footerView = makeIndicator(context);
        // Index 0 puts the header ahead of any children inflated from XML. The padding set next
        // replaces any top padding from the layout with minus the header height.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        // The header sits above the top edge until pulled into view.
        setPadding(getPaddingLeft(), -indicatorHeight, getPaddingRight(), getPaddingBottom());
    }

    private static TextView makeIndicator(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child after the header is the scrolling content; the footer goes after it.
        if (getChildCount() > 1) {
            contentView = getChildAt(1);
        }
        // Appended after all XML children so the footer comes last; it stays hidden until an
        // upward pull.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastMotionY;
                // Returning true takes the rest of the gesture from the content. isPullAllowed
                // also sets pullState on this path.
                if (Math.abs(deltaY) > touchSlop && isPullAllowed(deltaY)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int deltaY = y - lastMotionY;
                if (pullState == PULL_STATE_DOWN) {
                    // With a 150 px header, a 200 px drag gives 100 - 150 = -50, so the header
                    // shows in part. A 400 px drag gives 50. Past 600 px the padding stays capped
                    // at 150.
                    setTopPadding(Math.min(deltaY / 2, indicatorHeight * 2) - indicatorHeight);
                    // The arrow flips once half the drag reaches the header height, the same test
                    // the release uses.
                    headerView.setText(deltaY / 2 >= indicatorHeight ? "↑" : "↓");
                } else if (pullState == PULL_STATE_UP) {
                    footerView.setVisibility(VISIBLE);
                    // Scrolls the layout's contents up by half the upward drag, capped at twice
                    // the indicator height.
                    scrollTo(0, Math.min(-deltaY / 2, indicatorHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = (y - lastMotionY) / 2;
                if (pullState == PULL_STATE_DOWN) {
                    if (pulled >= indicatorHeight && onHeaderRefreshListener != null) {
                        headerRefreshing = true;
                        // Zero padding shows the whole header while the refresh runs. It stays
                        // that way until onHeaderRefreshComplete.
                        setTopPadding(0);
                        headerView.setText("…");
                        onHeaderRefreshListener.onHeaderRefresh(this);
                    } else {
                        setTopPadding(-indicatorHeight);
                    }
                } else if (pullState == PULL_STATE_UP) {
                    if (-pulled >= indicatorHeight && onFooterRefreshListener != null) {
                        footerRefreshing = true;
                        // Holds the scroll at one indicator height while loading.
                        // onFooterRefreshComplete, through resetFooter, scrolls back and hides the
                        // footer.
                        scrollTo(0, indicatorHeight);
                        footerView.setText("…");
                        onFooterRefreshListener.onFooterRefresh(this);
                    } else {
                        resetFooter();
                    }
                }
                // Cleared on every release, so the next gesture must pass isPullAllowed again.
                pullState = PULL_STATE_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Down is allowed when the content is at its top, up when it is at its end, and neither while
     * a refresh is running.
     */
    private boolean isPullAllowed(int deltaY) {
        if (headerRefreshing || footerRefreshing || contentView == null) {
            return false;
        }
        if (deltaY > 0 && onHeaderRefreshListener != null && !contentView.canScrollVertically(-1)) {
            pullState = PULL_STATE_DOWN;
            return true;
        }
        if (deltaY < 0 && onFooterRefreshListener != null && isContentAtEnd()) {
            pullState = PULL_STATE_UP;
            return true;
        }
        return false;
    }

    private boolean isContentAtEnd() {
        if (contentView instanceof AbsListView) {
            AbsListView listView = (AbsListView) contentView;
            // An empty list counts as being at its end, so it can still be pulled up to load more.
            return listView.getCount() == 0 || !listView.canScrollVertically(1);
        }
        if (contentView instanceof ScrollView) {
            return !contentView.canScrollVertically(1);
        }
        return !contentView.canScrollVertically(1);
    }

    private void setTopPadding(int top) {
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    private void resetFooter() {
        scrollTo(0, 0);
        footerView.setVisibility(GONE);
    }

    public void onHeaderRefreshComplete() {
        headerRefreshing = false;
        setTopPadding(-indicatorHeight);
    }

    public void onFooterRefreshComplete() {
        footerRefreshing = false;
        resetFooter();
    }

    public View getFooterView() {
        return footerView;
    }

    /**
     * Header text in the app's blue, for pages with a white background.
     */
    public void setHeaderBlue() {
        headerView.setTextColor(getResources().getColor(com.alvivel.axt.R.color.alo7_blue));
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
