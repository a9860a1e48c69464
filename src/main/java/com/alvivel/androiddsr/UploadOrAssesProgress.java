/*
 * Callback receiving two long byte counts: written so far and expected total.
 */
package com.alvivel.androiddsr;

public interface UploadOrAssesProgress {
    void onProgress(long total_bytes_written, long total_bytes_expected_to_write);
}
