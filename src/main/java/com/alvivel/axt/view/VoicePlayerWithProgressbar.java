/*
 * A voice button that shows a progress bar and a "position/duration" label while its clip plays.
 * Taps still go through togglePlay, but the overridden stop pauses and play resumes when the clip
 * saved under KEY_VOICE_PATH is this view's path. The startHandler and stopHandler hooks start and
 * end updateThread, which refreshes the bar from AudioUtil's position.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.utils.AxtDateTimeUtils;

public class VoicePlayerWithProgressbar extends VoicePlayerButton {

    private ProgressBar voicePlayProgressBar;

    private TextView voiceTimeDurationInProgressBar;

    Handler handler = new Handler();

    /**
     * Reposts itself every millisecond while this view's path is the saved one and AudioUtil
     * reports a nonzero duration; otherwise it stops and resets the bar. String.valueOf turns a
     * null path into "null", so the comparison does not throw.
     */
    Runnable updateThread = new Runnable() {
        public void run() {
            if (String.valueOf(resource.getPathInfo()).equals(KeyValueCacheManager.getInstance().getValueByKey("KEY_VOICE_PATH"))) {
                if (AudioUtil.getInstance().getDuration() == 0) {
                    stopHandler();
                } else {
                    voicePlayProgressBar.setProgress(AudioUtil.getInstance().currentPosition());
                    setProgressDurationText(AxtDateTimeUtils.setMillisecondToMiniteSecond(AudioUtil.getInstance().currentPosition()),
                            AxtDateTimeUtils.convertVoiceDuration(voiceDurationStr));
                    handler.postDelayed(updateThread, 1);
                }
            } else {
                stopHandler();
            }
        }
    };


    public VoicePlayerWithProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VoicePlayerWithProgressbar(Context context) {
        this(context, null);
    }

    public VoicePlayerWithProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No voiceDurationTime is looked up, so the base null checks skip the duration text; the label
     * under the bar shows time instead.
     */
    protected void init() {
        layout = getLayoutById(R.layout.voice_player_with_progressbar_for_teacher);
        voicePlayerIconLevel = layout.findViewById(R.id.voice_player_icon_level);
        voicePlayerFrameLayout = (FrameLayout) layout.findViewById(R.id.voice_player_frame_layout);
        voicePlayProgressBar = (ProgressBar) layout.findViewById(R.id.voice_progressbar);
        voiceTimeDurationInProgressBar = (TextView) layout.findViewById(R.id.voice_time_of_homework);

        voicePlayerFrameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });

    }

    @Override
    public void setInitTime() {
        // Shows zero progress against the full duration from voiceDurationStr.
        voicePlayProgressBar.setProgress(0);
        setProgressDurationText(AxtDateTimeUtils.setMillisecondToMiniteSecond(0),
                AxtDateTimeUtils.convertVoiceDuration(voiceDurationStr));
    }

    @Override
    public void startHandler() {
        // Saves the session id under KEY_PLAY_SESSION_ID, starts the update loop and sizes the bar
        // to AudioUtil's duration.
        KeyValueCacheManager.getInstance().saveKeyAndValue("KEY_PLAY_SESSION_ID", String.valueOf(playingSessionId));
        handler.post(updateThread);
        voicePlayProgressBar.setMax(AudioUtil.getInstance().getDuration());
    }

    private void setProgressDurationText(String currentPosition, String duration) {
        voiceTimeDurationInProgressBar.postInvalidate();
        voiceTimeDurationInProgressBar.setText(currentPosition + "/" + duration);
    }

    @Override
    public void stopHandler() {
        setInitTime();
        handler.removeCallbacks(updateThread);
    }

    /**
     * Unlike stopHandler, this leaves the bar and label in place, so a paused clip keeps its shown
     * position.
     */
    public void pauseHandler() {
        handler.removeCallbacks(updateThread);
    }

    @Override
    public void stop() {
        isPlaying = false;
        // Pausing the loaded clip keeps its position for play to resume; any other clip gets the
        // base full stop.
        if (isCurrentVoiceWithProgressbar()) {
            AudioUtil.getInstance().pause();
            pauseHandler();
            setIconLevel(ZERO);
        } else {
            super.stop();
        }

    }

    private boolean isCurrentVoiceWithProgressbar() {
        // A null resource, path or saved key means no match.
        if (resource == null || resource.getPathInfo() == null || KeyValueCacheManager.getInstance().getValueByKey("KEY_VOICE_PATH") == null) {
            return false;
        }
        return KeyValueCacheManager.getInstance().getValueByKey("KEY_VOICE_PATH").equals(resource.getPathInfo());
    }

    @Override
    public void play(String voicePath) {
        // The session id here is the path hash, which is the value togglePlay compares against the
        // resource path hash.
        playingSessionId = voicePath.hashCode();
        // Resumes only when a clip is loaded and it is this one; otherwise it stops a running
        // loop, starts the new clip and saves its path.
        if (AudioUtil.getInstance().getDuration() != 0 && isCurrentVoiceWithProgressbar()) {
            AudioUtil.getInstance().resume();
        } else {
            if (isPlaying) {
                stopHandler();
            }
            AudioUtil.getInstance().playStart(voicePath);
            savePath();
        }
        isPlaying = true;
        startHandler();
        // The animation loop starts after 100 ms here, compared with 500 ms in the base class.
        voicePlayerIconLevel.postDelayed(new PlayRunner(playingSessionId), 100);
    }

}
