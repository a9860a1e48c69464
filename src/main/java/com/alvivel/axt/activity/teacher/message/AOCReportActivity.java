/*
 * Shows a report page in the shared web view screen with a top margin set for the camera area, the
 * report title, and the share button turned on.
 */
package com.alvivel.axt.activity.teacher.message;

import android.os.Bundle;

import com.alvivel.axt.R;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class AOCReportActivity extends UniversalWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        setAlo7Title(R.string.aoc_step_report_title);
        toggleShareButton(true);
    }

}
