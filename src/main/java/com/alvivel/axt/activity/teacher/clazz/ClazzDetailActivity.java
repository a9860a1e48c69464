/*
 * Shows a class-information screen: onCreate hands its layout to the MainFrameActivity base, and
 * setTopTitleBar reveals the middle title area and fills it with the class-info string.
 */
package com.alvivel.axt.activity.teacher.clazz;

import android.os.Bundle;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class ClazzDetailActivity extends MainFrameActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_clazz_detail);
    }

    @Override
    protected void setTopTitleBar() {

        ViewUtil.setVisible(lib_title_middle_layout);
        ViewUtil.setVisible(lib_title_middle_text);
        lib_title_middle_text.setText(R.string.clazz_info);
    }

}
