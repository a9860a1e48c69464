package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.platform.Platform;

/**
 * Outcome of one share or login: exactly one of the three is called per operation (see
 * {@link com.alvivel.android.alo7share.platform.ShareEngineListenerManager}). Error codes: -1 an
 * exception, -2 the platform is not installed, -3 the request was refused, -4 missing input.
 */
public interface ShareEngineListener {

    void onComplete(Platform platform, BaseShareResp baseShareResp);

    void onError(Platform platform, int errCode, Throwable throwable);

    void onCancel(Platform platform);
}
