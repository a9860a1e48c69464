/*
 * Adds the /activity/home route, which opens MyEventsActivity, to ARouter's route table when the
 * "activity" group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.activity.base.MyEventsActivity;
import java.util.Map;

public class ARouter$$Group$$activity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path's first segment, the group name and the root index key must all agree. sourceUrl
    // and pageTitle are the declared extras, and both have type code 8.
    atlas.put("/activity/home", RouteMeta.build(RouteType.ACTIVITY, MyEventsActivity.class, "/activity/home", "activity", new java.util.HashMap<String, Integer>(){{put("sourceUrl", 8); put("pageTitle", 8); }}, -1, -2147483648));
  }
}
