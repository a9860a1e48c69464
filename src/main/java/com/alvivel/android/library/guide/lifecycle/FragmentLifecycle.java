/*
 * Callback contract for fragment lifecycle events: start, stop, view destruction and destruction.
 */
package com.alvivel.android.library.guide.lifecycle;

public interface FragmentLifecycle {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
