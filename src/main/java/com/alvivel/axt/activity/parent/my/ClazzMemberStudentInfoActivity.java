/*
 * Shows one student's photo, name, age and passport id from the Student passed under KEY_STUDENT,
 * and hides the phone row. super.onCreate must run first so that the inherited views exist.
 */
package com.alvivel.axt.activity.parent.my;

import android.os.Bundle;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Student;

public class ClazzMemberStudentInfoActivity extends ClazzMemberInfoBaseActivity {
    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.student_info);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Student student = (Student)getIntent().getExtras().get("KEY_STUDENT");
        setIconAndName(student.getMinPhoto(), student.getDisplayName());
        ViewUtil.setGone(memberMobilePhone);
        ViewUtil.setVisible(memberAge);
        ViewUtil.setVisible(memberPid);
        // The age is a number, so String.valueOf turns it into hint text.
        memberAge.setHint(String.valueOf(student.getAge()));
        memberPid.setHint(student.getPassportId());

    }

}
