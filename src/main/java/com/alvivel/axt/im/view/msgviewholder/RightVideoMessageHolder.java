/*
 * Shows an outgoing video message inside the right-side bubble and handles taps on it. The
 * constructor inflates the content layout into rightContainer and caches its child views. bindData
 * must run before setSending, onCancleClick or contentOnClick, because it stores the message and
 * its video resource in fields that those methods read. bindData fills the size and duration
 * labels and picks the preview source, preferring a local video file over the remote thumbnail.
 * Tapping the content opens IMVideoViewActivity with either the local path or the remote URL.
 */
package com.alvivel.axt.im.view.msgviewholder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.im.activity.IMVideoViewActivity;
import com.alvivel.axt.im.event.MessageOperationEvent;
import com.alvivel.axt.im.model.AXTIMMessage;
import com.alvivel.axt.im.util.CompressVideoUtil;
import com.alvivel.axt.im.util.FileUtils;
import com.alvivel.axt.im.util.IMMessageUtils;
import com.alvivel.axt.im.view.SendMessageImage;
import com.alvivel.axt.service.retrofitservice.model.S3Resource;
import com.alvivel.axt.utils.AxtUtil;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class RightVideoMessageHolder extends RightMessageHolder<AVIMVideoMessage> {


    private SendMessageImage mSendMessageImage;

    private ImageView mVideoPlayButton;

    private TextView videoTime;

    private TextView videoSize;

    /**
     * Set on each bindData; it is null when the message has no video resource, and then
     * contentOnClick does nothing.
     */
    private S3Resource videoResource;
    private AVIMVideoMessage videoMessage;


    public RightVideoMessageHolder(Context context, ViewGroup root) {
        super(context, root);
        LayoutInflater.from(context).inflate(R.layout.item_im_right_video_message_content, rightContainer);
        mSendMessageImage = (SendMessageImage) ButterKnife.findById(rightContainer, R.id.message_image);
        mVideoPlayButton = (ImageView) ButterKnife.findById(rightContainer, R.id.video_play_button);
        videoSize = (TextView) ButterKnife.findById(rightContainer, R.id.video_size);
        videoTime = (TextView) ButterKnife.findById(rightContainer, R.id.video_time);
    }

    @Override
    public void bindData(AVIMVideoMessage message) {
        super.bindData(message);
        videoMessage = message;
        S3Resource videoThumbnailResource = IMMessageUtils.getVideoThumbnailResource(message);
        videoResource = IMMessageUtils.getVideoResource(message);
        Map<String, Object> attrs = message.getAttrs();

        // The label is filled only when a positive size is known, and the size is rounded before
        // formatting. Otherwise it is set to empty, so a holder that is bound again does not keep
        // the previous message's text.
        if(videoResource != null && videoResource.getFileSize() > 0) {
            videoSize.setText(AxtUtil.getFileSpaceStr(Math.round(videoResource.getFileSize())));
        } else {
            videoSize.setText("");
        }
        if(videoResource != null && StringUtils.isNotEmpty(videoResource.getDuration())) {
            videoTime.setText(videoResource.getDuration());
        } else {
            videoTime.setText("");
        }

        int width = AXTIMMessage.getImageWidth(attrs);
        int height = AXTIMMessage.getImageHeight(attrs);
        // These are fallback preview sizes for when the attributes give none. A height of exactly
        // 0 becomes 640, and a width of 0 or less becomes 360. A negative height is kept as it is.
        if (height == 0) {
            height = 640;
        }

        if (width <= 0) {
            width = 360;
        }

        String localPath = null;
        if (videoResource != null) {
            localPath = videoResource.getLocalPathOrigin();
        }

        // A local original that still exists on disk is previewed directly, using the first two
        // values returned by getLocalVideoInfo. Otherwise the remote thumbnail is shown at the
        // attribute size. If neither is available, the preview view keeps whatever it showed
        // before.
        if (StringUtils.isNotEmpty(localPath) && new File(localPath).exists()) {
            int[] videoInfo = CompressVideoUtil.getLocalVideoInfo(localPath);
            mSendMessageImage.setVideoToView(localPath, videoInfo[0], videoInfo[1]);
        } else if (videoThumbnailResource != null) {
            mSendMessageImage.setImageToView(videoThumbnailResource.getRemoteUrlString(), width, height);
        }

        // The play button is hidden only while the message status is sending.
        if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending) {
            ViewUtil.setGone(mVideoPlayButton);
        } else {
            ViewUtil.setVisible(mVideoPlayButton);
        }
        mSendMessageImage.setRightBubble();
        setLoadingMiddle();
    }


    @Override
    public void setSending() {
        // The cancel control is shown only while AXTIMMessage reports the video as uploading. The
        // middle progress bar and status view are always shown, and the error view and side
        // loading bar are hidden.
        if(AXTIMMessage.isUploading(videoMessage)) {
            ViewUtil.setVisible(cancleView);
        } else {
            ViewUtil.setGone(cancleView);
        }
        ViewUtil.setVisible(chatMiddleProgressBar);
        ViewUtil.setVisible(statusView);
        ViewUtil.setGone(errorView);
        ViewUtil.setGone(loadingBar);
    }

    /**
     * Posts a CANCLE operation for the bound message on the default EventBus; the holder itself
     * does not touch the upload.
     */
    @OnClick(R.id.chat_right_text_tv_cancle)
    public void onCancleClick(View v) {
        EventBus.getDefault().post(new MessageOperationEvent(videoMessage, MessageOperationEvent.OperationType.CANCLE));
    }

    @Override
    public void contentOnClick() {
        if (videoResource == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // An existing local original is passed as VIDEO_PATH; otherwise the remote URL goes under
        // Video_url, so the viewer gets only one of the two keys.
        if (FileUtils.existsFile(videoResource.getLocalPathOrigin())) {
            bundle.putString("VIDEO_PATH", videoResource.getLocalPathOrigin());
        } else {
            bundle.putString("Video_url", videoResource.getRemoteUrlString());
        }
        bundle.putBoolean("IS_PLAY", true);
        // getContext() is cast to Activity, so a holder built with a non-Activity context throws
        // ClassCastException here.
        ActivityUtil.jump((Activity) getContext(), IMVideoViewActivity.class, bundle);
    }
}
