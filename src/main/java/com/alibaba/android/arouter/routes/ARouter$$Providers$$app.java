/*
 * Maps the DegradeService interface name to the RouterDegradeService route, so ARouter can find
 * the provider by type as well as by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alvivel.axt.activity.router.RouterDegradeService;
import java.util.Map;

public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a class name, not a path. The RouteMeta repeats the /appservice/degrade entry of
    // ARouter$$Group$$appservice, so both lookups reach the same class.
    providers.put("com.alibaba.android.arouter.facade.service.DegradeService", RouteMeta.build(RouteType.PROVIDER, RouterDegradeService.class, "/appservice/degrade", "appservice", null, -1, -2147483648));
  }
}
