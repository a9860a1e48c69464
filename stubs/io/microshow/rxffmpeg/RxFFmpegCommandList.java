// Stand-in for RxFFmpeg (io.microshow.rxffmpeg), which no registry serves: the command builder,
// which builds the ffmpeg argument array for real.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    private static final String TAG = "RxFFmpegCommandList";

    /** Every command starts with the program name and -y (overwrite the output). */
    public RxFFmpegCommandList() {
        super();
        add("ffmpeg");
        add("-y");
    }

    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    public String[] build(boolean isLog) {
        String[] command = toArray(new String[0]);
        if (isLog) {
            Log.d(TAG, "cmd: " + String.join(" ", command));
        }
        return command;
    }
}
