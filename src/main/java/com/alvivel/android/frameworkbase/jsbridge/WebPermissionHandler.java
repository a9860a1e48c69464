/*
 * Requests the named permissions and reports the outcome through WebPermissionCallback.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface WebPermissionHandler {


    void requestWebPermission(String[] permissions, WebPermissionCallback callback);
}
