/*
 * Receives an array of permission status codes once a request finishes.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface JsPermissionResultCallback {

    void onPermissionRequestResult(int[] permissionStatus);
}
