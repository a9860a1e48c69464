/*
 * Acts as the ARouter degrade hook. When navigation cannot find a route, onLost asks
 * UpgradeController to check for an app update, using the application context rather than the one
 * passed in. init does nothing.
 */
package com.alvivel.axt.activity.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.update.UpgradeController;

/**
 * 降级处理类,用于检查app版本
 */
@Route(path = RoutingTable.ROUTE_DEGRADE_SERVICE)
public class RouterDegradeService implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        UpgradeController.checkUpdateWhenUsingUnsupportedFeature(AxtApplication.getContext());
    }

    @Override
    public void init(Context context) {

    }
}
