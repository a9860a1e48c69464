/*
 * Runs CheckInDubbingActivity.checkRecordAudioPermission only once the RECORD_AUDIO runtime
 * permission is held, using PermissionsDispatcher helpers. The WithPermissionCheck entry calls it
 * directly if already granted; otherwise it either hands the activity a PermissionRequest through
 * onShowRationale or asks the system. The activity has to forward its permission results to
 * onRequestPermissionsResult, which runs the check on grant and otherwise routes to onNeverAsk or
 * onPermissionDenied.
 */
package com.alvivel.android.dubbing.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CheckInDubbingActivityPermissionsDispatcher {
  /**
   * Request code used both when asking and when matching results; other codes are ignored.
   */
  private static final int REQUEST_CHECKRECORDAUDIOPERMISSION = 0;

  private static final String[] PERMISSION_CHECKRECORDAUDIOPERMISSION =
      new String[] {Manifest.permission.RECORD_AUDIO};

  private CheckInDubbingActivityPermissionsDispatcher() {}

  static void checkRecordAudioPermissionWithPermissionCheck(CheckInDubbingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
      target.checkRecordAudioPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
        target.onShowRationale(new CheckInDubbingActivityCheckRecordAudioPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION, REQUEST_CHECKRECORDAUDIOPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(CheckInDubbingActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKRECORDAUDIOPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkRecordAudioPermission();
        } else {
          // After a denial, no rationale being offered is treated as "don't ask again", which goes
          // to onNeverAsk instead of onPermissionDenied.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
            target.onNeverAsk();
          } else {
            target.onPermissionDenied();
          }
        }
      break;
      default:
      break;
    }
  }

  private static final class CheckInDubbingActivityCheckRecordAudioPermissionPermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a pending rationale does not keep the activity alive; proceed and cancel do
     * nothing once it is collected.
     */
    private final WeakReference<CheckInDubbingActivity> weakTarget;

    private CheckInDubbingActivityCheckRecordAudioPermissionPermissionRequest(CheckInDubbingActivity target) {
      this.weakTarget = new WeakReference<CheckInDubbingActivity>(target);
    }

    @Override
    public void proceed() {
      CheckInDubbingActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION, REQUEST_CHECKRECORDAUDIOPERMISSION);
    }

    @Override
    public void cancel() {
      CheckInDubbingActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
