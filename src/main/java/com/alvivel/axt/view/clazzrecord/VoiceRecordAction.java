/*
 * Lifecycle hooks a voice recording view implements: start, cancel and stop.
 */
package com.alvivel.axt.view.clazzrecord;

public interface VoiceRecordAction {
    void onStart();

    void onCancel();

    void onStop();
}
