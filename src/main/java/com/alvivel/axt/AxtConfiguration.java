/*
 * Clears every entry in the AXTConfig_1 shared preferences, the name AxtApplication passes to
 * switchToConfig at startup; apply() writes the change asynchronously.
 */
package com.alvivel.axt;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.utils.cache.Configuration;

public class AxtConfiguration extends Configuration {
    public static void clearGlobalConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AXTConfig_1", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
