/*
 * Callback receiving an index, an error code, and a byte array with length.
 */
package com.alvivel.androiddsr;

public interface UploadOrAssesFinish {
    void onFinish(int index, int error_code, byte[] str, int len);
}
