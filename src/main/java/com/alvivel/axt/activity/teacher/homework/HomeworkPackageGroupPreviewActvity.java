/*
 * Shows a preview screen for a group of homework packages handed over in the launching intent,
 * with a header for the group and one clickable row per package. Tapping a row asks HomeworkHelper
 * for that package's web URL in the given clazz, first showing a confirmation dialog when the
 * device is connected but not on Wi-Fi. The reply arrives as the EVENT_GET_URL event, which opens
 * the homework web activity with the URL and the tapped package's name. EVENT_GET_URL_ERROR only
 * hides the progress dialog and shows a toast. clickPackageName is written before each request and
 * read in the success handler.
 */
package com.alvivel.axt.activity.teacher.homework;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.view.VisaIconView;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.web.WebViewWithJSBridgeForHomeworkActivity;

import java.util.List;
import java.util.Map;

public class HomeworkPackageGroupPreviewActvity extends MainFrameActivity {
    String coursename;
    String clazzId;
    @BindView(R.id.type_icon)
    VisaIconView typeIcon;
    @BindView(R.id.unit_name)
    TextView unitname;
    @BindView(R.id.course_name_sub)
    TextView courseName;
    @BindView(R.id.homework_time)
    TextView homeworkTime;
    @BindView(R.id.package_layout)
    LinearLayout packageLayout;

    HomeworkPackageGroup packageGroup;
    List<HomeworkPackage> packages;
    String clickPackageName;

    public final static String EVENT_GET_URL = "EVENT_GET_URL";
    public final static String EVENT_GET_URL_ERROR = "EVENT_GET_URL_ERROR";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_package_preview);
        ButterKnife.bind(this);

        // packageGroup must be present, because setTitleInfo and setTopviewInfo both dereference
        // it. packages may be null or empty, in which case no rows are built.
        packageGroup = (HomeworkPackageGroup) getIntent().getSerializableExtra("KEY_PACKAGE_GROUP");
        packages = (List<HomeworkPackage>) getIntent().getSerializableExtra("KEY_PACKAGES");
        coursename = getIntent().getStringExtra("KEY_COURSE_NAME");
        clazzId = getIntent().getStringExtra("KEY_CLAZZ_ID");
        // The title is set before initData, and the header and package rows are filled by
        // initData.
        setTitleInfo();
        initData();
    }

    protected void initData() {
        setTopviewInfo();
        // Clearing first means a repeated initData call rebuilds the rows instead of appending a
        // second copy.
        packageLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(packages)) {
            for (int i = 0; i < packages.size(); i++) {
                ViewDisplayInfoClickable view = new ViewDisplayInfoClickable(this);
                view.getTitleTextView().setText(packages.get(i).getName());
                view.getTitleTextView().setTextColor(getColorByResId(R.color.color_black));
                view.setBackgroundColor(getColorByResId(R.color.white));
                view.setIsLineVisible(true);
                view.setTextNormal(getString(R.string.preview));
                view.setValueTextBigger();
                // Each row gets its own listener holding its loop index, so the third row carries
                // Cliker(2) and later calls getURL(2).
                view.setOnClickListener(new Cliker(i));
                packageLayout.addView(view);
            }
        }
    }

    /**
     * Click handler that remembers which package row it belongs to.
     */
    private class Cliker implements View.OnClickListener {
        private int position;

        Cliker(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The Wi-Fi warning appears only when a network exists and it is not Wi-Fi. Fully
            // offline, the request is sent directly and any failure comes back through the error
            // event.
            if (Device.isNetworkConnected() && !Device.isWifi(HomeworkPackageGroupPreviewActvity.this)) {
                DialogUtil.showAlertWithCancelAndConfirmWithTitle(getString(R.string.information), getString(R.string.current_net_is_not_wifi), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming the dialog sends the same request as the no-dialog branch.
                        getURL(position);
                    }
                });
            } else {
                getURL(position);
            }
        }
    }


    private void getURL(int position) {
        // The success event carries only the response map, so the package name is kept here for
        // go_to_web. A second tap before the reply overwrites it.
        clickPackageName = packages.get(position).getName();
        showProgressDialog();
        // Registering the helper under EVENT_GET_URL routes the reply to go_to_web(DataMap).
        // Setting the error event before the call routes failures to the HelperError overload.
        HomeworkHelper helper = getHelper(EVENT_GET_URL, HomeworkHelper.class);
        helper.setErrorCallbackEvent(EVENT_GET_URL_ERROR);
        helper.getWebURL("", clazzId, packages.get(position).getId());
    }

    public void setTitleInfo() {
        ViewUtil.setVisible(lib_title_middle_layout);
        ViewUtil.setVisible(lib_title_middle_text);
        // Listen-and-speak groups are checked first, then exercise groups, and any other group
        // gets the base listening title.
        if (packageGroup.isMoreListenAndSpeak())
            lib_title_middle_text.setText(R.string.more_listen_preview);
        else if (packageGroup.isMoreExercises())
            lib_title_middle_text.setText(R.string.more_exercise_preview);
        else
            lib_title_middle_text.setText(R.string.base_listen_preview);
    }

    public void setTopviewInfo() {
        packageGroup.setTaskTypeIcon(typeIcon);
        unitname.setText(packageGroup.getCourseUnit().getDisplayName());
        courseName.setText(coursename);
        // The group's expected time is substituted into the formatted string resource.
        homeworkTime.setText(String.format(getString(R.string.homework_have_done_time), packageGroup.getExpectedTime()));
    }

    @OnEvent(EVENT_GET_URL)
    public void go_to_web(DataMap map) {
        hideProgressDialog();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PACKAGE_NAME", clickPackageName);
        // The URL is read from the "url" entry of the map stored under "meta" in the response.
        bundle.putString("sourceUrl", ((Map) (map.get("meta"))).get("url").toString());
        ActivityUtil.jump(this, WebViewWithJSBridgeForHomeworkActivity.class, bundle);
    }

    @OnEvent(EVENT_GET_URL_ERROR)
    public void go_to_web(HelperError error) {
        hideProgressDialog();
        toastNetworkError(error);
    }
}
