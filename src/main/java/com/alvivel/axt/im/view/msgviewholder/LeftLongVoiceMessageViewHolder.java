/*
 * Shows an incoming long voice message with its duration and a play button, and drives playback
 * through the shared AudioUtil singleton. bindData looks in ResourceManager's "files" table for a
 * local copy keyed by the remote URL; if none exists on disk, it starts a download whose onSuccess
 * repeats the lookup to fill playPath. Button taps cycle playState through STOP, PLAY and PAUSE.
 * AudioUtil's current message id decides whether this holder's state still applies.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.audio.AudioUtil;
import com.alvivel.axt.ext.app.data.local.ResourceManager;
import com.alvivel.axt.im.activity.BaseChatActivity;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.VoiceDownloadUtil;
import com.alvivel.axt.im.view.LongVoiceItemView;
import com.alvivel.axt.im.view.RecordPlayView;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtDateTimeUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LeftLongVoiceMessageViewHolder extends LeftMessageHolder<AXTIMLongAudioMessage> implements
        VoiceDownloadUtil.VoiceDownLoadCallBack, View.OnClickListener, RecordPlayView.LongVoicePlayOnClickListener {

    private S3Resource s3Resource;
    private LongVoiceItemView longVoiceItemView;
    private String playPath;
    /**
     * Query map holding the remote URL under "origin". It is kept so onSuccess can repeat the same
     * lookup and check that the download still matches the bound resource.
     */
    private Map<String, String> file;
    /**
     * This holder's own playback state; it is only trusted while AudioUtil's current message id
     * equals this message's id.
     */
    private int playState = RecordPlayView.STOP;

    public LeftLongVoiceMessageViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(AXTIMLongAudioMessage msg) {
        super.bindData(msg);
        longVoiceItemView = new LongVoiceItemView(getContext());
        longVoiceItemView.showRightImage();
        longVoiceItemView.hideLeftImage();

        longVoiceItemView.setBackgroundResource(R.drawable.bkg_left_white);
        s3Resource = msg.getS3Resource();
        // With no resource, the method returns before the duration is set and before the view is
        // added, so the bubble shows no voice content.
        if (s3Resource == null) {
            return;
        }
        // Reset so a path from an earlier bind is not played for this message.
        playPath = null;
        if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            file = new HashMap<>();
            file.put("origin", s3Resource.getRemoteUrlString());
            Resource resource = ResourceManager.getInstance().queryFirstEq("files", file);
            if (resource != null && FileUtils.existsFile(resource.getPathInfo())) {
                playPath = resource.getPathInfo();
            } else {
                VoiceDownloadUtil.downloadVoice(msg, this);
            }
        }
        longVoiceItemView.setTime(AxtDateTimeUtils.getTimeFormatFromSecond(Integer.valueOf(s3Resource.getDuration())));
        longVoiceItemView.getRightImage().setOnClickListener(this);

        // The item shows as playing only when both checks hold: AudioUtil's session id equals the
        // hash of playPath, and its current message id equals this message's id.
        if (playPath != null && AudioUtil.getInstance().getPlayingSessionId() == playPath.hashCode()
                && StringUtils.equals(AudioUtil.getInstance().getCurrentPlayMessageId(), this.message.getMessageId())) {
            longVoiceItemView.setRightPlaying();
        } else {
            longVoiceItemView.setRightStop();
        }
        addView(longVoiceItemView);
    }

    @Override
    public void contentOnClick() {

        // playPath is still empty while the download is pending or after it failed, so the user
        // gets an alert instead.
        if (StringUtils.isEmpty(playPath)) {
            DialogUtil.showAlert(getContext().getString(R.string.information),
                    getContext().getString(R.string.player_button_resource_is_null));
            return;
        }

        // Anything else playing is stopped first, unless it is this same path and message.
        if (!(AudioUtil.getInstance().getPlayingSessionId() == playPath.hashCode() && StringUtils.equals(
                AudioUtil.getInstance().getCurrentPlayMessageId(), this.message.getMessageId()))) {
            AudioUtil.getInstance().playStop();
        }
        AudioUtil.getInstance().setCurrentPlayMessageId(this.message.getMessageId());
        // A paused state is passed on so longVoicePlay can act on it; playState then returns to
        // STOP either way.
        if (playState == RecordPlayView.PAUSE) {
            longVoicePlay(playPath, s3Resource, RecordPlayView.PAUSE, this);
        }
        else {
            longVoicePlay(playPath, s3Resource, RecordPlayView.STOP, this);
        }
        playState = RecordPlayView.STOP;
    }

    @Override
    public void onSuccess() {
        // Ignores the callback unless the stored query's URL still equals the bound resource's
        // URL, so a finished download never sets a path for a different message.
        if (file == null || s3Resource == null
                || !StringUtils.equals(file.get("origin"), s3Resource.getRemoteUrlString())) {
            return;
        }
        Resource resource = ResourceManager.getInstance().queryFirstEq("files", file);
        if (resource != null) {
            playPath = resource.getPathInfo();
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        // If another message became current in AudioUtil, a stale PLAY or PAUSE here is treated as
        // STOP.
        if (!StringUtils.equals(AudioUtil.getInstance().getCurrentPlayMessageId(), message.getMessageId())) {
            playState = RecordPlayView.STOP;
        }
        // PLAY pauses and PAUSE resumes. STOP starts playback, but only if the file exists;
        // otherwise it shows an alert.
        if (playState == RecordPlayView.PLAY) {
            longVoiceItemView.setRightStop();
            playState = RecordPlayView.PAUSE;
            AudioUtil.getInstance().pause();
        } else {
            if (playState == RecordPlayView.PAUSE) {
                AudioUtil.getInstance().resume();
                playState = RecordPlayView.PLAY;
                longVoiceItemView.setRightPlaying();
            } else {
                if (FileUtils.existsFile(playPath)) {
                    AudioUtil.getInstance().setCurrentPlayMessageId(message.getMessageId());
                    playState = RecordPlayView.PLAY;
                    longVoiceItemView.setRightPlaying();
                    AudioUtil.getInstance().playStart(playPath);
                    // On completion, the state and icon return to stopped, so the next tap starts
                    // playback again.
                    AudioUtil.getInstance().setCompleteCallback(new Runnable() {
                        @Override
                        public void run() {
                            playState = RecordPlayView.STOP;
                            longVoiceItemView.setRightStop();
                        }
                    });
                    // The chat menu is hidden only when the holder sits in a BaseChatActivity.
                    if (itemView.getContext() instanceof BaseChatActivity) {
                        (((BaseChatActivity)itemView.getContext())).hideChatMenu();
                    }
                } else {
                    DialogUtil.showAlert(getContext().getString(R.string.information),
                            getContext().getString(R.string.player_button_resource_is_null));
                }
            }
        }
    }

    @Override
    public void isStop(boolean isStop) {
        if (isStop) {
            longVoiceItemView.setRightStop();
        } else {
            longVoiceItemView.setRightPlaying();
        }
    }
}
