package com.alvivel.axt.im.handler;

import com.alvivel.axt.im.event.WebImStatusChangeEvent;

import de.greenrobot.event.EventBus;

/**
 * Whether the same account is signed in to the web chat at the same time; the conversation
 * list shows a bar while it is. Cleared when the IM client closes.
 */
public class WebImStatusHandler {
    private static boolean webImOnline;

    private WebImStatusHandler() {
    }

    public static boolean isWebImOnline() {
        return webImOnline;
    }

    public static void setWebImOnline(boolean online) {
        if (webImOnline != online) {
            webImOnline = online;
            EventBus.getDefault().post(new WebImStatusChangeEvent());
        }
    }

    public static void clearWebImStatus() {
        setWebImOnline(false);
    }
}
