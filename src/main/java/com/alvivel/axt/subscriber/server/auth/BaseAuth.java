/*
 * Subscriber base that holds the login event names and a helper that logs a user, encodes its
 * secure token and makes a session from that user the current one.
 */
package com.alvivel.axt.subscriber.server.auth;

import android.util.Log;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSession;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.model.User;
import com.alvivel.axt.subscriber.BaseSubscriber;

public class BaseAuth extends BaseSubscriber {

    public static final String LOGIN = "LOGIN";
    public static final String LOGIN_ERROR = "LOGIN_ERROR";

    public static void encodeUser(User user) {
        Log.e("用户信息：", user.toString());
        // The token is encoded before the session is built, so the session gets the encoded value.
        user.secure_token = User.encodeSecureToken(user.secure_token);
        AxtApplication.setCurrentSession(AxtSessionV2.mapFromLegacySession(new AxtSession(user)), true);
    }

}
