/*
 * Opens a native video-recording screen when web page code asks for it, but only once camera
 * permission is held. get() returns one shared instance created on first use. jsToStartNative
 * launches at once if the camera permission is already granted. Otherwise it shows an explanatory
 * dialog, and that dialog's button starts the system permission request. A full grant leads to the
 * same launch through startToRecord. A denial shows a settings alert only when the DeviceUtil
 * device check passes.
 */
package com.alvivel.record.axt.common;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.frameworkbase.manager.util.JsonUtil;
import com.alvivel.android.library.util.DeviceUtil;
import com.alvivel.android.library.util.SettingUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.record.axt.R;
import com.alvivel.record.axt.VideoRecordingCommonActivity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

public class RecordJsBridge {

  /**
   * Created on the first get() call and never cleared, so every caller shares this one object.
   */
  private static RecordJsBridge instance;

  private RecordJsBridge() {}

  /**
   * Synchronized so that two threads calling get() for the first time cannot each create an
   * instance.
   */
  public static synchronized RecordJsBridge get() {
    if (instance == null) {
      instance = new RecordJsBridge();
    }
    return instance;
  }

  /**
   * With a null activity nothing happens at all, not even the second log line.
   */
  public void jsToStartNative(Activity hostActivity, String handlerData, String hostUrl) {
    Log.e("registerRecordVideoHandler", "已经拿到了调用方法1->" + handlerData);
    if (hostActivity != null) {
      List<IPermission> permissions = new ArrayList<>();
      permissions.add(PermissionLists.getCameraPermission());
      // An already granted permission skips both the explanatory dialog and the request.
      if (XXPermissions.isGrantedPermissions(hostActivity, permissions)) {
        startToRecord(hostActivity, handlerData, hostUrl);
      } else {
        // The request is deferred until the user presses the dialog's button; handlerData and
        // hostUrl are captured so the launch can still run from the asynchronous callback.
        showPermissionDialog(hostActivity, () -> XXPermissions.with(hostActivity).permissions(permissions).request(new OnPermissionCallback() {
          @Override
          public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
            // Only the camera permission is requested, so an empty denied list means the camera
            // was granted.
            if (deniedList.isEmpty()) {
              startToRecord(hostActivity, handlerData, hostUrl);
            } else {
              // A denial on any other device ends silently with no launch and no message.
              if (DeviceUtil.isHuawei()) {
                showCameraPermissionDeniedDialog(hostActivity);
              }
            }
          }
        }));
      }
      // Logged as soon as the check and any dialog are set up, before the user has answered.
      Log.e("registerRecordVideoHandler", "已经拿到了调用方法2");
    }
  }

  /**
   * The page's JSON is parsed into an H5VideoBean and passed under "key_video_unit", with the page
   * address under "host_url"; the result comes back to hostActivity.onActivityResult with request
   * code 10000.
   */
  private void startToRecord(Activity hostActivity, String handlerData, String hostUrl) {
    H5VideoBean h5VideoBean = JsonUtil.fromJson(handlerData, H5VideoBean.class);
    Intent intent = new Intent();
    intent.putExtra("key_video_unit", h5VideoBean);
    intent.putExtra("host_url", hostUrl);
    intent.setClass(hostActivity, VideoRecordingCommonActivity.class);
    hostActivity.startActivityForResult(intent, 10000);
  }

  private void showCameraPermissionDeniedDialog(Activity activity) {
    if (activity == null) {
      return;
    }
    // The first button only dismisses; the second dismisses and then opens this app's detail
    // settings page.
    DialogUtil.showAlert(activity, activity.getString(R.string.record_no_camera_permission),
        activity.getString(R.string.record_permission_denied_msg2),
        activity.getString(R.string.got_it),
        activity.getString(R.string.go_to_settings), (dialog, which) -> dialog.dismiss(),
        (dialog, which) -> {
          dialog.dismiss();
          SettingUtil.jumpToAppDetailSetting(activity, R.string.record_permission_denied, 0, -1);
        });
  }

  /**
   * The callback runs before the dialog is dismissed; a null callback just closes the dialog.
   */
  private void showPermissionDialog(Activity activity, Alo7DialogCallback alo7DialogCallback) {
    Alo7Dialog dialog = new Alo7Dialog(activity);
    dialog.withTitle(activity.getString(com.alvivel.android.centershow.R.string.show_requests_permission))
        .withContent(activity.getString(com.alvivel.android.centershow.R.string.camera_for_show))
        .withNeutral(activity.getString(com.alvivel.android.centershow.R.string.permission_confirm),
            (dialogInterface, i) -> {
              if (alo7DialogCallback != null) {
                alo7DialogCallback.onResult();
              }
              dialog.dismiss();
            }).show();
  }

  /**
   * One-method hook that lets jsToStartNative run the permission request only after the dialog is
   * confirmed.
   */
  interface Alo7DialogCallback {
    void onResult();
  }
}
