/*
 * Shows the teacher notification list layout, passing it to the parent's onCreate overload instead
 * of calling setContentView.
 */
package com.alvivel.axt.activity.teacher.message;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class TeacherNotificationListActivity extends MainFrameActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_teacher_notification_list);
    }
}
