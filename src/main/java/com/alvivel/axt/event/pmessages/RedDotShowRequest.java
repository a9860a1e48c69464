package com.alvivel.axt.event.pmessages;

/**
 * Asks the message entry to show or hide its red dot.
 */
public class RedDotShowRequest {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public RedDotShowRequest(boolean show) {
        this.show = show;
    }
}
