/*
 * Static pass-throughs for the recording screens. Each of the four methods hands its arguments
 * unchanged to the method of the same name in com.alvivel.android.jsvideorecording.CameraUtil and
 * returns that method's result. No checks or adjustments are made here, so all behaviour and edge
 * cases are decided by the delegate.
 */
package com.alvivel.android.utils;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * The camera helpers are written in com.alvivel.android.jsvideorecording.CameraUtil (which
 * can't be extended); the recording screens reach them under this name.
 */
public class CameraUtil {

    public static Camera.Size getOptimalSize(List<Camera.Size> sizes, int w, int h) {
        return com.alvivel.android.jsvideorecording.CameraUtil.getOptimalSize(sizes, w, h);
    }

    public static int getCameraIndex(int facingType) {
        return com.alvivel.android.jsvideorecording.CameraUtil.getCameraIndex(facingType);
    }

    public static int getMediaRecorderOrientationHint(Context context, int cameraIndex) {
        return com.alvivel.android.jsvideorecording.CameraUtil.getMediaRecorderOrientationHint(context, cameraIndex);
    }

    public static void calibrateCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        com.alvivel.android.jsvideorecording.CameraUtil.calibrateCameraDisplayOrientation(context, cameraId, camera);
    }
}
