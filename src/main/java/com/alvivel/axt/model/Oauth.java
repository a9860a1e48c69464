/*
 * Empty model bound to the auth route; getId always returns null.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.ext.lib.route.RouteInfo;

@RouteInfo(path = "auth")
public class Oauth extends BaseModel{
    @Override
    public Object getId() {
        return null;
    }
}
