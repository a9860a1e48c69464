/*
 * Reads a route link left on the clipboard: only text that starts with the app schema is returned,
 * and reading it also overwrites the clipboard so the link is handled once. getClipboardRouteUri
 * defers the read to the window's message queue and hands the result to a callback;
 * clearClipboardRouteUri runs the same read only for its clearing effect.
 */
package com.alvivel.axt.clipboard;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;

import com.alvivel.axt.activity.router.RouterUtils;

public class ClipboardResolver {
    public static void getClipboardRouteUri(final Activity activity, final OnResolve onResolve) {
        if (onResolve == null) {
            return;
        }
        // With no live window there is no decor view to post on, so the callback is not invoked
        // here, nor when onResolve is null.
        if (activity == null || activity.isFinishing() || activity.getWindow() == null) {
            return;
        }
        Window w = activity.getWindow();
        w.getDecorView().post(new Runnable() {
            @Override
            public void run() {
                onResolve.resolve(resolvePaste(activity));
            }
        });
    }

    public static void clearClipboardRouteUri(Context context) {
        resolvePaste(context);
    }

    // Returns the clipboard text only if it starts with the app schema, and then clears the clipboard.
    private static String resolvePaste(Context context) {
        String clipboardText = "";
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null && clipboard.hasPrimaryClip()) {
            ClipData clip = clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // Only the first clip item is examined.
                ClipData.Item item = clip.getItemAt(0);
                try {
                    String text = item.coerceToText(context).toString();

                    final String appSchema = RouterUtils.getAppSchema();
                    if (TextUtils.isEmpty(text) || !text.startsWith(appSchema)) {
                        return "";
                    }
                    clipboardText = text;
                    // Overwriting with a single-space clip means a later call no longer finds the
                    // link.
                    clipboard.setPrimaryClip(ClipData.newPlainText(" ", " "));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return clipboardText;
    }

    public interface OnResolve {
        void resolve(String uri);
    }
}
