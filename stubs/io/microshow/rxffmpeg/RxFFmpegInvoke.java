// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves. Its native ffmpeg
// library is not on this host, so a command is not run: it ends with a failure code.
package io.microshow.rxffmpeg;

import android.util.Log;

public class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpegInvoke";
    /** ffmpeg's exit status when the program could not run. */
    private static final int RESULT_FAILED = 1;

    private static volatile RxFFmpegInvoke instance;
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs a command on the calling thread and returns ffmpeg's exit status (0 = success). */
    public int runCommand(String[] command, IFFmpegListener listener) {
        String message = "ffmpeg is not available on this device";
        if (debug) {
            Log.d(TAG, message + ": " + (command == null ? "" : String.join(" ", command)));
        }
        if (listener != null) {
            listener.onError(message);
        }
        return RESULT_FAILED;
    }

    /** Stops the running command; none runs here. */
    public void exit() {
    }

    public interface IFFmpegListener {
        void onError(String message);
    }
}
