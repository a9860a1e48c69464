package com.lanvatia.aiengine.third.okhttp3;

import java.io.IOException;

/**
 * The engine's name for okhttp3's Callback: the outcome of an enqueued call.
 */
public interface Callback {

    void onFailure(Call call, IOException e);

    void onResponse(Call call, Response response) throws IOException;
}
