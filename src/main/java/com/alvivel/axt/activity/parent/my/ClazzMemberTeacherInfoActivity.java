/*
 * Shows one teacher's photo, name and mobile phone from the Teacher passed under KEY_TEACHER,
 * hiding the age and passport rows.
 */
package com.alvivel.axt.activity.parent.my;

import android.os.Bundle;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Teacher;

public class ClazzMemberTeacherInfoActivity extends ClazzMemberInfoBaseActivity {

    @Override
    protected void setTopTitleBar() {
        lib_title_middle_text.setText(R.string.teacher_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must hold a Teacher under this key; a missing entry yields null and fails on
        // the next line.
        Teacher teacher = (Teacher)getIntent().getExtras().get("KEY_TEACHER");
        setIconAndName(teacher, teacher.getDisplayName());
        ViewUtil.setVisible(memberMobilePhone);
        ViewUtil.setGone(memberAge);
        ViewUtil.setGone(memberPid);
        memberMobilePhone.setHint (teacher.getMobilePhone());
    }

}
