/*
 * Shows a parent's learning report for one class in the inherited WebView, and moves on to the
 * error-task page on request. The Student comes from the intent before base setup runs, initData
 * builds the report URL, and a progress dialog with a timeout is shown. Sharing goes through
 * jsAPI, with willShareWithURL filling the share board. gotoPage opens ParentErrTaskActivity with
 * the class and the student's passport id.
 */
package com.alvivel.axt.activity.parent.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.report.ReportBaseActivity;
import com.alvivel.axt.web.JSAPIForReport;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.view.CustomShareBoard;

public class ParentReportActivity extends ReportBaseActivity {

    protected Student student;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so that student is already set when base-class setup runs.
        student = (Student) getIntent().getSerializableExtra("KEY_STUDENT");
        super.onCreate(savedInstanceState);

        showProgressDialogCancelByTimeout("");

        initTitle();
    }

    @Override
    protected void initData() {
        ViewUtil.setGone(switchView);

        // The start time keeps only the text before its first space; if it has no space, the whole
        // string is kept. clazz must be non-null here.
        JSAPIForReport.setInitData(clazz.getId(), clazz.getDisplayName(), clazz.getStartTime().split(" ")[0]);

        StringBuilder sb = new StringBuilder();
        sb.append(Service.Url.getBaseUrlCurrent());
        sb.append("/reports");
        sb.append("?role=parent");
        sb.append("&clazzId=").append(clazz.getId());
        // student must be non-null here. Unlike gotoPage, this line has no null check.
        sb.append("&passport_id=").append(student.getPassportId());

        mWebView.loadUrl(sb.toString());
        Log.e("report URL", sb.toString());
    }

    @Override
    public void willShareWithURL(int shareType, String title, String description, String url){
        this.shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_FOR_WHOLE_PAGE, title, url, description, null, null);
    }

    protected void initTitle() {
        lib_title_middle_text.setText(getString(R.string.learn_report));
    }

    @Override
    protected void onShareClick(View v) {
        // Asks the page for its share parameters. The matching willShareWithURL fills shareView
        // with a whole-page share of the given title, url and description.
        jsAPI.callGetSharePageParameters();
    }

    /**
     * Only GOTO_PAGE_ERROR_TASK is handled; other page types do nothing. The passportId argument
     * is not used: the passport id sent comes from student, and is left out when student is null.
     */
    public void gotoPage(int pageType, String url, String passportId) {
        Bundle bundle = new Bundle();
        if (pageType == JSAPIForReport.GOTO_PAGE_ERROR_TASK) {
            bundle.putString("WEB_URL", url);
            bundle.putSerializable("KEY_CLAZZ", clazz);
            if (student != null) {
                bundle.putString("passport_id", student.getPassportId());
            }
            ActivityUtil.jump(this, ParentErrTaskActivity.class, bundle);
        }
    }

}
