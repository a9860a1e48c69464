/*
 * Reads the student from the intent bundle under KEY_STUDENT on first access and caches it, in
 * place of the parent's lookup in its own local bundle.
 */
package com.alvivel.axt.activity.parent.my;

import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.AxtBaseHelper;

public class BaseChildActivity<T extends AxtBaseHelper> extends BaseParentActivity<T> {

    private Student student;

    @Override
    protected Student getStudent() {
        if (this.student == null) {
            this.student = ((Student) getSerializableFromBundler("KEY_STUDENT"));
        }
        return this.student;
    }
}
