/*
 * Adds the /zoom/join route, which opens ZoomPermissionCompatActivity, when the "zoom" group is
 * loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.activity.teacher.online.ZoomPermissionCompatActivity;
import java.util.Map;

public class ARouter$$Group$$zoom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares two extras with different type codes: zoomId with 8 and oem with 0.
    atlas.put("/zoom/join", RouteMeta.build(RouteType.ACTIVITY, ZoomPermissionCompatActivity.class, "/zoom/join", "zoom", new java.util.HashMap<String, Integer>(){{put("zoomId", 8); put("oem", 0); }}, -1, -2147483648));
  }
}
