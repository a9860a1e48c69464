/*
 * Offers three school-level rows and returns the tapped one to the caller as a
 * CreateClazzActivity.SchoolLevel under KEY_SCHOOL_LEVEL, which closes the screen.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class SchoolLevelActivity extends MainFrameActivity {

    public static final String KEY_SCHOOL_LEVEL = "KEY_SCHOOL_LEVEL";

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_school_level);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        // All three rows share one handler that tells them apart by view id.
        findViewById(R.id.primary_school_layout).setOnClickListener(this::clickItem);
        findViewById(R.id.middle_school_layout).setOnClickListener(this::clickItem);
        findViewById(R.id.high_school_layout).setOnClickListener(this::clickItem);
    }

    void clickItem(View view) {
        CreateClazzActivity.SchoolLevel schoolLevel;
        // -1 equals Activity.RESULT_OK; the fallback branch switches to 0,
        // Activity.RESULT_CANCELED, and returns a null level.
        int code = -1;
        int id = view.getId();
        if (id == R.id.primary_school_layout) {
            schoolLevel = CreateClazzActivity.SchoolLevel.PRIMARY_SCHOOL;
        } else if (id == R.id.middle_school_layout) {
            schoolLevel = CreateClazzActivity.SchoolLevel.MIDDLE_SCHOOL;
        } else if (id == R.id.high_school_layout) {
            schoolLevel = CreateClazzActivity.SchoolLevel.HIGH_SCHOOL;
        } else {
            schoolLevel = null;
            code = 0;
        }

        getReturnDataHelper().add(KEY_SCHOOL_LEVEL, schoolLevel).setResultCode(code).returnData();
    }

    @Override
    protected void setTopTitleBar() {
        this.setAlo7Title(getString(R.string.school_level_label));
    }
}
