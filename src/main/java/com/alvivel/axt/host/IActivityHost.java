/*
 * Page host driven by activity lifecycle events, also supplying an ActivityJumper.
 */
package com.alvivel.axt.host;

import com.alvivel.axt.activity.assist.ActivityJumper;
import com.trello.rxlifecycle3.android.ActivityEvent;

public interface IActivityHost extends IPageHost<ActivityEvent> {
    ActivityJumper getActivityJumper();
}
