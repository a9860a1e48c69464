/*
 * Receives the inflated layout view together with its controller once inflation completes.
 */
package com.alvivel.android.library.guide.listener;

import android.view.View;

import com.alvivel.android.library.guide.core.Controller;

public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
