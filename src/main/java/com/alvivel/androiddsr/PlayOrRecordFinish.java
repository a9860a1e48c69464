/*
 * Callback interface whose single method receives one integer index.
 */
package com.alvivel.androiddsr;

public interface PlayOrRecordFinish {
    void onFinish(int index);
}
