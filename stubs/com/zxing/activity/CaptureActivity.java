// Stand-in for the zxing capture module copied into apps (com.zxing.activity): the scan screen.
// It shows the device camera's preview under a ViewfinderView with the app's title bar on top,
// decodes preview frames with zxing core and hands a result to handleDecode(). The camera is the
// device's (android.hardware.Camera); without one the preview stays empty.
package com.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.decoding.InactivityTimer;
import com.zxing.view.ViewfinderView;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = CaptureActivity.class.getSimpleName();
    private static final long VIBRATE_DURATION = 200L;

    protected InactivityTimer inactivityTimer;
    protected ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private Camera camera;
    private boolean hasSurface;
    private volatile boolean decoding;
    private boolean scanning;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // This stub decodes only these four formats, while the zxing capture module's defaults
        // also include the other 1D product and industrial barcode formats.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_128));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        inactivityTimer = new InactivityTimer(this);
    }

    /** Preview and finder frame, the title bar (R.layout.navbar) and a hidden no-network notice. */
    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View title = LayoutInflater.from(this).inflate(R.layout.navbar, root, false);
        root.addView(title);

        FrameLayout body = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        body.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewfinderView = new ViewfinderView(this);
        body.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout noNet = new RelativeLayout(this);
        noNet.setId(R.id.no_net_work_bkg);
        noNet.setBackgroundColor(0xCC000000);
        noNet.setVisibility(ViewfinderView.isNetworkConnected(this) ? View.GONE : View.VISIBLE);
        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText("No network connection");
        RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        noNet.addView(hint, hintLp);
        body.addView(noNet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanning = true;
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        scanning = false;
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            if (Camera.getNumberOfCameras() == 0) {
                Log.w(TAG, "no camera on this device");
                return;
            }
            camera = Camera.open();
            if (camera == null) {
                camera = Camera.open(0);
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            // This stub never asks the camera to focus, unlike the zxing capture module, which
            // keeps requesting autofocus while the preview runs.
            camera.startPreview();
            requestFrame();
        } catch (Exception e) {
            Log.w(TAG, "cannot open the camera", e);
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                camera.setOneShotPreviewCallback(null);
                camera.stopPreview();
            } catch (RuntimeException ignored) {
                // preview never started
            }
            camera.release();
            camera = null;
        }
    }

    private void requestFrame() {
        if (camera != null && scanning && !decoding) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (data == null || cam != camera || decoding) {
            return;
        }
        final Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        decoding = true;
        new Thread(() -> {
            Result result = null;
            try {
                // This stub decodes the whole preview frame, unlike the zxing capture module,
                // which crops the luminance source to the framing rectangle that ViewfinderView
                // draws.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                synchronized (reader) {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                }
            } catch (Exception ignored) {
                result = null;
            } finally {
                synchronized (reader) {
                    reader.reset();
                }
            }
            final Result found = result;
            mainHandler.post(() -> {
                decoding = false;
                if (!scanning) {
                    return;
                }
                if (found != null) {
                    scanning = false;
                    // This stub always passes null as the barcode bitmap, while the zxing capture
                    // module hands handleDecode a bitmap of the decoded frame.
                    handleDecode(found, null);
                } else {
                    requestFrame();
                }
            });
        }, "capture-decode").start();
    }

    /**
     * A code was read. This default beeps and returns the text as the "result" extra; screens
     * built on this one override it.
     */
    public void handleDecode(Result result, android.graphics.Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        android.content.Intent data = new android.content.Intent();
        data.putExtra("result", result.getText());
        setResult(RESULT_OK, data);
        finish();
    }

    /** A short beep and a 200 ms vibration to confirm a scan. */
    protected void playBeepSoundAndVibrate() {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            try {
                // This stub beeps with a ToneGenerator tone, whereas the zxing capture module
                // plays a bundled beep sound through MediaPlayer.
                ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                mainHandler.postDelayed(tone::release, 300);
            } catch (RuntimeException e) {
                Log.w(TAG, "cannot beep", e);
            }
        }
        try {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION);
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no vibrate permission", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
