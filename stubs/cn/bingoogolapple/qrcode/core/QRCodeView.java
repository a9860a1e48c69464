// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core): a camera preview with a scan box;
// while spotting, preview frames go to the subclass's decoder and a result reaches the Delegate.
// The camera is the device's (android.hardware.Camera); without one the Delegate hears
// onScanQRCodeOpenCameraError().
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;

@SuppressWarnings("deprecation")
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private static final long AMBIENT_CHECK_INTERVAL = 150;

    protected Camera mCamera;
    protected Delegate mDelegate;
    private final SurfaceView mPreview;
    private final ScanBoxView mScanBoxView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mSurfaceReady;
    private boolean mSpotAble;
    private volatile boolean mDecoding;
    private long mLastAmbientCheck;
    private boolean mIsDark;
    private Thread mDecodeThread;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceReady = true;
                startPreview();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceReady = false;
                if (mCamera != null) {
                    mCamera.stopPreview();
                }
            }
        });
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The scan box here always has the same look: a square two thirds of the shorter side, a
        // white outline and a dimmed mask around it, with no scan line. The qrcv_ layout
        // attributes are not read, unlike BGAQRCode-Android's ScanBoxView, which takes its size,
        // colours and scan line from them.
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the back camera (or the first one) and shows its preview. */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                id = i;
                break;
            }
        }
        if (id < 0 && count > 0) {
            id = 0;
        }
        try {
            if (id < 0) {
                throw new IllegalStateException("no camera");
            }
            mCamera = Camera.open(id);
        } catch (Exception e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        startPreview();
    }

    private void startPreview() {
        if (mCamera == null || !mSurfaceReady) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
            if (mSpotAble) {
                requestFrame();
            }
        } catch (IOException | RuntimeException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    /** Shows the scan box and decodes preview frames until a code is found. */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(View.VISIBLE);
        mSpotAble = true;
        startCamera();
        requestFrame();
    }

    private void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
            } catch (RuntimeException ignored) {
                // camera already released
            }
        }
    }

    /** Stops spotting, hides the scan box and releases the camera. */
    public void stopCamera() {
        stopSpot();
        mScanBoxView.setVisibility(View.GONE);
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview never started
            }
            mCamera.release();
            mCamera = null;
        }
    }

    public void onDestroy() {
        stopCamera();
        mMainHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    private void requestFrame() {
        if (mCamera != null && mSpotAble && !mDecoding) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (RuntimeException ignored) {
                // camera released meanwhile
            }
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotAble || mDecoding || data == null || camera != mCamera) {
            return;
        }
        Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        final int width = size.width;
        final int height = size.height;
        checkAmbientBrightness(data, width, height);
        mDecoding = true;
        mDecodeThread = new Thread(() -> {
            final String result = processData(data, width, height);
            mMainHandler.post(() -> {
                mDecoding = false;
                if (!mSpotAble) {
                    return;
                }
                if (result != null && result.length() > 0) {
                    stopSpot();
                    if (mDelegate != null) {
                        mDelegate.onScanQRCodeSuccess(result);
                    }
                } else {
                    requestFrame();
                }
            });
        }, "qrcode-decode");
        mDecodeThread.start();
    }

    private void checkAmbientBrightness(byte[] data, int width, int height) {
        long now = System.currentTimeMillis();
        if (now - mLastAmbientCheck < AMBIENT_CHECK_INTERVAL || mDelegate == null) {
            return;
        }
        mLastAmbientCheck = now;
        long sum = 0;
        int pixels = width * height;
        int step = 10;
        int counted = 0;
        for (int i = 0; i < pixels && i < data.length; i += step) {
            sum += data[i] & 0xff;
            counted++;
        }
        boolean dark = counted > 0 && sum / counted < 60;
        if (dark != mIsDark) {
            mIsDark = dark;
            mDelegate.onCameraAmbientBrightnessChanged(dark);
        }
    }

    /** Decodes one NV21 preview frame; null when it holds no code. Runs off the main thread. */
    protected abstract String processData(byte[] data, int width, int height);

    /** The square the user aims at, drawn over the preview. */
    private static class ScanBoxView extends View {
        private final Paint mMask = new Paint();
        private final Paint mCorner = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            mMask.setColor(0x33000000);
            mCorner.setColor(Color.WHITE);
            mCorner.setStyle(Paint.Style.STROKE);
            mCorner.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int side = Math.min(w, h) * 2 / 3;
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            canvas.drawRect(0, 0, w, top, mMask);
            canvas.drawRect(0, top + side, w, h, mMask);
            canvas.drawRect(0, top, left, top + side, mMask);
            canvas.drawRect(left + side, top, w, top + side, mMask);
            canvas.drawRect(left, top, left + side, top + side, mCorner);
        }
    }
}
