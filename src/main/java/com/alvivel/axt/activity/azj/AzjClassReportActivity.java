/*
 * Lesson report screen that loads the lesson's report URL into the inherited web view, hides the
 * switch view and leaves sharing to the page's JS bridge. The lesson is read from the intent
 * before super.onCreate, so it is already set if the parent setup calls the overridden initData.
 */
package com.alvivel.axt.activity.azj;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.report.ReportBaseActivity;
import com.alvivel.axt.web.JSAPIForReport;
import com.alvivel.axt.model.AzjVideoLesson;
import com.alvivel.axt.view.CustomShareBoard;

public class AzjClassReportActivity extends ReportBaseActivity {

    private AzjVideoLesson azjVideoLesson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        azjVideoLesson = (AzjVideoLesson) getIntent().getSerializableExtra("KEY_AZJ_VIDEO_LESSON");
        super.onCreate(savedInstanceState);
        showProgressDialogCancelByTimeout("");
        initTitle();
    }

    @Override
    protected void initData() {
        ViewUtil.setGone(switchView);
        JSAPIForReport.setInitData("", "", "");
        String reportUrl = azjVideoLesson.getReportUrl();
        mWebView.loadUrl(reportUrl);
    }

    @Override
    public void willShareWithURL(int sourceType, String title, String description, String imageUrl) {
        shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_TYPE_CLASS_REPORT, title, imageUrl, description, null, null);
    }

    @Override
    protected void onShareClick(View v) {
        // Asks the page for its share parameters instead of sharing directly; willShareWithURL is
        // where the share board content is set.
        jsAPI.callGetSharePageParameters();
    }

    protected void initTitle() {
        setTitleMiddleText(getString(R.string.class_report));
    }

    /**
     * Tells the page about the back action before the activity closes. The null check covers a
     * bridge that was never created.
     */
    @Override public void finish() {
        if (jsAPI != null) {
            jsAPI.callBackButtonPressed();
        }

        super.finish();
    }

    @Override protected void onPause() {
        if (jsAPI != null) {
            jsAPI.callPageWillDisappear();
        }
        super.onPause();
    }

}
