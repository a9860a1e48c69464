/*
 * Fills a video row with a duration label, a preview image and a video icon. The preview comes
 * from the original local file if it exists, otherwise from the thumbnail's remote URL. A tap
 * opens ChatFileVideoPreViewActivity with either the local path or the remote URL, an autoplay
 * flag, and the message itself.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.ChatFileVideoPreViewActivity;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.google.common.collect.Lists;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class ChatVideoItemViewHolder extends BaseChatFileItemViewHolder {

    private AVIMVideoMessage avimVideoMessage;
    /**
     * Kept from bindData for onClick; null when the message has no video resource, and then a tap
     * does nothing.
     */
    private S3Resource videoResource;

    public ChatVideoItemViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object model) {
        avimVideoMessage = (AVIMVideoMessage) model;
        S3Resource videoThumbnailResource = IMMessageUtils.getVideoThumbnailResource(avimVideoMessage);
        videoResource = IMMessageUtils.getVideoResource(avimVideoMessage);
        if (videoResource != null && StringUtils.isNotEmpty(videoResource.getDuration())) {
            // The duration is shown exactly as stored, with no conversion, unlike the long-voice
            // row, which formats seconds.
            chatFileItemView.setSizeOrTime(videoResource.getDuration());
        } else {
            chatFileItemView.setSizeOrTime("");
        }
        String localPathOrigin = videoResource != null ? videoResource.getLocalPathOrigin() : null;

        // The local original counts only if its path is non-empty and the file exists. If neither
        // branch applies, the row keeps its previous image.
        if (StringUtils.isNotEmpty(localPathOrigin) && new File(localPathOrigin).exists()) {
            chatFileItemView.setFileImageByLocalPath(localPathOrigin);
        } else if (videoThumbnailResource != null) {
            chatFileItemView.setFileImage(videoThumbnailResource.getRemoteUrlString());
        }
        chatFileItemView.showTypeIcon();
        chatFileItemView.showSizeOrTime();
        chatFileItemView.setTypeIcon(R.drawable.icon_video_white);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (videoResource == null) return;

        Bundle bundle = new Bundle();
        // Exactly one of VIDEO_PATH or Video_url is set, depending on whether the local original
        // file exists; both keys are used exactly as spelled.
        if (FileUtils.existsFile(videoResource.getLocalPathOrigin())) {
            bundle.putString("VIDEO_PATH", videoResource.getLocalPathOrigin());
        } else {
            bundle.putString("Video_url", videoResource.getRemoteUrlString());
        }
        bundle.putBoolean("IS_PLAY", true);
        bundle.putParcelableArrayList("KEY_OPERATIONMESSAGE", Lists.newArrayList(avimVideoMessage));
        // The hosting context must be an Activity for this cast.
        ActivityUtil.jump((Activity) getContext(), ChatFileVideoPreViewActivity.class, bundle);
    }
}
