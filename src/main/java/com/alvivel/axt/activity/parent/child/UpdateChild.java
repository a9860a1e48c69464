/*
 * Callback invoked with the server-returned Student after a profile update succeeds.
 */
package com.alvivel.axt.activity.parent.child;

import com.alvivel.axt.model.Student;

public interface UpdateChild {
    void saveChild(Student student);
}
