/*
 * Handles an incoming app link from the launch intent. onCreate passes the intent data to
 * dispatchRouterUri. A matching link is routed directly only when the root activity is already
 * running and the session is valid. Otherwise the link is saved under interrupted_router_uri and
 * an app launch is simulated. A link that does not match, including null data, just simulates the
 * launch without being saved.
 */
package com.alvivel.axt.activity.router;

import android.net.Uri;
import android.os.Bundle;

import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.AxtPageUtil;

public class RouterActivity extends MainFrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchRouterUri(getIntent().getData());
    }

    private void dispatchRouterUri(Uri uri) {
        if (RoutingTable.isValidRouterUri(uri)) {
            if (AxtApplication.isRootActivityLaunched()) {
                if(AxtApplication.getCurrentSession().isValid()){
                    RoutingTable.routerDispatch(this, uri);
                }else{
                    Configuration.put("interrupted_router_uri", uri.toString());
                    AxtPageUtil.simulateLaunchApp();
                }

            } else {
                Configuration.put("interrupted_router_uri", uri.toString());
                AxtPageUtil.simulateLaunchApp();
            }
        } else {
            AxtPageUtil.simulateLaunchApp();
        }
        // Every branch ends here, so this screen closes itself after handing off.
        finish();
    }
}
