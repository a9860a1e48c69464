/*
 * Shows a received video message. The constructor inflates the video content layout into
 * leftContainer once and keeps its thumbnail, size and duration views. Each bind fills those views
 * from the message's video and thumbnail resources. A tap opens IMVideoViewActivity in play mode,
 * passing the local file path when that file exists and the remote URL otherwise.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.IMVideoViewActivity;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.view.SendMessageImage;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class LeftVideoMessageHolder extends LeftMessageHolder<AVIMVideoMessage>{

    private SendMessageImage mSendMessageImage;
    private TextView videoSize;
    private TextView videoTime;

    private S3Resource mVideoResource;

    public LeftVideoMessageHolder(Context context, ViewGroup parent) {
        super(context, parent);
        // Inflated straight into leftContainer and never replaced, because this holder does not
        // call addView; binds only update these child views.
        LayoutInflater.from(context).inflate(R.layout.item_im_left_video_message_content, leftContainer);
        mSendMessageImage = ButterKnife.findById(leftContainer,R.id.message_image);
        videoSize = ButterKnife.findById(leftContainer,R.id.video_size);
        videoTime = ButterKnife.findById(leftContainer,R.id.video_time);
    }

    @Override
    public void bindData(AVIMVideoMessage avimMessage) {
        super.bindData(avimMessage);
        // Either resource may be null. The size, duration and thumbnail steps each check before
        // use, and a null video resource also makes a tap do nothing.
        S3Resource videoThumbnailResource = IMMessageUtils.getVideoThumbnailResource(avimMessage);
        mVideoResource = IMMessageUtils.getVideoResource(avimMessage);
        Map<String, Object> attrs = avimMessage.getAttrs();
        // Size and duration are written only when present. Otherwise each missing one is cleared by
        // this bind.
        if (mVideoResource != null && mVideoResource.getFileSize() > 0){
            videoSize.setText(AxtUtil.getFileSpaceStr(Math.round(mVideoResource.getFileSize())));
        } else {
            videoSize.setText("");
        }

        if (mVideoResource != null && StringUtils.isNotEmpty(mVideoResource.getDuration())){
            videoTime.setText(mVideoResource.getDuration());
        } else {
            videoTime.setText("");
        }
        int width = AXTIMMessage.getImageWidth(attrs);
        int height = AXTIMMessage.getImageHeight(attrs);
        // Fallback size for the thumbnail: a height of exactly 0 becomes 640 and a width of 0 or
        // less becomes 360, so if both come back 0 the image is requested at 360 by 640.
        if (height == 0){
            height = 640;
        }
        if (width <= 0){
            width = 360;
        }
        if (videoThumbnailResource != null){
            mSendMessageImage.setImageToView(videoThumbnailResource.getRemoteUrlString(),width, height);
        }
        mSendMessageImage.setLeftBubble();
    }



    @Override
    public void contentOnClick() {
        if (mVideoResource == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The two branches use different keys, VIDEO_PATH for a local file and Video_url for a
        // remote one, and both set IS_PLAY to true.
        boolean fileExist = FileUtils.existsFile(mVideoResource.getLocalPathOrigin());
        if(fileExist) {
            bundle.putString("VIDEO_PATH", mVideoResource.getLocalPathOrigin());
            bundle.putBoolean("IS_PLAY", true);
        } else {
            bundle.putString("Video_url", mVideoResource.getRemoteUrlString());
            bundle.putBoolean("IS_PLAY", true);
        }
        // The cast requires the holder's context to be an Activity.
        ActivityUtil.jump((Activity) getContext(), IMVideoViewActivity.class, bundle);
    }

}
