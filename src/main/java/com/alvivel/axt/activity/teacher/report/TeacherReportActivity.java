/*
 * Hosts a web-based class report for a teacher and connects it to native screens. onCreate shows a
 * progress dialog, registers a receiver for the shared-honor event and builds the title bar.
 * initData binds the student switcher; each selection updates the title and tells the page through
 * jsAPI which student to show. The page calls back into gotoPage and the two willShare methods to
 * open native screens. The guide masks run on an interval timer held in maskDisposables, which
 * onDestroy clears.
 */
package com.alvivel.axt.activity.teacher.report;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.model.Honor;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.teacher.model.StudentV2;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.CustomShareBoard;
import com.alvivel.axt.view.custom.report.MaskStatus;
import com.alvivel.axt.view.custom.report.Selectable;
import com.alvivel.axt.view.text.TitleMiddleIndicatorView;
import com.alvivel.axt.web.JSAPIForReport;
import com.alvivel.axt.web.JSUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

public class TeacherReportActivity extends ReportBaseActivity {

    public static final String KEY_SHOW_REPORT_CHECK_STUDENT = "KEY_SHOW_REPORT_CHECK_STUDENT";
    public static final String KEY_SHARE_REPORT_NEW = "KEY_SHARE_REPORT_NEW";
    public static final String KEY_SHOW_SECRETARYMASK = "KEY_SHOW_SECRETARYMASK";

