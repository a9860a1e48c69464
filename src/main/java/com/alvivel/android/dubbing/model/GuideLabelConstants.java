/*
 * Two string key constants for the dubbing and star-show dubbing guides.
 */
package com.alvivel.android.dubbing.model;

public final class GuideLabelConstants {

    public static final String KEY_DUBBING_GUIDE = "key_dubbing_guide";

    public static final String KEY_STAR_SHOW_DUBBING_GUIDE = "key_star_show_dubbing_guide";
}
