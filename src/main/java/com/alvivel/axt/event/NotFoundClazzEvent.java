/*
 * Holds only a static list, so every caller reads and changes one shared list of Activity classes.
 */
package com.alvivel.axt.event;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NotFoundClazzEvent {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final List<Class<? extends Activity>> needToBeFinishedActivities = new ArrayList();

}
