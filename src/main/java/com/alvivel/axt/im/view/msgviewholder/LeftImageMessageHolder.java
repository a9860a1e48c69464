/*
 * Shows an incoming image message in a left bubble and opens the image viewer on tap. bindData
 * prefers a local copy of the image when that file exists, and otherwise loads from the remote
 * URL. Either way, the display size comes from the width and height in the message attributes.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.view.SendMessageImage;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtImageUtil;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LeftImageMessageHolder extends LeftMessageHolder<AVIMImageMessage> {

    private AVIMImageMessage message;

    public LeftImageMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(AVIMImageMessage message) {
        super.bindData(message);
        this.message = message;

        // A new image view is created on each bind and added at the end, whether or not an image
        // source was set.
        SendMessageImage sendMessageImage = new SendMessageImage(getContext());
        S3Resource s3Resource = AXTIMMessage.getS3Resource(this.message);
        Map<String, Object> attrs = this.message.getAttrs();
        int width = AXTIMMessage.getImageWidth(attrs);
        int height = AXTIMMessage.getImageHeight(attrs);
        // The resource is dereferenced without a null check. If the remote URL is empty, no image
        // is set, but the bubble is still added.
        if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            String fileName = AxtImageUtil.getFileName(this.message, s3Resource.getRemoteUrlString());
            // The local path is derived from the message and URL and is used only if it is
            // non-empty and exists on disk.
            if (StringUtils.isNotEmpty(fileName) && new File(fileName).exists()) {
                sendMessageImage.setImageToView(new File(fileName), width, height);
            } else {
                sendMessageImage.setImageToView(s3Resource.getRemoteUrlString(), width, height);
            }
        }
        sendMessageImage.setLeftBubble();
        addView(sendMessageImage);
    }

    @Override
    public void contentOnClick() {
        // Uses the message stored by bindData, so before the first bind it is null.
        jumpToImageViewActivity(message);
    }
}
