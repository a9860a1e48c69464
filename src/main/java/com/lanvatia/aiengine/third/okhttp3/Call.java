package com.lanvatia.aiengine.third.okhttp3;

import java.io.IOException;

/**
 * The engine's name for okhttp3's Call; it hands on to the okhttp on the class path.
 */
public final class Call {

    final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public Response execute() throws IOException {
        return new Response(delegate.execute());
    }

    /**
     * The callback runs on okhttp's dispatcher threads and gets this call.
     */
    public void enqueue(final Callback callback) {
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(Call.this, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(Call.this, new Response(response));
            }
        });
    }

    public void cancel() {
        delegate.cancel();
    }
}
