/*
 * Shows a parent's error-task library in the inherited WebView and lets the parent pick one of the
 * class's teachers to chat with. initData builds the page URL from the base URL, the class held by
 * the base activity and an optional passport_id extra, then loads it. The right title button opens
 * a member-selection dialog built from the class's IM group. Share clicks and share callbacks do
 * nothing here.
 */
package com.alvivel.axt.activity.parent.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.report.ReportBaseActivity;
import com.alvivel.axt.ext.app.data.local.IMGroupManager;
import com.alvivel.axt.ext.app.data.local.IMMemberManager;
import com.alvivel.axt.im.model.IMGroup;
import com.alvivel.axt.im.model.IMMember;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.utils.AxtDialogUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ParentErrTaskActivity extends ReportBaseActivity {

    protected String webUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // The dialog opens only when there is a class, the class has an IM group with member ids,
        // and at least one of those members is a teacher. In every other case the click does
        // nothing.
        lib_title_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clazz == null) {
                    return;
                }
                IMGroup imGroup = IMGroupManager.getInstance().getImgroupByClazzId(clazz.getId());
                if (imGroup != null && CollectionUtils.isNotEmpty(imGroup.getImMemberIds())) {

                    // The member ids are resolved through the local IMMemberManager. Teachers are
                    // then filtered out of that list, so only teachers are offered in the dialog.
                    List<IMMember> imMembers = IMMemberManager.getInstance().queryForIds(imGroup.getImMemberIds());
                    List<IMMember> teachers = IMMember.getTeachers(imMembers);
                    if (CollectionUtils.isNotEmpty(teachers)) {
                        AxtDialogUtil.showSelectMemberDialog(ParentErrTaskActivity.this, teachers, imGroup, getActivityJumper());
                    }
                }

            }
        });
    }

    protected void initTitle() {
        lib_title_right_layout.setVisibility(View.VISIBLE);
        lib_title_middle_text.setText(getString(R.string.error_task_lib));
        // This turns the right title area, made visible above, into the green chat-with-teacher
        // icon that the click listener acts on.
        makeRightButtonToIconButton(R.drawable.icon_chatwithteacher_green);
    }

    @Override
    protected void initData() {
        // ParentReportActivity.gotoPage puts the student's passport id in this extra. It may be
        // missing or blank, and then it is not added to the URL.
        String passportId = getIntent().getStringExtra("passport_id");

        StringBuilder sb = new StringBuilder();
        sb.append(Service.Url.getBaseUrlCurrent());
        sb.append("/wv/errorbanks/preview_exercises");
        sb.append("?role=parent");

        // Without a class the URL carries only role=parent. passport_id is only ever added
        // together with clazz_id, giving for example
        // ".../wv/errorbanks/preview_exercises?role=parent&clazz_id=12&timestamp=<millis>&passport_id=<id>".
        if (clazz != null) {
            // Because the timestamp is the current time in milliseconds, each load asks for a
            // different URL for the same class.
            sb.append("&clazz_id=").append(clazz.getId()).append("&timestamp=").append(System.currentTimeMillis());
            if (StringUtils.isNotBlank(passportId)) {
                sb.append("&passport_id=").append(passportId);
            }
        }
        webUrl = sb.toString();
        mWebView.loadUrl(webUrl);
        Log.e("错题库URL:", webUrl);
    }

    /**
     * The share button does nothing on this screen.
     */
    @Override
    protected void onShareClick(View v) {

    }

    /**
     * Share parameters sent back from the page are ignored here.
     */
    @Override
    public void willShareWithURL(int type, String title, String description, String url) {

    }
}
