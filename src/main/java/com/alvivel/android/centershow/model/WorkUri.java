/*
 * Serializable pair of Uris: the recorded work and the video, as the class comment puts it.
 */
package com.alvivel.android.centershow.model;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 视频两路录制路径
 */
public class WorkUri implements Serializable {

    private static final long serialVersionUID = 7153633173885579371L;

    private Uri mWorkUri;
    private Uri mVideoUri;

    /**
     * Stores both arguments as given, nulls included. Note the parameter order: work first, then
     * video.
     */
    public WorkUri(Uri workUri, Uri videoUri) {
        mVideoUri = videoUri;
        mWorkUri = workUri;
    }

    /**
     * Parses only non-empty strings. A null or empty argument leaves that Uri null, so callers
     * must null-check the getters.
     */
    public WorkUri(String workUri, String videoUri) {
        if (!TextUtils.isEmpty(workUri)) {
            mWorkUri = Uri.parse(workUri);
        }
        if (!TextUtils.isEmpty(videoUri)) {
            mVideoUri = Uri.parse(videoUri);
        }
    }

    public Uri getWorkUri() {
        return mWorkUri;
    }

    public void setWorkUri(Uri workUri) {
        this.mWorkUri = workUri;
    }

    public Uri getVideoUri() {
        return mVideoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.mVideoUri = videoUri;
    }
}
