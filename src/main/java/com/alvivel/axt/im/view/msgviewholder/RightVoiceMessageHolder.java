/*
 * Shows an outgoing voice message as a RightChatVoicePlayer added to the right bubble, and toggles
 * playback when the content is tapped. bindData uses the local audio file when it exists and
 * otherwise the remote URL, then sizes the bubble from the duration.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.view.RightChatVoicePlayer;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class RightVoiceMessageHolder extends RightMessageHolder<AVIMAudioMessage> {

    RightChatVoicePlayer rightVoice;


    public RightVoiceMessageHolder(Context context, ViewGroup root) {
        super(context, root);
        rightVoice = new RightChatVoicePlayer(getContext());
    }

    @Override
    public void bindData(AVIMAudioMessage message) {
        super.bindData(message);
        setLoadingSide();
        S3Resource resource = AXTIMMessage.getS3Resource(message);
        // Without a resource, bindData returns early and no player view is added for this message.
        if (resource == null) {
            return;
        }
        if (StringUtils.isNotEmpty(resource.getLocalPath()) && new File(resource.getLocalPath()).exists()) {
            rightVoice.setAXTResourceByPath(resource.getLocalPath(), resource.getDuration());
        } else {
            // An empty remote URL swaps in a fresh player instance before the empty URL is set on
            // it.
            if (StringUtils.isEmpty(resource.getRemoteUrlString())) {
                rightVoice = new RightChatVoicePlayer(getContext());
            }
            rightVoice.setAXTResource(resource.getRemoteUrlString(), resource.getDuration());
        }
        // The duration string is parsed with Integer.valueOf, so a null or non-numeric duration
        // throws NumberFormatException.
        rightVoice.setBubbleWidthFromTime(Integer.valueOf(resource.getDuration()));
        addView(rightVoice);
    }

    @Override
    public void contentOnClick() {
        super.contentOnClick();
        // Repeated taps are blocked on the content view, with the value 100, before playback is
        // toggled.
        ViewUtil.preventViewMultipleClick(getContentView(), 100);
        rightVoice.togglePlay();
    }
}
