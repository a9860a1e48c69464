/*
 * Click-listener factory: each listener can freeze its view for a number of milliseconds and then
 * runs a callback, which either dispatches a fixed event through EventCenter or is supplied by the
 * caller.
 */
package com.alvivel.axt.ext.app.activity.helper;

import android.view.View;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.ext.app.event.EventCenter;
import com.alvivel.axt.ext.lib.callback.SimpleCallback;

public class ClickHelper {
    private ClickHelper() {}

    /**
     * The freeze runs before the callback, and only when frozenMillisecond is positive; 0 or a
     * negative value gives a plain listener.
     */
    protected static View.OnClickListener buildListener(final int frozenMillisecond, final SimpleCallback callback) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (frozenMillisecond > 0) {
                    ViewUtil.preventViewMultipleClick(v, frozenMillisecond);
                }
                callback.call();

            }
        };

    }

    protected static View.OnClickListener bindEvent(final Object event, final int frozenMillisecond) {
        return buildListener(frozenMillisecond, new SimpleCallback() {
            @Override
            public void call() {
                EventCenter.dispatch(event);
            }
        });
    }

    public static void bindEvent(View view, Object event, int period) {
        view.setOnClickListener(bindEvent(event, period));
    }

    /**
     * Period 0 means the view is never frozen between clicks.
     */
    public static void bindEvent(View view, Object event) {
        bindEvent(view, event, 0);
    }

    public static void listenWithProtection(View view, int period, SimpleCallback callback) {
        view.setOnClickListener(buildListener(period, callback));
    }

}
