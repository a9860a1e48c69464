/*
 * A variant of the edit-child screen that, after a successful save, goes straight to the parent
 * tab home and finishes, bypassing the KEY_FROM routing of its parent class. It also finishes
 * itself when an ExitAppEvent is posted on the application event bus.
 */
package com.alvivel.axt.activity.parent.child;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.Student;

public class AddChildInfoFromRegistActivity extends AddChildInfoActivity implements UpdateChild {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AxtApplication.getEventBus().register(new LogoutEventSubscriber(this));
    }

    @Override
    public void saveChild(Student student) {
        ActivityUtil.jump(this, ParentTabHomeActivity.class, 0, null, true);
        finish();
    }

    class LogoutEventSubscriber extends SelfUnregisterSubscriber {

        protected LogoutEventSubscriber(Activity activity) {
            super(activity);
        }

        /**
         * Closes this screen when an ExitAppEvent is delivered.
         */
        public void onEvent(LoginActivity.ExitAppEvent event) {
            AddChildInfoFromRegistActivity.this.finish();
        }
    }
}
