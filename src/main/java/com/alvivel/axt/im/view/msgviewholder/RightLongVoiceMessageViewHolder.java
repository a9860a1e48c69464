/*
 * Renders an outgoing long voice message as a bubble and drives its playback through the shared
 * AudioUtil player. bindData finds a local file for the audio in three steps: the resource's own
 * local path, then a resource-table entry keyed by the remote URL, and otherwise a download whose
 * onSuccess callback fills the path in later. The play icon's onClick moves the per-holder
 * playState between play, pause and resume. contentOnClick passes the path to longVoicePlay
 * instead. A bubble counts as the playing one only when AudioUtil's session id equals the path's
 * hash code and AudioUtil's current message id equals this message's id.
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

/**
 * Besides being the list row, the holder is its own download callback, its own icon click listener
 * and the listener handed to longVoicePlay.
 */
public class RightLongVoiceMessageViewHolder extends
        RightMessageHolder<AXTIMLongAudioMessage> implements
        VoiceDownloadUtil.VoiceDownLoadCallBack, View.OnClickListener,
        RecordPlayView.LongVoicePlayOnClickListener {

    /**
     * Rebuilt on every bindData and put into the container in place of the previous child.
     */
    private LongVoiceItemView longVoiceItemView;
    //播放路径
    private String playPath;
    //播放资源
    private S3Resource s3Resource;

    /**
     * Resource-table query holding the remote URL under "origin". onSuccess compares it with the
     * current resource's URL, so a download started for an earlier bound message does not set this
     * holder's path.
     */
    private Map<String, String> file;

    public RightLongVoiceMessageViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    // 1 = playing, 2 = paused, 3 = stopped
    private int playState = RecordPlayView.STOP;

    @Override
    public void bindData(AXTIMLongAudioMessage message) {
        super.bindData(message);
        // A fresh item view per bind means a recycled holder keeps no icon or time state from its
        // previous message.
        longVoiceItemView = new LongVoiceItemView(getContext());
        longVoiceItemView.showLeftImage();
        longVoiceItemView.hideRightImage();
        longVoiceItemView.setBackgroundResource(R.drawable.bkg_dialogue_white_right);
        s3Resource = message.getS3Resource();
        // Cleared before the null check so a rebound holder cannot play the old message's file. A
        // tap on the content then shows the missing-resource alert.
        playPath = null;
        if (s3Resource == null) {
            return;
        }

        // If the resource has neither a local path nor a remote URL, playPath stays null.
        if (s3Resource.isLocalPathExist()) {
            playPath = s3Resource.getLocalPath();
        } else if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            file = new HashMap<String, String>();
            file.put("origin", s3Resource.getRemoteUrlString());
            final Resource resource = ResourceManager.getInstance().queryFirstEq(
                    "files", file);
            if (resource != null && FileUtils.existsFile(resource.getPathInfo())) {
                playPath = resource.getPathInfo();
            } else {
                // Runs asynchronously. Until onSuccess sets playPath it stays null, and
                // contentOnClick shows the missing-resource alert.
                VoiceDownloadUtil.downloadVoice(message, this);
            }
        }

        longVoiceItemView.setTime(AxtDateTimeUtils.getTimeFormatFromSecond(Integer.valueOf(s3Resource.getDuration())));

        longVoiceItemView.getLeftImage().setOnClickListener(this);

        // Both the path hash and the message id must match, so two messages that share one audio
        // file do not both show the playing icon.
        if (playPath != null && AudioUtil.getInstance().getPlayingSessionId() == playPath.hashCode()
                && StringUtils.equals(AudioUtil.getInstance().getCurrentPlayMessageId(),message.getMessageId())) {
            longVoiceItemView.setLeftPlaying();
        }else {
            longVoiceItemView.setLeftStop();
        }
        addView(longVoiceItemView);
        // Status indicator is set after the item view is in the container.
        setLoadingSide();
    }

    @Override
    public void contentOnClick() {
        if (StringUtils.isEmpty(playPath)) {
            DialogUtil.showAlert(getContext().getString(R.string.information), getContext().getString(R.string.player_button_resource_is_null));
            return;
        }
        if(AudioUtil.getInstance().getPlayingSessionId() != playPath.hashCode()
                || !StringUtils.equals(AudioUtil.getInstance().getCurrentPlayMessageId(),message.getMessageId())) {
            AudioUtil.getInstance().playStop();
        }
        AudioUtil.getInstance().setCurrentPlayMessageId(message.getMessageId());
        if (playState == RecordPlayView.PAUSE) {
            longVoicePlay(playPath, s3Resource, RecordPlayView.PAUSE, this);
        } else {
            longVoicePlay(playPath, s3Resource, RecordPlayView.STOP, this);
        }
        playState = RecordPlayView.STOP;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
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
    public void onClick(View v) {
        // When the player's current message is a different one, this holder's saved state is
        // stale. Example: this bubble was paused and another message has played since; the tap
        // goes to the start branch instead of resuming the other audio.
        if (!StringUtils.equals(AudioUtil.getInstance().getCurrentPlayMessageId(), message.getMessageId())) {
            playState = RecordPlayView.STOP;
        }
        if (playState == RecordPlayView.PLAY) {
            longVoiceItemView.setLeftStop();
            playState = RecordPlayView.PAUSE;
            AudioUtil.getInstance().pause();
        } else if (playState == RecordPlayView.PAUSE) {
            AudioUtil.getInstance().resume();
            playState = RecordPlayView.PLAY;
            longVoiceItemView.setLeftPlaying();
        } else {

            // Starting needs the file on disk. A path that is missing or not yet downloaded shows
            // the alert and leaves playState unchanged.
            if (FileUtils.existsFile(playPath)) {
                AudioUtil.getInstance().setCurrentPlayMessageId(message.getMessageId());
                playState = RecordPlayView.PLAY;
                longVoiceItemView.setLeftPlaying();
                AudioUtil.getInstance().playStart(playPath);
                // The completion callback returns this holder to STOP and resets the icon when
                // playback ends.
                AudioUtil.getInstance().setCompleteCallback(new Runnable() {
                    @Override
                    public void run() {
                        playState = RecordPlayView.STOP;
                        longVoiceItemView.setLeftStop();
                    }
                });
                // The chat menu is hidden only when the row sits in a BaseChatActivity.
                if (itemView.getContext() instanceof BaseChatActivity) {
                    ((BaseChatActivity) itemView.getContext()).hideChatMenu();
                }
            } else {
                DialogUtil.showAlert(getContext().getString(R.string.information), getContext().getString(R.string.player_button_resource_is_null));
                return;
            }
        }
    }

    @Override
    public void isStop(boolean isStop) {
        if (isStop) {
            longVoiceItemView.setLeftStop();
        } else {
            longVoiceItemView.setLeftPlaying();
        }
    }
}
