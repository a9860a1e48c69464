/*
 * Holds the student list and current class record that record screens share on top of the
 * picture-creation screen.
 */
package com.alvivel.axt.activity.teacher.record;

import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.StudentV2;

import java.util.ArrayList;
import java.util.List;

public class CreateRecordBaseActivity extends CreatePictureActivity {

    protected List<StudentV2> students = new ArrayList<>();
    protected ClazzRecordV2 currentClazzRecord;
}
