/*
 * Fills an image row in the chat file list and opens a preview on tap. bindData shows the picture
 * from the resource's local path if it exists, then from a cached file derived from the message
 * and its URL, and otherwise loads the remote URL. onClick opens ChatFileImagePreviewActivity on
 * every image message of the hosting IMChatFileActivity, starting at this message's position.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.content.Context;
import android.view.View;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.im.activity.ChatFileImagePreviewActivity;
import com.alvivel.axt.im.activity.IMChatFileActivity;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.lib.image.ImageViewActivity;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtImageUtil;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ChatImageItemViewHolder extends BaseChatFileItemViewHolder {
    private AVIMImageMessage avimImageMessage;

    public ChatImageItemViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object model) {
        avimImageMessage = (AVIMImageMessage) model;
        S3Resource s3Resource = AXTIMMessage.getS3Resource(avimImageMessage);

        // The image source is chosen in order: local path, then the derived cache file if it is on
        // disk, then the remote URL. With no local path and no URL, setFileImage is not called and
        // the row keeps whatever image it showed before.
        if (s3Resource.isLocalPathExist()) {
            chatFileItemView.setFileImage(new File(s3Resource.getLocalPath()));
        } else if (StringUtils.isNotEmpty(s3Resource.getRemoteUrlString())) {
            String filePath = AxtImageUtil.getFileName(avimImageMessage, s3Resource.getRemoteUrlString());
            if (StringUtils.isNotEmpty(filePath) && new File(filePath).exists()) {
                chatFileItemView.setFileImage(new File(filePath));
            } else {
                chatFileItemView.setFileImage(s3Resource.getRemoteUrlString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The context must be both an IMChatFileActivity and a MainFrameActivity. The list is
        // copied into an ArrayList for the parcelable extra. indexOf gives -1 when this message is
        // not in the list.
        List<AVIMImageMessage> imageMessageList = ((IMChatFileActivity) getContext()).getImageMessages();
        int currentPostion = imageMessageList.indexOf(avimImageMessage);
        ((MainFrameActivity) getContext()).getActivityJumper().to(ChatFileImagePreviewActivity.class)
                .addParcelableArrayList("KEY_PHOTOLIST", Lists.newArrayList(imageMessageList))
                .add("KEY_CUURENT_POSITION", currentPostion)
                .add("KEY_CONTROL_TYPE", ImageViewActivity.HISTORY_PIC)
                .add("KEY_NEED_SAVE", true)
                .jump();
    }

}
