/*
 * Receives WeChat's callbacks. onCreate looks up the platform by the name held in
 * ShareEngineListenerManager, passes the launching intent to that platform's handleWXIntent with
 * this activity as the event handler, and then finishes at once. onResp turns a response into
 * onComplete or onCancel on the listener manager, for the same platform.
 */
package com.alvivel.android.alo7share.platform.callback;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.WxAuthResp;
import com.alvivel.android.alo7share.platform.BaseWeChatPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调Activity
 */
public class WeChatCallbackActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseWeChatPlatform platform = getPlatform(ShareEngineListenerManager.getInstance().getPlatformName());
        if (platform != null) {
            platform.handleWXIntent(getIntent(), this);
        }

        // Called whether or not a platform was found, so the activity never stays open after
        // handling the intent.
        finish();
    }

    /**
     * "wechatMoment" selects the moment platform; any other name, including null, selects the
     * session platform. Calling equals on the literal avoids a null dereference.
     */
    private BaseWeChatPlatform getPlatform(String platformName) {
        if ("wechatMoment".equals(platformName)) {
            return WeChatMomentPlatform.getInstance();
        }
        return WeChatSessionPlatform.getInstance();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp == null) {
            return;
        }
        final ShareEngineListenerManager listenerManager =
                ShareEngineListenerManager.getInstance();

        // For auth responses, only success is reported, with the code wrapped in a WxAuthResp; a
        // cancelled or failed auth produces no callback.
        if (ConstantsAPI.COMMAND_SENDAUTH == resp.getType()) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WxAuthResp authResp = new WxAuthResp();
                // The cast depends on the COMMAND_SENDAUTH type check above.
                SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
                authResp.setAuthCode(sendAuthResp.code);
                listenerManager.onComplete(
                        getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()),
                        authResp);
            }
        } else {
            // For other responses, user cancel maps to onCancel and success maps to onComplete
            // with an empty BaseShareResp; every other error code is dropped without a callback.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    listenerManager.onCancel(
                            getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()));
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    listenerManager.onComplete(
                            getPlatform(ShareEngineListenerManager.getInstance().getPlatformName()),
                            new BaseShareResp());
                    break;

                default:
                    break;
            }
        }
    }
}
