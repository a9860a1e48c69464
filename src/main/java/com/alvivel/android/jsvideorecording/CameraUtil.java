package com.alvivel.android.jsvideorecording;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraUtil {

  private static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();

  private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();

  private static final int CAMERA_SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
  private static final int CAMERA_SENSOR_ORIENTATION_INVERSE_DEGREES = 270;

  static {
    DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, CAMERA_SENSOR_ORIENTATION_DEFAULT_DEGREES);
    DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
    DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, CAMERA_SENSOR_ORIENTATION_INVERSE_DEGREES);
    DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);
  }

  static {
    INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, CAMERA_SENSOR_ORIENTATION_INVERSE_DEGREES);
    INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
    INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, CAMERA_SENSOR_ORIENTATION_DEFAULT_DEGREES);
    INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
  }

  private CameraUtil() {
    // utility class
  }

  /**
   * Calculate the angle that the preview should be rotated to compensate for the orientation
   * of the device, and then call camera.setDisplayOrientation()
   */
  public static void calibrateCameraDisplayOrientation(Context context,
      int cameraId, Camera camera) {

    camera.setDisplayOrientation(getCameraDisplayOrientation(context, cameraId));
  }

  /**
   * Display orientation of the given camera for the current device rotation;
   * front-facing cameras are compensated for mirroring.
   */
  public static int getCameraDisplayOrientation(Context context, int cameraId) {
    android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
    android.hardware.Camera.getCameraInfo(cameraId, info);
    int rotation = getDeviceRotationDegrees(context);

    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // Front camera: add the rotation, then negate to undo mirroring. For example, sensor 270 and
      // device 0 gives 90.
      return (360 - (info.orientation + rotation) % 360) % 360;
    } else {
      // Back camera: subtract the rotation; adding 360 keeps the result non-negative. For example,
      // sensor 90 and device 270 gives 180.
      return (info.orientation - rotation + 360) % 360;
    }
  }

  public static int getDeviceRotationDegrees(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

    // With no WindowManager, the natural orientation is assumed.
    if (wm == null) {
      return 0;
    }

    int rotation = 0;
    // Maps Surface.ROTATION_* constants to degrees; any unknown value falls back to 0.
    switch (wm.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        rotation = 90;
        break;
      case Surface.ROTATION_180:
        rotation = 180;
        break;
      case Surface.ROTATION_270:
        rotation = 270;
        break;
      case Surface.ROTATION_0:
      default:
        rotation = 0;
    }

    return rotation;
  }

  /**
   * Get camera cameraId by camera facing type
   *
   * @param facingType camera facing type : Camera.CameraInfo.CAMERA_FACING_FRONT /
   * Camera.CameraInfo.CAMERA_FACING_BACK
   * @return target camera index ; -1 means not find
   */
  public static int getCameraIndex(int facingType) {
    // Returns the first camera with a matching facing, or -1 if none has it.
    int numberOfCameras = Camera.getNumberOfCameras();
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == facingType) {
        return i;
      }
    }

    return -1;
  }

  /**
   * Choose a suitable camera preview resolution
   * <p>
   * If there are sizes matching the target aspect ratio, choose the one closest to the target height,
   * if not, choose the one closest to the target height regardless of aspect ratio
   */
    public static Camera.Size getOptimalSize(List<Camera.Size> supportedPreviewSizes, int w, int h) {
      // Sizes within 0.1 of the target width/height ratio count as matching. For example, target
      // 1280x720 is 1.78: 1920x1080 passes, 640x480 (1.33) is skipped.
      final double ASPECT_TOLERANCE = 0.1;
      double targetRatio = (double) w / h;
      // An empty list also yields null, since neither pass finds a candidate.
      if (supportedPreviewSizes == null) return null;
      Camera.Size optimalSize = null;
      double minDiff = Double.MAX_VALUE;

      int targetHeight = h;

      for (Camera.Size size : supportedPreviewSizes) {
        double ratio = (double) size.width / size.height;
        if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
        // The strict comparison keeps the earliest size when heights tie.
        if (Math.abs(size.height - targetHeight) < minDiff) {
          optimalSize = size;
          minDiff = Math.abs(size.height - targetHeight);
        }
      }

      // No size matched the ratio, so pick the nearest height regardless of shape.
      if (optimalSize == null) {
        minDiff = Double.MAX_VALUE;
        for (Camera.Size size : supportedPreviewSizes) {
          if (Math.abs(size.height - targetHeight) < minDiff) {
            optimalSize = size;
            minDiff = Math.abs(size.height - targetHeight);
          }
        }
      }
      return optimalSize;
    }

    /**
     * Returns null when no camera has the requested facing or any step throws. Otherwise the
     * caller owns the opened camera.
     */
    public static Camera initCameraForRecording(Context context, int facingType, int recommendWidth, int recommendHeight){
      Camera camera = null;
      try{
        int cameraIndex = getCameraIndex(facingType);
        if (cameraIndex < 0) {
          return null;
        }

        camera = Camera.open(cameraIndex);
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size size = getOptimalSize(parameters.getSupportedPreviewSizes(), recommendWidth, recommendHeight);
        // Without supported sizes, the camera's current preview size is kept.
        if (size != null) {
          parameters.setPreviewSize(size.width, size.height);
        }

        // hint that the camera is used for video recording
        parameters.setRecordingHint(true);
        camera.setParameters(parameters);

        calibrateCameraDisplayOrientation(context,cameraIndex,camera);
        return camera;
      }catch (Exception e){
        e.printStackTrace();
        releaseCamera(camera);
        return null;
      }
    }


  /**
   * Set up the camera preview for recording, returning the camera used. Will return {@code null} if
   * the camera cannot be obtained.
   *
   * @param context Context
   * @return the camera used for the preview
   */
  @SuppressWarnings("SuspiciousNameCombination")
  public static Camera setupCameraPreviewForRecording(Context context,
      int facingType, SurfaceTexture surfaceTexture, int recommendPreviewWidth, int recommendPreviewHeight) {

      // The returned camera stays open; the caller must pass it to releaseCamera.
      Camera camera = initCameraForRecording(context,facingType,recommendPreviewWidth,recommendPreviewHeight);
      if (camera == null){
        return null;
      }

    try {
      // The texture is set before startPreview so the preview has a target.
      camera.setPreviewTexture(surfaceTexture);
      camera.startPreview();
    } catch (Exception e) {
      // preview failures are ignored; the camera is still returned
    }

    return camera;
  }

  /**
   * A null recorder is ignored. MediaRecorder.stop throws if nothing valid was recorded; the
   * exception is swallowed, and reset then does not run.
   */
  public static void tryStopMediaRecorder(MediaRecorder mediaRecorder) {
    if (mediaRecorder != null) {
      try {
        mediaRecorder.stop();
        mediaRecorder.reset();// reset MediaRecorder状态
      } catch (Exception e) {
      }
    }

  }

  /**
   * Each step has its own try, so a failing stopPreview still lets release run.
   */
  public static void releaseCamera(Camera camera) {
    if (camera == null) {
      return;
    }

    try {
      camera.stopPreview();
    } catch (Exception e) {
    }

    try {
      camera.release();
    } catch (Exception e) {
    }
  }

    /**
     * Orientation hint for MediaRecorder based on the device rotation and camera orientation
     */
    public static int getMediaRecorderOrientationHint(Context context, int cameraIndex){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // With no WindowManager, the hint is 0.
        if( wm == null ){
            return 0;
        }

        int rotation = getDeviceRotationDegrees(context);
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex, info);

        int orientation;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            orientation = (360 - (info.orientation + rotation) % 360) % 360;

            // front camera output is mirrored, so 90 is turned into 270
            return orientation == 90 ? 270 : orientation;
        } else {
            // Same back-camera formula as getCameraDisplayOrientation.
            return (info.orientation - rotation + 360) % 360;
        }
    }


    /**
     * 校准render的tranform matrix
     *
     * @param viewWidth  显示的视图宽度
     * @param viewHeight 显示的视图高度
     * @param textureWidth 纹理宽度
     * @param textureHeight 纹理高度
     */
    public static Matrix calculateTextureCompensateScaleMatrix(int viewWidth, int viewHeight, int textureWidth, int textureHeight){
        // Any zero or negative dimension returns the identity matrix.
        final int INVALID_LENGTH = 0;
        Matrix transform = new Matrix();

        if( viewWidth <= INVALID_LENGTH || viewHeight <= INVALID_LENGTH || textureWidth <= INVALID_LENGTH || textureHeight <= INVALID_LENGTH ){
            return transform;
        }

        // 放大到texture尺寸
        transform.postScale(viewWidth * 1F/ textureWidth, viewHeight * 1F/ textureHeight, textureWidth * 1F/ 2, textureHeight * 1F/ 2);
        // 等比例放大
        float scale = Math.max(textureWidth * 1F/ viewWidth, textureHeight * 1F/ viewHeight);
        // Both scalings pivot on the texture centre. The second step undoes the stretch on the
        // axis with the larger ratio and enlarges the other, keeping the aspect and cropping. For
        // example, view 1000x1000 and texture 1280x720: the first step gives (0.78, 1.39), scale
        // is 1.28, and the net is (1.0, 1.78).
        transform.postScale(scale, scale,  textureWidth * 1F/ 2, textureHeight * 1F/ 2);
        return transform;
    }
}
