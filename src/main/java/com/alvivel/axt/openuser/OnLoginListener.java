/*
 * Callback contract for a social-platform login flow, each method getting the SHARE_MEDIA
 * platform; success also gets a string map.
 */
package com.alvivel.axt.openuser;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface OnLoginListener {
    void onStart(SHARE_MEDIA platform);

    void onSuccess(SHARE_MEDIA platform, Map<String, String> map);

    void onError(Throwable throwable, SHARE_MEDIA platform);

    void onCancel(SHARE_MEDIA platform);

    void onFail(SHARE_MEDIA platform);
}
