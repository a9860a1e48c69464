/*
 * Carries a list of Activity classes that receivers check themselves against.
 */
package com.alvivel.axt.event;

import android.app.Activity;

import com.alvivel.axt.event.common.AbstractEvent;

import java.util.List;

public class NeedToFinishActivityEvent extends AbstractEvent<Object>{
    public List<Class<? extends Activity>> needToBeFinishedActivities;

    /**
     * False when either the class or the list is null; otherwise the class must match exactly, so
     * a subclass of a listed Activity does not match.
     */
    public boolean isOnFinishList(Class<? extends Activity> activityClass) {
        return activityClass != null && needToBeFinishedActivities != null
            && needToBeFinishedActivities.contains(activityClass);
    }
}
