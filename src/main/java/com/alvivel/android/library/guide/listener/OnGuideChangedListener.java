/*
 * Receives the controller when a guide is shown and again when it is removed.
 */
package com.alvivel.android.library.guide.listener;

import com.alvivel.android.library.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
