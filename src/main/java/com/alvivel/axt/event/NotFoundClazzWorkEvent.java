/*
 * Pairs one static list of Activity classes, shared by all callers, with a per-instance
 * EntityNotFoundEvent that stays null until assigned.
 */
package com.alvivel.axt.event;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class NotFoundClazzWorkEvent {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final List<Class<? extends Activity>> needToBeFinishedActivities = new ArrayList();

    public EntityNotFoundEvent nestedEntityNotFoundEvent;

}
