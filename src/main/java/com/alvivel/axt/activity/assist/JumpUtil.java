/*
 * Static helpers that gate navigation on the camera. scanQRCode wraps its start of the scanner
 * activity in a Runnable and passes it to checkCameraBeforeJump, which decides whether it runs.
 */
package com.alvivel.axt.activity.assist;

import android.app.Activity;
import android.content.Intent;

import com.alvivel.android.utils.system.Device;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.qrcode.ScanQrCodeActivity;

public class JumpUtil {
    public static <T extends Activity> void scanQRCode(final T activity,final int requestCode, final String title) {
        checkCameraBeforeJump(activity, new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ScanQrCodeActivity.class);
                intent.setAction("JumpUtil.ACTION_JUMP_TO_SCAN_ACTIVITY");
                // The title extra travels to the scanner, and requestCode lets the caller match
                // the scan result in onActivityResult.
                intent.putExtra("title", title);
                activity.startActivityForResult(intent, requestCode);
            }
        });
    }

    /**
     * 跳转前检查设备相机是否可用, 仅当设备可用时运行 runnable.
     */
    public static <T extends Activity> void checkCameraBeforeJump(T activity, Runnable runnable) {
        if (Device.hasCamera()) {
            runnable.run();
        } else {
            // Nothing is started on this path, so no activity result will arrive for the request
            // code.
            DialogUtil.showAlertWithoutTitle(activity, activity.getString(R.string.error_device_camera_not_found));
        }
    }
}
