/*
 * Callback that receives a recorded file path with its duration in seconds, or a failure type.
 */
package com.alvivel.axt.view.clazzrecord;

public interface VoiceRecordResult {
    enum FailedType {
        Normal
    }

    void onSuccess(final String filePath, final Long duration);

    void onFailed(FailedType failedType);
}
