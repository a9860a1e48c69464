/*
 * Shows an outgoing file message. The constructor inflates the file content layout into
 * rightContainer once and keeps its name and size views. Each bind fills them from the message's
 * file resource, and a tap opens the file through FileUtils.openDoc.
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

public class RightFileMessageHolder extends RightMessageHolder<AVIMFileMessage>{

    private TextView mFileSize;
    private TextView mFileName;
    private S3Resource mResource;

    private AVIMFileMessage avimFileMessage;

    public RightFileMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);
        LayoutInflater.from(context).inflate(R.layout.item_im_right_file_message_content, rightContainer);
        mFileSize = ButterKnife.findById(rightContainer,R.id.file_size);
        mFileName = ButterKnife.findById(rightContainer,R.id.file_name);
    }

    @Override
    public void bindData(AVIMFileMessage avimMessage) {
        super.bindData(avimMessage);
        // The message and its resource are both kept so contentOnClick can pass them to openDoc.
        this.avimFileMessage = avimMessage;
        mResource = IMMessageUtils.getFileResource(avimFileMessage);
        // A missing resource, a size of zero or an empty name each clear their text, so a recycled
        // holder does not keep the previous file's values.
        if (mResource != null && mResource.getFileSize() > 0){
            mFileSize.setText(AxtUtil.getFileSpaceStr(Math.round(mResource.getFileSize())));
        }else{
            mFileSize.setText("");
        }
        if (mResource != null && StringUtils.isNotEmpty(mResource.getFileName())){
            mFileName.setText(mResource.getFileName());
        }else{
            mFileName.setText("");
        }
        setLoadingMiddle();
    }

    @Override
    public void contentOnClick() {
        if (mResource == null) {
            return;
        }
        // The cast requires the holder's context to be an Activity.
        FileUtils.openDoc((Activity) getContext(), mResource.getRemoteUrlString(), mResource.getFileName(), avimFileMessage);
    }
}
