/*
 * Declares no members of its own; every requirement comes from WebPermissionHandler.
 */
package com.alvivel.android.jsvideorecording;

import com.alvivel.android.frameworkbase.jsbridge.WebPermissionHandler;

public interface IVideoRecordingHost extends WebPermissionHandler {
}
