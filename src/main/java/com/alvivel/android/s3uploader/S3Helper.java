package com.alvivel.android.s3uploader;

/**
 * Uploads to signed storage urls. The helpers are those of
 * com.alvivel.android.commonlib.s3server.S3Helper, under the name the recording and task
 * screens import.
 */
public class S3Helper extends com.alvivel.android.commonlib.s3server.S3Helper {
}
