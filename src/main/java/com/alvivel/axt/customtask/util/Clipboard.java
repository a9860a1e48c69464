/*
 * Puts a string on the system clipboard as a plain-text clip whose label is a single space.
 */
package com.alvivel.axt.customtask.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.annotation.NonNull;

public class Clipboard {

    public static void copyData(@NonNull Context context, @NonNull String data) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(" ", data);
        // Skips silently when no clipboard service is returned.
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
        }
    }
}
