/*
 * Runs the same create-child flow as its parent but opens GetChildInfoFromRegistActivity with the
 * new Student. It also finishes itself when an ExitAppEvent is posted on the application event
 * bus.
 */
package com.alvivel.axt.activity.parent.child;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.model.Student;

public class GetChildFromRegistActivity extends GetChildActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AxtApplication.getEventBus().register(new LogoutEventSubscriber(this));
    }

    @Override
    public void jump(Student student) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STUDENT", student);
        ActivityUtil.jump(this, GetChildInfoFromRegistActivity.class, bundle);
    }

    class LogoutEventSubscriber extends SelfUnregisterSubscriber {

        protected LogoutEventSubscriber(Activity activity) {
            super(activity);
        }

        public void onEvent(LoginActivity.ExitAppEvent event) {
            GetChildFromRegistActivity.this.finish();
        }
    }
}
