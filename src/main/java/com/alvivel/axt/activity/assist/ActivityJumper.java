package com.alvivel.axt.activity.assist;

import android.app.Activity;

/**
 * The app's name for the library's jumper (com.alvivel.android.library.assist.ActivityJumper),
 * which builds the Intent for a jump from one activity to another. FragmentJumper extends it to
 * start from a fragment.
 */
public class ActivityJumper extends com.alvivel.android.library.assist.ActivityJumper {

    protected ActivityJumper() {
        super(null);
    }

    protected ActivityJumper(Activity activity) {
        super(activity);
    }

    public static ActivityJumper of(Activity activity) {
        return new ActivityJumper(activity);
    }
}
