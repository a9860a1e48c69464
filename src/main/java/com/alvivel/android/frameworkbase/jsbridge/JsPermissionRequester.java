/*
 * Hook that starts a permission request and reports through the callback.
 */
package com.alvivel.android.frameworkbase.jsbridge;

public interface JsPermissionRequester {

    void onRequestPermission(JsPermissionResultCallback callback);
}
