/*
 * Profile screen for a newly created child. After a successful save it passes the saved Student to
 * AddChildToClazzFromRegisterActivity along with flags marking the register origin, then finishes.
 * It also finishes itself on an ExitAppEvent from the application event bus.
 */
package com.alvivel.axt.activity.parent.child;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.parent.my.AddChildToClazzFromRegisterActivity;
import com.alvivel.axt.model.Student;

public class GetChildInfoFromRegistActivity extends GetChildInfoActivity implements UpdateChild {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AxtApplication.getEventBus().register(new LogoutEventSubscriber(this));
    }

    @Override
    public void saveChild(Student student) {
        // The Student forwarded here is the one the server returned, already stored locally by the
        // parent's updateSuccess.
        getActivityJumper()
                .add("KEY_STUDENT", student)
                .add("FROM_ACTIVITY_CODE", AddChildToClazzFromRegisterActivity.FROM_REGISTER)
                .add("KEY_IS_FROM_REGISTER", true)
                .to(AddChildToClazzFromRegisterActivity.class).jump(true);
        finish();
    }


    class LogoutEventSubscriber extends SelfUnregisterSubscriber {

        protected LogoutEventSubscriber(Activity activity) {
            super(activity);
        }

        public void onEvent(LoginActivity.ExitAppEvent event) {
            GetChildInfoFromRegistActivity.this.finish();
        }
    }
}
