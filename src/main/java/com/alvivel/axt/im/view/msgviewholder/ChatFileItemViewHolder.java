/*
 * Fills a file-list row from a file message: size and name come from the S3 resource extracted
 * from the message, with a fixed file icon and background colour. A tap opens the document through
 * FileUtils.openDoc using the resource's remote URL, its file name and the message.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;

import org.apache.commons.lang3.StringUtils;

public class ChatFileItemViewHolder extends BaseChatFileItemViewHolder {

    /**
     * Kept from bindData so that a tap opens the file of the message currently bound to this row;
     * null when the message has no file resource.
     */
    private S3Resource mResource;
    private AVIMFileMessage avimFileMessage;

    public ChatFileItemViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(Object model) {

        avimFileMessage = (AVIMFileMessage) model;
        mResource = IMMessageUtils.getFileResource(avimFileMessage);
        // The size is rounded to a whole number before formatting; a missing resource or a size of
        // zero or less shows an empty label. Both labels are always reset, so a recycled row keeps
        // no old text.
        if (mResource != null && mResource.getFileSize() > 0) {
            chatFileItemView.setSizeOrTime(AxtUtil.getFileSpaceStr(Math.round(mResource.getFileSize())));
        } else {
            chatFileItemView.setSizeOrTime("");
        }
        if (mResource != null && StringUtils.isNotEmpty(mResource.getFileName())) {
            chatFileItemView.setFileName(mResource.getFileName());
        } else {
            chatFileItemView.setFileName("");
        }
        chatFileItemView.showSizeOrTime();
        chatFileItemView.showTypeIcon();
        chatFileItemView.setFileImageBackgroundColor(getContext().getResources().getColor(R.color.chat_file_bg_color));
        chatFileItemView.setTypeIcon(R.drawable.icon_file_white);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // With no resource, a tap does nothing.
        if (mResource == null) return;

        // The hosting context must be an Activity for this cast.
        FileUtils.openDoc((Activity) getContext(), mResource.getRemoteUrlString(), mResource.getFileName(), avimFileMessage);
    }

}
