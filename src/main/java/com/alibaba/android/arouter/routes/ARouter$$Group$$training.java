/*
 * Adds the /training/video/album route, which opens TrainingListActivity, when the "training"
 * group is loaded.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alvivel.axt.training.TrainingListActivity;
import java.util.Map;

public class ARouter$$Group$$training implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path has three segments, but its group is still the first one, "training". entityId is
    // the only declared extra.
    atlas.put("/training/video/album", RouteMeta.build(RouteType.ACTIVITY, TrainingListActivity.class, "/training/video/album", "training", new java.util.HashMap<String, Integer>(){{put("entityId", 8); }}, -1, -2147483648));
  }
}
