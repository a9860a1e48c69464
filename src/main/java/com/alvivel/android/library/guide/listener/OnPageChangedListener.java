package com.alvivel.android.library.guide.listener;

/**
 * Listener with a single callback that reports the current page number.
 */
public interface OnPageChangedListener {
    /**
     * 通知页码已更改
     *
     * @param page 当前页码.
     */
    void onPageChanged(int page);
}
