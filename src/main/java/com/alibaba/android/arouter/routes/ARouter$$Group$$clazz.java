/*
 * Adds the two "clazz" group routes to ARouter's route table: /clazz/create opens
 * CreateClazzActivity and /clazz/home opens ClazzDetailActivityV2.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.activity.teacher.clazz.create.CreateClazzActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import java.util.Map;

public class ARouter$$Group$$clazz implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route takes no extras, hence the null parameter map. Every route shown carries -1 and
    // -2147483648 (Integer.MIN_VALUE) as its priority and extra values.
    atlas.put("/clazz/create", RouteMeta.build(RouteType.ACTIVITY, CreateClazzActivity.class, "/clazz/create", "clazz", null, -1, -2147483648));
    // currentClazzId is the only declared extra, with type code 8.
    atlas.put("/clazz/home", RouteMeta.build(RouteType.ACTIVITY, ClazzDetailActivityV2.class, "/clazz/home", "clazz", new java.util.HashMap<String, Integer>(){{put("currentClazzId", 8); }}, -1, -2147483648));
  }
}
