package com.alvivel.android.lib.system;

/**
 * System services and actions, as in com.alvivel.android.utils.system.Os.
 */
public class Os extends com.alvivel.android.utils.system.Os {
}
