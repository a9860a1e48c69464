/*
 * Shows a re-login alert when routed to. It injects the optional message, falls back to a
 * token-expired text, notifies the registered kick-out listeners, and then shows an alert whose
 * logout button invalidates the local session and returns to login.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.service.retrofitservice.ErrorHandler;
import com.alvivel.axt.utils.AxtPageUtil;

import java.util.List;

@Route(path = RoutingTable.PATH_RE_LOGIN_ALERT)
public class ReLoginDialogActivity extends MainFrameActivity {
    public static final String KEY_RELOGIN_MESSAGE = "message";
    @Autowired(name = KEY_RELOGIN_MESSAGE)
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // A missing or empty message is replaced with the default token-expired text.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.global_error_http_401_login_token_expired_need_relogin);
        }
        showReLoginAlert();
    }

    private void showReLoginAlert() {
        List<ErrorHandler.KickOutListener> kickOutListeners = ErrorHandler.getKickOutListeners();
        // Listeners are notified before the alert appears, and null entries are skipped.
        if (kickOutListeners != null && kickOutListeners.size() > 0) {
            for (ErrorHandler.KickOutListener listener : kickOutListeners) {
                if (listener != null) {
                    listener.onKickOut();
                }
            }
        }
        DialogUtil.showAlert(this, getString(R.string.network_dialog_tip_title), message, getString(R.string.logout), (dialog, which) -> {
            try {
                // An IllegalArgumentException from dismiss is ignored, so logout still runs.
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
            }

            // The session is invalidated before all activities are finished and the login screen
            // is opened.
            AxtPageUtil.invalidateLocalSession();
            AxtPageUtil.finishAllActivitiesAndGoToLogin(this);
        });
    }
}
