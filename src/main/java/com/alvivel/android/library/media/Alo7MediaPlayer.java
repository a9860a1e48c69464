/*
 * A video player view built on AbsMediaPlayer that uses JZMediaSystemPlayer as its playback
 * engine. Before playing it may ask the user to confirm through a Wi-Fi dialog, and it reports
 * playback failures. showWifiDialog either calls startVideo at once or waits for the user:
 * confirming starts the video, and declining switches the view to its error state. onPlayFailed
 * first posts the exception to Bugly crash reporting. If the view's context is an Activity, it
 * then shows an alert that closes that screen; for any other context it shows a toast.
 */
package com.alvivel.android.library.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import com.alvivel.android.library.R;
import com.alvivel.android.library.exception.VideoUnableToPlayException;
import com.alvivel.android.library.util.ToastUtil;
import com.alvivel.android.library.util.WifiDialogUtil;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.media.JZMediaSystemPlayer;
import com.alvivel.android.utils.widget.DialogUtil;
import com.tencent.bugly.crashreport.CrashReport;

public class Alo7MediaPlayer extends AbsMediaPlayer {
    public Alo7MediaPlayer(Context context) {
        this(context, null);
    }

    public Alo7MediaPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Class pickMediaInterface() {
        // Supplies the engine as a Class object rather than as an instance.
        return JZMediaSystemPlayer.class;
    }

    @Override
    public void showWifiDialog() {
        // When no confirmation is required, the else branch starts playback directly.
        if (WifiDialogUtil.isNeedWifiDialog()) {
            WifiDialogUtil.showWifiDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is dismissed before playback starts so that it does not stay over
                    // the video.
                    dialog.dismiss();
                    startVideo();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Declining leaves the video unstarted and shows the error UI instead.
                    changeUiToError();
                }
            });
        } else {
            startVideo();
        }
    }

    @Override
    protected void onPlayFailed(Exception e) {
        // The cause is wrapped in VideoUnableToPlayException and posted as a caught exception, so
        // the app keeps running after reporting.
        CrashReport.postCatchedException(new VideoUnableToPlayException(e));
        e.printStackTrace();
        // Only an Activity context can host the alert and be finished; other contexts, such as an
        // application context, fall back to a toast.
        if (getContext() instanceof Activity) {
            final Activity hostActivity = (Activity) getContext();
            DialogUtil.showAlert(hostActivity, hostActivity.getString(R.string.error),
                    hostActivity.getString(R.string.dubbing_media_player_init_failed),
                    hostActivity.getString(R.string.return_back), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The alert's only button closes the whole host screen, not just the
                            // dialog.
                            hostActivity.finish();
                        }
                    });
        } else {
            ToastUtil.showErrorToastWithImage(getContext().getString(R.string.media_player_playing_failed));
        }
    }
}
