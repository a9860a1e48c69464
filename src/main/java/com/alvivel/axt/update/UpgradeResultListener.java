/*
 * Callback for the download result: success with the APK file, or failure with null.
 */
package com.alvivel.axt.update;

import java.io.File;

public interface UpgradeResultListener {
    int UPDATE_SUCCESS = 0;
    int UPDATE_FAILED = 1;

    void onUpdateReturned(int updateStatus, File apkFile);
}
