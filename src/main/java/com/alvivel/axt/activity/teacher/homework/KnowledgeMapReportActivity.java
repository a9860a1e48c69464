/*
 * Reuses the universal web view screen but always turns off its title bar.
 */
package com.alvivel.axt.activity.teacher.homework;

import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class KnowledgeMapReportActivity extends UniversalWebViewActivity {

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

}
