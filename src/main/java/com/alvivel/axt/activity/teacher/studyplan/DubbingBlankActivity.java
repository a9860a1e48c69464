package com.alvivel.axt.activity.teacher.studyplan;

import android.app.Activity;
import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.assist.ActivityJumper;
import com.alvivel.axt.utils.DisplayForAPI35Util;

/**
 * Shows a blank dubbing placeholder layout whose single button closes the screen. The static start
 * method launches it from any Activity through ActivityJumper, and onCreate applies the
 * bottom-margin helper to the root view before wiring the button.
 */
public class DubbingBlankActivity extends MainFrameActivity {

    public static void start(Activity activity) {
        ActivityJumper.of(activity).to(DubbingBlankActivity.class).jump();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_blank);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_dubbing_blank);

        findViewById(R.id.blank_button).setOnClickListener(v->onClick());
    }

    public void onClick() {
        finish();
    }
}
