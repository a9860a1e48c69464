/*
 * Carries one create flag, false by default, written by setCreateFlag and read back through
 * isCreate.
 */
package com.alvivel.axt.event;

public class ClassWorkChangedEvent {
    private boolean isCreate = false;

    public void setCreateFlag(boolean flag) {
        isCreate = flag;
    }

    public boolean isCreate() {
        return isCreate;
    }
}
