/*
 * Makes the given user the current session, the same way GlobalSubscriber.encodeUser does.
 */
package com.alvivel.axt.subscriber.server.auth;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.model.UserV2;

public class UserEncoder {
    public static void encodeUser(UserV2 user) {
        AxtApplication.setCurrentSession(new AxtSessionV2(user), true);
    }
}
