/*
 * Adds the /appservice/degrade route, a PROVIDER backed by RouterDegradeService, when the
 * "appservice" group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.activity.router.RouterDegradeService;
import java.util.Map;

public class ARouter$$Group$$appservice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A provider route declares no extras, so the parameter map is null. The same RouteMeta is
    // also registered by interface name in ARouter$$Providers$$app.
    atlas.put("/appservice/degrade", RouteMeta.build(RouteType.PROVIDER, RouterDegradeService.class, "/appservice/degrade", "appservice", null, -1, -2147483648));
  }
}
