/*
 * Page-host contract for activities: the shared page services, title-bar operations from
 * ITitleBar, and an activity jumper, with lifecycle events typed as ActivityEvent.
 */
package com.alvivel.android.library.host;

import com.alvivel.android.library.assist.BaseActivityJumper;
import com.alvivel.android.library.callback.ITitleBar;
import com.trello.rxlifecycle3.android.ActivityEvent;

public interface IActivityHost extends ITitleBar, IPageHost<ActivityEvent> {

    BaseActivityJumper getActivityJumper();
}
