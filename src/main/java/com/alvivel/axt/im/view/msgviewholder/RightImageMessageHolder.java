/*
 * Shows an outgoing image message in a new SendMessageImage built on each bind. The source is
 * chosen in order: the resource's local path if that file exists, then a file named by
 * AxtImageUtil for the remote URL if it exists, then the remote URL itself. A tap opens the image
 * viewer for the bound message.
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

public class RightImageMessageHolder extends RightMessageHolder<AVIMImageMessage> {
    /**
     * Kept with the exact image type so contentOnClick can pass it to jumpToImageViewActivity.
     */
    private AVIMImageMessage message;

    public RightImageMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bindData(AVIMImageMessage avimMessage) {

        super.bindData(avimMessage);
        message = avimMessage;
        SendMessageImage imageView = new SendMessageImage(getContext());
        S3Resource s3Resource = AXTIMMessage.getS3Resource(message);

        Map<String, Object> attrs = message.getAttrs();
        int width = AXTIMMessage.getImageWidth(attrs);
        int height = AXTIMMessage.getImageHeight(attrs);
        if (s3Resource.isLocalPathExist()) {
            File file = new File(s3Resource.getLocalPath());
            imageView.setImageToView(file, AXTIMMessage.getImageWidth(attrs), AXTIMMessage.getImageHeight(attrs));
        } else if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            String msgId = AxtImageUtil.getFileName(message, s3Resource.getRemoteUrlString());
            boolean exist = false;
            // An empty name skips the file check, so the image falls back to the remote URL.
            if (StringUtils.isNotEmpty(msgId)) {
                File file = new File(msgId);
                exist = file.exists();
            }
            if(exist) {
                imageView.setImageToView(new File(msgId), width, height);
            } else {
                imageView.setImageToView(s3Resource.getRemoteUrlString(), width, height);
            }
        }
        // If the resource has neither a local file nor a remote URL, the image view is still
        // added, with no image set.
        imageView.setRightBubble();
        addView(imageView);
        setLoadingMiddle();
    }

    @Override
    public void contentOnClick() {
        jumpToImageViewActivity(message);
    }



}
