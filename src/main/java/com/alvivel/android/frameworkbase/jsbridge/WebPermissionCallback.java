/*
 * Receives a single granted-or-denied outcome for a web permission request.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface WebPermissionCallback {

    void onWebPermissionsResult(boolean granted);
}
