// Stand-in for the SingSound speech evaluation SDK (com.xs), which no registry serves: the
// engine's event listener.
package com.xs.impl;

import com.constraint.ResultBody;

import org.json.JSONObject;

public interface OnRealTimeResultListener {
    void onBegin();

    void onResult(JSONObject result);

    void onEnd(ResultBody resultBody);

    void onUpdateVolume(int volume);

    void onFrontVadTimeOut();

    void onBackVadTimeOut();

    void onRecordingBuffer(byte[] buffer, int size);

    void onRecordLengthOut();

    void onReady();

    void onPlayCompeleted();

    void onRecordStop();

    void onRealTimeEval(JSONObject result);
}
