/*
 * Callback that runs a search for the typed query string.
 */
package com.alvivel.axt.activity.teacher.members.add;

public interface TeacherSearch {
    void search(String field);
}
