/*
 * Gives every lifecycle callback an empty body, so subclasses override only the events they need.
 */
package com.alvivel.android.library.guide.lifecycle;

public abstract class FragmentLifecycleAdapter implements FragmentLifecycle {
    public FragmentLifecycleAdapter() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
