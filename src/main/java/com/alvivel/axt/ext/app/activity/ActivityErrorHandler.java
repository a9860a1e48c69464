/*
 * Single-method callback interface that receives an ActivityError and returns a boolean.
 */
package com.alvivel.axt.ext.app.activity;

import com.alvivel.axt.ext.app.activity.error.ActivityError;

public interface ActivityErrorHandler {
    boolean onActivityError(ActivityError error);
}
