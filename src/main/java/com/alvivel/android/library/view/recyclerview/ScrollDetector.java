package com.alvivel.android.library.view.recyclerview;

import android.view.View;

/**
 * 滚动可视检测
 */
public interface ScrollDetector {

    /**
     * 滚动至底部时
     */
    void onBottom(View itemView);

    /**
     * 向上滚动时
     */
    void onScrollUp(View itemView);

    /**
     * 向下滚动时
     */
    void onScrollDown(View itemView);
}
