package com.alvivel.axt.model;

/**
 * Whether the chosen check-in period is free (true) or overlaps another activity of the class.
 */
public class DakaTimeCheckResult {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
