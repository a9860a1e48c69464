/*
 * Gates ARouter navigation on login. A route whose extra equals RoutingTable.IGNORE_LOGIN passes
 * straight through, and so does a logged-in user who is not a guest. For anyone else, the target
 * URI is saved under a Configuration key, the app navigates to the guest login route, and the
 * original navigation is interrupted.
 */
package com.alvivel.android.library.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.cache.Configuration;

public class ARouterLoginInterceptor implements IInterceptor {

  @Override
  public void process(Postcard postcard, InterceptorCallback callback) {
    if (RoutingTable.IGNORE_LOGIN == postcard.getExtra()) {
      callback.onContinue(postcard);
    } else {
      if (UserInfoTool.isLogin() && !UserInfoTool.isGuest()) {
        callback.onContinue(postcard);
      } else {
        if (postcard.getUri() != null) {
          Configuration.put("login_interrupted_router_uri", postcard.getUri().toString());
        }
        // greenChannel skips interceptors, so this redirect does not re-enter process.
        ARouter.getInstance().build(RoutingTable.PATH_GUEST_LOGIN).greenChannel().navigation();
        callback.onInterrupt(null);
      }
    }
  }

  @Override
  public void init(Context context) {}
}
