package com.alvivel.android.lib.app;

/**
 * Key-value settings, as in com.alvivel.android.utils.cache.Configuration.
 */
public class Configuration extends com.alvivel.android.utils.cache.Configuration {
}
