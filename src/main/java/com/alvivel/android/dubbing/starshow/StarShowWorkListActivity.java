/*
 * Star-show work list: takes the source type and id from the router extras before the base list
 * starts, and routes sharing and work detail to the star-show screens.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;

public class StarShowWorkListActivity extends DubbingWorkListActivity {
    protected String type;
    protected String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so that sourceType and sourceId are set when the base
        // screen starts.
        ARouter.getInstance().inject(this);
        sourceType = type;
        sourceId = activityId;

        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<? extends Activity> getWorkShareClass() {
        return StarShowWorkShareActivity.class;
    }

    @Override
    protected Class<? extends Activity> getWorkDetailClass() {
        return StarShowWorkDetailActivity.class;
    }

    @Override
    protected boolean isOperationUI() {
        return true;
    }
}
