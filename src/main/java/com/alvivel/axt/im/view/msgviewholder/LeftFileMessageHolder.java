/*
 * Shows an incoming file message's name and readable size in a left bubble, and opens the file on
 * tap. The constructor inflates the file layout into leftContainer and caches the two TextViews.
 * bindData reads the S3Resource from the message and keeps both the resource and the message for
 * contentOnClick, which hands the remote URL, file name and message to FileUtils.openDoc.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.messages.AVIMFileMessage;

import org.apache.commons.lang3.StringUtils;

public class LeftFileMessageHolder extends LeftMessageHolder<AVIMFileMessage> {

    private TextView mFileSize;
    private TextView mFileName;

    private S3Resource mResource;
    private AVIMFileMessage avimFileMessage;

    public LeftFileMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);
        LayoutInflater.from(context).inflate(R.layout.item_im_left_file_message_content, leftContainer);
        mFileSize = ButterKnife.findById(leftContainer, R.id.file_size);
        mFileName = ButterKnife.findById(leftContainer, R.id.file_name);
    }

    @Override
    public void bindData(final AVIMFileMessage message) {
        super.bindData(message);
        avimFileMessage = message;
        mResource = IMMessageUtils.getFileResource(message);
        // Size text appears only for a positive size, rounded before formatting; otherwise the
        // text is set empty, clearing anything left from an earlier bind.
        if (mResource != null && mResource.getFileSize() > 0) {
            mFileSize.setText(AxtUtil.getFileSpaceStr(Math.round(mResource.getFileSize())));
        } else {
            mFileSize.setText("");
        }

        if (mResource != null && StringUtils.isNotEmpty(mResource.getFileName())) {
            mFileName.setText(mResource.getFileName());
        } else {
            mFileName.setText("");
        }
    }

    @Override
    public void contentOnClick() {
        // Without a resource from the last bind, a tap does nothing.
        if (null == mResource) {
            return;
        }
        // The context is cast to Activity, so a holder built with a non-Activity context throws
        // ClassCastException here.
        FileUtils.openDoc((Activity)getContext(), mResource.getRemoteUrlString(), mResource.getFileName(), avimFileMessage);
    }
}
