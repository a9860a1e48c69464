/*
 * Model with no id that carries the oauth2 route path through its RouteInfo annotation.
 */
package com.alvivel.axt.model.util;

import com.alvivel.axt.ext.lib.route.RouteInfo;
import com.alvivel.axt.model.BaseModel;

@RouteInfo(path = "oauth2")
public class Auth2ForRoute extends BaseModel<String> {
    @Override
    public String getId() {
        return null;
    }
}
