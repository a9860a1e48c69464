/*
 * Runs Weibo authorization for the shared WeiBoPlatform and reports the outcome to
 * ShareEngineListenerManager. onCreate registers the app with the platform's id, redirect URL and
 * scope, then starts authorization. It uses the installed Weibo client when there is one and the
 * SDK's other path when there is not. Results returned to this activity are handed back to the
 * SDK, and an inner listener passes the outcome on and closes the activity.
 */
package com.alvivel.android.alo7share.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.alo7share.WbAuthResp;
import com.alvivel.android.alo7share.platform.SendReqException;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeiBoPlatform;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WeiBoAuthActivity extends Activity {

    private WeiBoPlatform weiBoPlatform;
    private IWBAPI iwbapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiBoPlatform = WeiBoPlatform.getInstance();
        AuthInfo mAuthInfo = new AuthInfo(this, weiBoPlatform.getAppId(),
            weiBoPlatform.getRedirectUrl(), weiBoPlatform.getScope());
        iwbapi = WBAPIFactory.createWBAPI(this);
        iwbapi.registerApp(this, mAuthInfo);
        // authorizeClient needs the Weibo client, so without it authorize is used instead.
        if (iwbapi.isWBAppInstalled()) {
            iwbapi.authorizeClient(this, new AuthorListener());
        } else {
            iwbapi.authorize(this, new AuthorListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // iwbapi is set in onCreate; handing the result to the SDK is what lets it call
        // AuthorListener.
        if (iwbapi != null) {
            iwbapi.authorizeCallback(this, requestCode, resultCode, data);
        }
    }

    /**
     * Each callback notifies the manager first and then calls finish, so the activity handles one
     * authorization at a time.
     */
    class AuthorListener implements WbAuthListener {

        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            // Only the uid and the access token are taken from the token and wrapped in a
            // WbAuthResp.
            ShareEngineListenerManager.getInstance().onComplete(weiBoPlatform,
                WbAuthResp
                    .create(oauth2AccessToken.getUid(), oauth2AccessToken.getAccessToken()));
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // SDK failures use the same -3 code as QQ share errors, and only the error message is
            // kept.
            ShareEngineListenerManager.getInstance().onError(weiBoPlatform,
                -3,
                new SendReqException(uiError.errorMessage));
            finish();
        }

        @Override
        public void onCancel() {
            ShareEngineListenerManager.getInstance().onCancel(weiBoPlatform);
            finish();
        }
    }
}
