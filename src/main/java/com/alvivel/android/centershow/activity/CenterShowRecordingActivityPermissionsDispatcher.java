/*
 * Checks the CAMERA permission before CenterShowRecordingActivity.tryGotoRecord runs. If the
 * permission is already held, it calls tryGotoRecord directly; otherwise it requests the
 * permission with request code 0. The activity must forward its permission result to
 * onRequestPermissionsResult, which calls tryGotoRecord on grant or one of two denial callbacks.
 */
package com.alvivel.android.centershow.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CenterShowRecordingActivityPermissionsDispatcher {
    private static final int REQUEST_TRYGOTORECORD = 0;
    private static final String[] PERMISSION_TRYGOTORECORD = new String[]{"android.permission.CAMERA"};

    private CenterShowRecordingActivityPermissionsDispatcher() {
    }

    static void tryGotoRecordWithPermissionCheck(CenterShowRecordingActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TRYGOTORECORD)) {
            target.tryGotoRecord();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TRYGOTORECORD, REQUEST_TRYGOTORECORD);
        }
    }

    /**
     * Only request code 0 is handled, and any other code is ignored.
     */
    static void onRequestPermissionsResult(CenterShowRecordingActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TRYGOTORECORD:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.tryGotoRecord();
                } else {
                    // After a denial, if the system no longer shows a rationale, the denial is
                    // treated as "never ask again". Otherwise it counts as an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TRYGOTORECORD)) {
                        target.onPermissionNeverAsk();
                    } else {
                        target.onPermissionDenied();
                    }
                }
                break;
            default:
                break;
        }
    }
}
