package com.alvivel.android.dubbing.event;

import com.alvivel.android.dubbing.model.Work;

/**
 * Posted (sticky) when a work changed: liked, unliked or published. The work lists replace their
 * copy with this one.
 */
public class WorkUpdateEvent {

    private final Work work;

    public WorkUpdateEvent(Work work) {
        this.work = work;
    }

    public Work getWork() {
        return work;
    }
}
