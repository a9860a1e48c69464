/*
 * Share-engine listener that keeps the base class's error handling and, for error code -2, adds a
 * toast chosen by the platform's name.
 */
package com.alvivel.axt.listener;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;

public class SimpleShareEngineListenerWrap extends SimpleShareEngineListener {
    @Override
    public void onError(Platform platform, int errorCode, Throwable e) {
        super.onError(platform, errorCode, e);
        // Only code -2 leads to a toast. "wechatSession" and "wechatMoment" share one message and
        // "qq" has its own. Any other platform name shows nothing, and the base onError has
        // already run in every case.
        if (errorCode == -2) {
            if ("wechatSession".equals(platform.getName()) || "wechatMoment".equals(platform.getName())) {
                DialogUtil.showToast(AxtApplication.getContext().getString(R.string.no_wechat));
            } else if ("qq".equals(platform.getName())) {
                DialogUtil.showToast(AxtApplication.getContext().getString(R.string.not_install_qq));
            }
        }
    }
}
