/*
 * Request event parameterised with User. It carries an access token, role, uid, client name and
 * client MAC as public mutable fields.
 */
package com.alvivel.axt.event.oauth2;

import com.alvivel.axt.event.common.AbstractEvent;
import com.alvivel.axt.model.User;

public class OpenUserRequestBase extends AbstractEvent<User> {
    public String access_token;
    public int role;
    public String uid;
    public String client_name;
    public String client_mac;
}
