/*
 * Shows a static school-choice layout under the choose_school title, with camera and bottom margin
 * adjustments, and holds no logic of its own.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.os.Bundle;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class SchoolChoiceActivity extends MainFrameActivity {
    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_school_choise);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this, R.id.ll_school_choice);

    }

    @Override
    protected void setTopTitleBar() {
        // The middle title area is made visible before its text is set.
        ViewUtil.setVisible(titleMiddleLayout);
        setAlo7Title(R.string.choose_school);
    }
}
