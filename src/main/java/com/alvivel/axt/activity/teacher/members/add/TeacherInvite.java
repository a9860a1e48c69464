/*
 * Marker interface for result screens that perform the invite action.
 */
package com.alvivel.axt.activity.teacher.members.add;

public interface TeacherInvite {
    void invite();
}
