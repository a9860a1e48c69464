/*
 * Add-child screen reached right after registration. It puts a Skip button in the title bar that
 * goes straight to the parent home, and it sends a found student to
 * AddChildInfoFromRegistActivity. It closes itself when a LoginActivity.ExitAppEvent is posted on
 * the app event bus.
 */
package com.alvivel.axt.activity.parent.child;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.app.subscriber.SelfUnregisterSubscriber;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.Student;

public class AddChildFromRegistActivity extends AddChildActivity {

    @Override
    public void initView() {
        super.initView();
        lib_title_right_text.setText(R.string.skip);
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_right_icon.setVisibility(View.GONE);
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.jump(AddChildFromRegistActivity.this, ParentTabHomeActivity.class);
                finish();
            }
        });
        // Registered on the shared event bus so an exit-app event can close this screen.
        AxtApplication.getEventBus().register(new LogoutEventSubscriber(this));
    }

    @Override
    public void jump(Student student) {
        // Unlike the parent version, no KEY_FROM is added and this screen is not finished.
        Bundle bd = new Bundle();
        bd.putSerializable("KEY_STUDENT", student);
        ActivityUtil.jump(this, AddChildInfoFromRegistActivity.class, bd);
    }

    class LogoutEventSubscriber extends SelfUnregisterSubscriber {

        protected LogoutEventSubscriber(Activity activity) {
            super(activity);
        }

        @SuppressWarnings("unused")
        public void onEvent(LoginActivity.ExitAppEvent event) {
            AddChildFromRegistActivity.this.finish();
        }

    }
}
