/*
 * Temporarily disables views to absorb repeated taps, shows or hides views from the shared
 * AxtUtil.IS_CLAZZ_END flag, sets ListView heights, and fills score text views.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.R;

/**
 * View helpers of the class screens.
 */
public class AxtViewUtil {

    /**
     * In milliseconds, as postDelayed expects, so the view stays disabled for one second.
     */
    private static final long MULTIPLE_CLICK_INTERVAL = 1000;

    /**
     * Disables the view for a second so a double tap acts once.
     */
    public static void preventViewMultipleClick(final View view) {
        if (view == null) {
            return;
        }
        // A disabled view ignores clicks. The re-enable is posted on the view's own queue, so it
        // runs on the UI thread after the interval.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, MULTIPLE_CLICK_INTERVAL);
    }

    /**
     * Hides the editing views once the class has ended (AxtUtil.IS_CLAZZ_END).
     */
    public static void setViewDisplayByEndClazz(View... views) {
        // The flag is read only when this runs, so a later change to IS_CLAZZ_END shows only after
        // another call. Null entries are skipped.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(AxtUtil.IS_CLAZZ_END ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Sizes a list inside a scroll view to the height of all its rows.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows match the list's width once it is laid out; before that, they are measured at their
        // natural width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is built anew (no recycled view) just to measure it, so the cost grows
            // with the row count.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows, so there are count - 1 of them; the max keeps an empty
        // adapter at 0. Example: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 = 304.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static void setListViewMatchParent(ListView listView) {
        setListViewHeight(listView, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static void setListViewWrapContent(ListView listView) {
        setListViewHeight(listView, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void setListViewHeight(ListView listView, int height) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params, for example before the list is added to a parent, the height is
        // left unchanged.
        if (params == null) {
            return;
        }
        params.height = height;
        listView.setLayoutParams(params);
    }

    /**
     * A score as read-only text with its unit; no score shows the none-score text.
     */
    public static void setScoreTextView(Float score, TextView scoreView, Context context) {
        // A null score means no score yet, not zero.
        if (score == null) {
            scoreView.setText(context.getString(R.string.none_score));
        } else {
            scoreView.setText(String.format(context.getString(R.string.score_and_unit), score));
        }
    }
}
