/*
 * Static screen that shows the hidden-exercise explanation layout, with its own title and
 * camera-cutout top margin.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.utils.DisplayForAPI35Util;

public class HiddenExplanationActivity extends MainFrameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_explanation);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    }

    @Override
    protected void setTopTitleBar() {
        // Sets the title bar to the hidden explanation title.
        setAlo7Title(R.string.hidden_explanation_title);
    }

}