    TitleMiddleIndicatorView titleMiddleIndicatorView;
    StudentV2 currentStudent;
    /**
     * Holds the interval subscriptions started by the two mask methods so onDestroy can stop them
     * together.
     */
    private final CompositeDisposable maskDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProgressDialogCancelByTimeout(StringUtils.EMPTY);
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("EVENT_MARK_SHARED");
        // From Android 14, a receiver registered at runtime for an app-defined action must declare
        // whether it is exported, or registration throws; older releases use the two-argument
        // call.
        if (Build.VERSION.SDK_INT >=
                Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(mReceiver, myFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, myFilter);
        }
        initTitle();
    }

    private final String KEY_SELECTED_HONOR_ID = "selectedHonorId";
    /**
     * Forwards the honor id carried by an EVENT_MARK_SHARED broadcast to the web page, so the page
     * can mark that honor as shared; nothing is sent while jsAPI is null.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("EVENT_MARK_SHARED".equals(action)) {
                String selectedHonorId = intent.getStringExtra("KEY_SELECTED_HONOR_ID");
                if (jsAPI != null) {
                    jsAPI.callHonorSharedWithId(selectedHonorId);
                }
            }
        }
    };

    @Override
    protected void initData() {
        // A selection whose passport id is blank shows the class name in the title instead of a
        // student name; the page is switched in both cases, using whatever passport id the
        // selection has.
        switchView.setData(clazz, new Selectable() {
            @Override
            public void onSelect(Object selected) {
                currentStudent = (StudentV2) selected;
                if (StringUtils.isNotBlank(currentStudent.getPassportId())) {
                    titleMiddleIndicatorView.setText(currentStudent.getDisplayName());
                } else {
                    titleMiddleIndicatorView.setText(clazz.getDisplayName());
                }
                if (jsAPI != null) {
                    jsAPI.callSwitchStudent(currentStudent.getPassportId());
                }
            }
        });
        // Only the part of the start time before the first space is passed on; for example "A B"
        // gives "A", and a value with no space is passed whole.
        JSAPIForReport.setInitData(clazz.getId(), clazz.getDisplayName(), clazz.getStartTime().split(" ")[0]);
    }

    @Override
    protected String getUrl() {
        String domain = Service.Url.getBaseUrlCurrent();
        JSAPIForReport.setInitData(clazz.getId(), clazz.getDisplayName(), clazz.getStartTime().split(" ")[0]);
        StringBuilder url = new StringBuilder();
        url.append(domain)
                .append("/reports?")
                .append("clazzId=")
                .append(clazz.getId());
        Log.e("report URL", url.toString());
        return url.toString();
    }

    protected void initTitle() {
        titleMiddleIndicatorView = new TitleMiddleIndicatorView(this);
        titleMiddleIndicatorView.setText(clazz.getDisplayName());
        titleMiddleIndicatorView.setImage(R.drawable.icon_switch_student_blue);
        titleMiddleLayout.removeAllViews();
        titleMiddleLayout.addView(titleMiddleIndicatorView);
        // Tapping the middle title toggles the student switcher open or closed.
        titleMiddleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchView.isShowing()) {
                    switchView.dismiss();
                } else {
                    switchView.show();
                }
            }
        });
        titleRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeated taps on the share button for 1000 ms before asking the page for
                // its share parameters.
                ViewUtil.preventViewMultipleClick(v, 1000);
                if (jsAPI != null)
                    jsAPI.callGetSharePageParameters();
            }
        });
    }

    /**
     * Runs a three-step guide on a timer that fires at once and then every 2 seconds. Tick 0 shows
     * the change-student mask, tick 1 (about 2 s) moves to the share mask, and tick 2 (about 4 s)
     * dismisses it and shows the secretary mask. Later ticks match no branch. Closing a mask early
     * moves to the next step through its MaskStatus callback.
     */
    public void showReportAndSecretaryMask() {
        Log.e("showReportSecretaryMask", "invoke");
        maskDisposables.add(Observable.interval(0, 2, TimeUnit.SECONDS)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 0) {
                            AxtUtil.showMask(TeacherReportActivity.this, R.layout.report_change_student_mask, KEY_SHOW_REPORT_CHECK_STUDENT, new MaskStatus() {
                                @Override
                                public void dismiss() {
                                    showNext();
                                }
                            });
                        } else if (aLong == 1) {
                            showNext();
                        } else if (aLong == 2) {
                            AxtUtil.dismissMask();
                            showSecretary();
                        }
                    }
                }));
    }

    /**
     * Replaces the current mask with the share mask; when that mask is dismissed, the secretary
     * mask follows.
     */
    private void showNext() {
        AxtUtil.dismissMask();
        AxtUtil.showMask(this, R.layout.report_share_mask_new, KEY_SHARE_REPORT_NEW, new MaskStatus() {
            @Override
            public void dismiss() {
                showSecretary();
            }
        });
    }

    private void showSecretary() {
        showSecretaryMask();
    }

    private void showSecretaryMask() {
        AxtUtil.showMask(TeacherReportActivity.this, R.layout.report_sectetary_mask, KEY_SHOW_SECRETARYMASK);
    }

    /**
     * Same timer as showReportAndSecretaryMask but only two steps: the change-student mask at tick
     * 0 and the share mask at tick 1. Dismissing the share mask still leads on to the secretary
     * mask through showNext.
     */
    public void showReportMask() {
        Log.e("showReportMask", "invoke");
        maskDisposables.add(Observable.interval(0, 2, TimeUnit.SECONDS)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 0) {
                            AxtUtil.showMask(TeacherReportActivity.this, R.layout.report_change_student_mask, KEY_SHOW_REPORT_CHECK_STUDENT, new MaskStatus() {
                                @Override
                                public void dismiss() {
                                    showNext();
                                }
                            });
                        } else if (aLong == 1) {
                            AxtUtil.dismissMask();
                            showNext();
                        }
                    }
                }));
    }

    private void showNextMask() {
        AxtUtil.showMask(TeacherReportActivity.this, R.layout.report_share_mask_new, KEY_SHARE_REPORT_NEW);
    }

    /**
     * Opens a native screen chosen by the page: type 1 the error-task library, with the current
     * student's passport id when a student has been selected; type 2 the classroom test; type 3
     * the achievement share screen. Any other type does nothing.
     */
    public void gotoPage(int type, String sourceUrl, String jsonPrams) {
        Bundle bundle = new Bundle();
        switch (type) {
            case 1:
                bundle.putString("sourceUrl", sourceUrl);
                bundle.putSerializable("KEY_CLAZZ", clazz);
                if (currentStudent != null) {
                    bundle.putString("passport_id", currentStudent.getPassportId());
                }
                ActivityUtil.jump(this, TeacherErrorTaskLibActivity.class, bundle);
                break;
            case 2:
                bundle.putString("sourceUrl", sourceUrl);
                bundle.putSerializable("KEY_CLAZZ", clazz);
                ActivityUtil.jump(this, TeacherClazzRoomTestActivity.class, bundle);
                break;
            case 3:
                List<Honor> honors = null;
                String selectedHonorId = null;
                // Reads the "honor" array and the selected honor id out of the page's JSON. On a
                // JSONException both values stay null, but the jump below still happens with null
                // extras.
                try {
                    honors = new Gson().fromJson(JSUtil.stringToJsonObject(jsonPrams).getString("honor"),
                            new TypeToken<List<Honor>>() {
                            }.getType());
                    selectedHonorId = JSUtil.getStringFromJson(jsonPrams, KEY_SELECTED_HONOR_ID);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bundle.putString("KEY_SELECTED_HONOR_ID", selectedHonorId);
                bundle.putSerializable("honors", (Serializable) honors);
                bundle.putSerializable("KEY_CLAZZ", clazz);
                ActivityUtil.jump(TeacherReportActivity.this, ShareAchievementActivity.class, bundle);
                break;
        }
    }

    @Override
    public void willShareWithURL(int type, String title, String content, String imgUrl) {
        // Skips showing the share board when the activity is already closing.
        if (isFinishing()) {
            return;
        }
        shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_URL, title, imgUrl, content, null);
        shareView.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Clears the report data held statically by JSAPIForReport so it does not carry over into
        // the next report opened.
        JSAPIForReport.pageData = null;
        unregisterReceiverQuietly(mReceiver);
    }

    @Override
    public void onDestroy() {
        // Stops the mask timers so their ticks no longer show masks on a destroyed activity. The
        // receiver is unregistered here too, which covers destruction that does not go through
        // finish.
        maskDisposables.clear();
        unregisterReceiverQuietly(mReceiver);
        super.onDestroy();
    }

    /**
     * Opens the editable share preview with the page's text, its share type and the class.
     */
    public void willShareWithText(int type, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString(TeacherReportSharePreviewActivity.KEY_CONTENT, content);
        bundle.putInt(TeacherReportSharePreviewActivity.KEY_TYPE, type);
        bundle.putSerializable("KEY_CLAZZ", clazz);
        ActivityUtil.jump(this, TeacherReportSharePreviewActivity.class, bundle);
    }
}
