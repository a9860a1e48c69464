/*
 * Adds the three "global" group routes, each keyed by its path under /global: the main screen, the
 * re-login dialog screen and a web page screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.ReLoginDialogActivity;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import java.util.Map;

public class ARouter$$Group$$global implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // tab is the only declared extra of the main screen route.
    atlas.put("/global/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/global/home", "global", new java.util.HashMap<String, Integer>(){{put("tab", 8); }}, -1, -2147483648));
    // message is the only declared extra of the re-login route.
    atlas.put("/global/relogin", RouteMeta.build(RouteType.ACTIVITY, ReLoginDialogActivity.class, "/global/relogin", "global", new java.util.HashMap<String, Integer>(){{put("message", 8); }}, -1, -2147483648));
    // The web page route declares nine extras, and the type code beside each tells ARouter how to
    // read it. shareable and immersiveMode share code 0, orientation has 3, and the other six keys
    // have 8.
    atlas.put("/global/website", RouteMeta.build(RouteType.ACTIVITY, OperationMessagePopupJumpActivity.class, "/global/website", "global", new java.util.HashMap<String, Integer>(){{put("sourceUrl", 8); put("shareable", 0); put("orientation", 3); put("shareContent", 8); put("shareTitle", 8); put("pageTitle", 8); put("shareIconUrl", 8); put("immersiveMode", 0); put("source", 8); }}, -1, -2147483648));
  }
}
