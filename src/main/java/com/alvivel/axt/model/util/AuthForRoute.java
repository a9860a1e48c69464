/*
 * Model with no id that carries the auth route path through its RouteInfo annotation.
 */
package com.alvivel.axt.model.util;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.model.BaseModel;

@RouteInfo(path = "auth")
public class AuthForRoute extends BaseModel<String> {
    @Override
    public String getId() {
        return null;
    }
}
