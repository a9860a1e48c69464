/*
 * Indexes the route groups by mapping each group name to the class that loads its routes. ARouter
 * can then load a group's table only when navigation first enters it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument in that class's RouteMeta entries and the first
    // segment of its paths; otherwise navigation to those paths finds no group.
    routes.put("activity", ARouter$$Group$$activity.class);
    routes.put("appservice", ARouter$$Group$$appservice.class);
    routes.put("clazz", ARouter$$Group$$clazz.class);
    routes.put("global", ARouter$$Group$$global.class);
    routes.put("training", ARouter$$Group$$training.class);
    routes.put("zoom", ARouter$$Group$$zoom.class);
  }
}
