/*
 * Shows the profile form for a newly created child with the create-icon row and the initial
 * password visible, and after a successful save goes to the parent tab home and finishes.
 */
package com.alvivel.axt.activity.parent.child;

import android.view.View;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.axt.activity.parent.statuses.ParentTabHomeActivity;
import com.alvivel.axt.model.Student;

public class GetChildInfoActivity extends AddChildInfoBaseActivity implements UpdateChild {

    @Override
    void init(Student student) {
        super.init(student);
        updateChild = this;
        clazzInfoIconLayoutForCreate.setVisibility(View.VISIBLE);
        clazzInfoIconLayout.setVisibility(View.GONE);
        studentPwdLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveChild(Student student) {
        ActivityUtil.jump(this, ParentTabHomeActivity.class, 0, null, true);
        finish();
    }

}
