/*
 * Shows a student's check-in work in a web view. On creation it lays out the screen, starts an
 * asynchronous request for the work's share URL using the student work id and passport id from the
 * intent, and then binds the web view. When the response arrives, the share URL gets a teacher
 * scene parameter added and is loaded into that web view.
 */
package com.alvivel.axt.activity.teacher.daka;

import android.os.Bundle;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.model.DakaDubbingStudentWorkShareUrl;
import com.alvivel.axt.service.dubbing.DubbingHelper;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

public class DakaTaskStudentResultActivity extends UniversalWebViewActivity {
    private String taskStudentResultPreviewUrl;
    private String shareUrl;
    private IJsBridgeWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka_task_student_result);
        DisplayForAPI35Util.setActivityTopMarginForCamera(this);
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.cl_daka_task_student_result);

        // The request is started before initView assigns webView, and the success callback reads
        // the field only when the response arrives, so initView must have run by then.
        initDatum();
        initView();
    }

    private void initDatum() {
        String studentWorkId = getIntent().getStringExtra("studentWorkId");
        String studentPid = getIntent().getStringExtra("studentPassportId");

        DubbingHelper.getInstance().getStudentWorkShareUrl(studentWorkId, studentPid, false)
                .compose(RxHelper.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<DakaDubbingStudentWorkShareUrl>(this) {
                    @Override
                    public void onSuccess(DakaDubbingStudentWorkShareUrl model) {
                        shareUrl = model.getMeta().getShareUrl();
                        // Joins with "&", so the share URL is expected to already carry a query
                        // string; for example "...?id=1" becomes
                        // "...?id=1&scene=TEACHER_CHECK_IN".
                        taskStudentResultPreviewUrl = shareUrl + "&scene=TEACHER_CHECK_IN" ;

                        setUpWebView(webView,taskStudentResultPreviewUrl);
                    }
                });

    }


    private void initView() {
        webView = findViewById(R.id.web_view);
    }



}
