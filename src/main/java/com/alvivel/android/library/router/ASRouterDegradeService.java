/*
 * Called by ARouter when a route cannot be found; it ignores the postcard and asks
 * UpgradeController to check for an update, using BaseApp's context.
 */
package com.alvivel.android.library.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.update.UpgradeController;

public class ASRouterDegradeService implements DegradeService {

  @Override
  public void onLost(Context context, Postcard postcard) {
    UpgradeController.checkUpdateWhenUsingUnsupportedFeature(BaseApp.getContext());
  }

  @Override
  public void init(Context context) {}
}
