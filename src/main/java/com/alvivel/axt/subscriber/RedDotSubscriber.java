package com.alvivel.axt.subscriber;

import com.alvivel.axt.event.pmessages.RedDotShowRequest;
import com.alvivel.axt.view.custom.IViewWithRedDot;

/**
 * Shows or hides the red dot on every view given at construction, following each event's flag.
 * With no views, events do nothing.
 */
public class RedDotSubscriber<T extends IViewWithRedDot> {

    private T[] views;

    public RedDotSubscriber(T... views) {
        this.views = views;
    }

    public void onEvent(RedDotShowRequest event) {
        for (IViewWithRedDot view : views) {
            if (event.isShow()) {
                view.showRedDot();
            } else {
                view.hideRedDot();
            }
        }
    }
}
