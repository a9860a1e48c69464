/*
 * Gates DubbingActivity's checkRecordAudioPermission behind the RECORD_AUDIO runtime permission.
 * If the permission is held the method runs at once; if not, the activity is either shown a
 * rationale or the system dialog is raised. onRequestPermissionsResult maps the dialog's outcome
 * to the activity's grant, denial or never-ask callbacks.
 */
package com.alvivel.android.dubbing.activity;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DubbingActivityPermissionsDispatcher {

  /**
   * One array is used for the check, the rationale query and both request calls, so all of them
   * agree.
   */
  private static final String[] PERMISSION_CHECKRECORDAUDIOPERMISSION =
      new String[] { Manifest.permission.RECORD_AUDIO };

  /**
   * Only results carrying this code are handled; any other code falls through to default and is
   * ignored.
   */
  private static final int REQUEST_CHECKRECORDAUDIOPERMISSION = 1;

  private DubbingActivityPermissionsDispatcher() {
  }

  static void checkRecordAudioPermissionWithPermissionCheck(@NonNull DubbingActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
      target.checkRecordAudioPermission();
    } else {
      // When the system suggests a rationale, the activity gets a request object. It must call
      // proceed to ask or cancel to give up.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKRECORDAUDIOPERMISSION)) {
        target.onShowRationale(new DubbingActivityCheckRecordAudioPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION, REQUEST_CHECKRECORDAUDIOPERMISSION);
      }
    }
  }

  /**
   * Meant to be forwarded from the activity's own onRequestPermissionsResult.
   */
  static void onRequestPermissionsResult(@NonNull DubbingActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKRECORDAUDIOPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkRecordAudioPermission();
        } else {
          // A denial with no rationale suggested means the user chose not to be asked again, so
          // onNeverAsk runs instead of onPermissionDenied.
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

  private static final class DubbingActivityCheckRecordAudioPermissionPermissionRequest implements PermissionRequest {
    /**
     * Weak, so a rationale left pending does not keep a finished activity alive. Both methods do
     * nothing once it has been collected.
     */
    private final WeakReference<DubbingActivity> weakTarget;

    private DubbingActivityCheckRecordAudioPermissionPermissionRequest(DubbingActivity target) {
      this.weakTarget = new WeakReference<DubbingActivity>(target);
    }

    @Override
    public void proceed() {
      DubbingActivity target = weakTarget.get();
      if (target == null) return;
      // Issues the same request as the direct path, so the answer comes back through
      // onRequestPermissionsResult with request code 1.
      ActivityCompat.requestPermissions(target, PERMISSION_CHECKRECORDAUDIOPERMISSION, REQUEST_CHECKRECORDAUDIOPERMISSION);
    }

    @Override
    public void cancel() {
      DubbingActivity target = weakTarget.get();
      if (target == null) return;
      // Declining the rationale is reported the same way as a denial in the system dialog.
      target.onPermissionDenied();
    }
  }
}
