package com.alvivel.android.library.host;

/**
 * A callback interface of host page's lifecycle.
 *
 */
public interface HostLifecycleCallback {
    /**
     * Called when the host page resumes. onHostPause is its counterpart for when the page pauses.
     */
    void onHostResume();

    void onHostPause();
}
