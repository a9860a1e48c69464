/*
 * Fills a long-voice row: duration, a "from peer" label, and a voice icon with its own background.
 * A tap plays the audio from the local path if there is one. Otherwise it plays from a stored
 * Resource whose files map matches the remote URL and whose file is on disk, or else starts a
 * download with this holder as the callback. onSuccess repeats that Resource lookup with the map
 * saved in onClick and plays the file; onError shows an alert.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.View;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.ResourceManager;
import com.alvivel.axt.im.model.AXTIMLongAudioMessage;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.util.VoiceDownloadUtil;
import com.alvivel.axt.im.view.RecordPlayView;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDialogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ChatLongVoiceViewHolder extends BaseChatFileItemViewHolder implements VoiceDownloadUtil.VoiceDownLoadCallBack {
    private AXTIMLongAudioMessage axtimLongAudioMessage;
    private S3Resource s3Resource;
    /**
     * The query map {"origin": remote URL}, built in onClick and reused by onSuccess, so the
     * download callback looks up the record for the URL that was tapped last.
     */
    private Map<String, String> file;

    public ChatLongVoiceViewHolder(Context context) {
        super(context);
    }


    @Override
    public void bindData(Object model) {
        axtimLongAudioMessage = (AXTIMLongAudioMessage) model;
        s3Resource = axtimLongAudioMessage.getS3Resource();
        if (StringUtils.isNotEmpty(s3Resource.getDuration())) {
            // The duration string is parsed as whole seconds, for example "75" is formatted from
            // 75 seconds; non-numeric text such as "7.5" makes Integer.valueOf throw
            // NumberFormatException.
            chatFileItemView.setSizeOrTime(AxtDateTimeUtils.getTimeFormatFromSecond(Integer.valueOf(s3Resource.getDuration())));
        } else {
            chatFileItemView.setSizeOrTime("");
        }

        // The come_from format string is filled with the sender's peer name.
        chatFileItemView.setFileName(String.format(getContext().getString(R.string.come_from), IMMessageUtils.getPeerName(axtimLongAudioMessage)));
        chatFileItemView.showSizeOrTime();
        chatFileItemView.showTypeIcon();
        chatFileItemView.setFileImageBackgroundColor(getContext().getResources().getColor(R.color.chat_long_voice_bg_color));
        chatFileItemView.setTypeIcon(R.drawable.icon_voice_white);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A row that was never bound has no resource, so the tap is ignored.
        if (s3Resource == null) return;

        if (s3Resource.isLocalPathExist()) {
            showLongVoiceView(s3Resource.getLocalPath());
        } else if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            file = new HashMap<>();
            file.put("origin", s3Resource.getRemoteUrlString());
            final Resource resource = ResourceManager.getInstance().queryFirstEq("files", file);

            // A stored record is used only if its file is still on disk; otherwise the voice is
            // downloaded again.
            if (resource != null && FileUtils.existsFile(resource.getPathInfo())) {
                showLongVoiceView(resource.getPathInfo());

            } else {
                VoiceDownloadUtil.downloadVoice(axtimLongAudioMessage, this);
            }
        }
    }

    public void showLongVoiceView(String filePath) {
        // A path with no file behind it plays nothing and shows no message. Playback starts with
        // the STOP button type and no button listener.
        if (FileUtils.existsFile(filePath)) {
            AxtDialogUtil.showCustomDialogAudioPlay(filePath, s3Resource.getDuration(), itemView.getContext(), RecordPlayView.STOP, null);
        }
    }

    @Override
    public void onSuccess() {
        // If the download callback cannot find the record, nothing is played.
        Resource resource = ResourceManager.getInstance().queryFirstEq("files", file);
        if (resource != null) {
            showLongVoiceView(resource.getPathInfo());
        }
    }

    @Override
    public void onError() {
        DialogUtil.showAlert(getContext().getString(R.string.information), getContext().getString(R.string.player_button_resource_is_null));
    }
}
