/*
 * Hosts a bridge-enabled WebView that runs in one of two modes. On the parent client it plays a
 * list of homework packages one after another. onCreate reads the packages and the student, and
 * initData refreshes the student. Each package then passes a level or trial check in nextPackage
 * and has its URL fetched by getURL, and go_to_web loads that URL and advances packagesIndex. When
 * the page broadcasts ACTION_LOAD_NEXT_PACKAGE, the next package runs or the screen closes. On
 * other clients it simply loads the WEB_URL extra. The static backByWeb flag decides whether back
 * asks the page before leaving, and finish tears down the view, the bridge and the receiver.
 */
package com.alvivel.axt.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alvivel.android.lib.manager.ext.OnEvent;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.ActivityUtil;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.parent.payment.BecomeMemberFromH5Activity;
import com.alvivel.axt.activity.parent.payment.DaQiaoBecomeMemberFromH5Activity;
import com.alvivel.axt.activity.parent.payment.PaymentFromH5Activity;
import com.alvivel.axt.ext.app.data.local.HomeworkPackageGroupManager;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.DefaultHandler;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HomeworkHelper;
import com.alvivel.axt.service.retrofitservice.helper.ParentHelper;
import com.alvivel.axt.utils.AxtDialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebViewWithJSBridgeForHomeworkActivity extends MainFrameActivity {
    public static final String EVENT_GET_URL = "EVENT_GET_URL";
    public static final String EVENT_GET_CHILD = "EVENT_GET_CHILD";
    public static final String EVENT_GET_URL_ERROR = "EVENT_GET_URL_ERROR";
    /**
     * When true, back presses on the parent client ask the page through jsAPI instead of closing;
     * finish resets it to false.
     */
    public static boolean backByWeb = false;
    private static final String APP_CACAHE_DIRNAME = "/webcache";
    /**
     * Request code for every payment screen; onActivityResult closes this screen when one of them
     * returns RESULT_OK.
     */
    private static final int PAY_FOR_VIP = 0x13;
    private final String TAG = "WebViewActivity";
    BridgeWebView webView;
    JSAPIForHomework jsAPI;
    public static final String ACTION_LOAD_NEXT_PACKAGE = "com.alvivel.axt.ACTION_LOAD_NEXT_PACKAGE";
    private List<HomeworkPackage> packages = new ArrayList<HomeworkPackage>();
    private HomeworkPackageGroup packageGroup;
    /**
     * Index of the next package to load; go_to_web increments it only after a URL has been loaded.
     */
    private int packagesIndex = 0;
    /**
     * Sent as the class id in every URL request, whichever package is loaded.
     */
    public final static String ANY_CLAZZ_ID = "123";
    private Student student;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webView = (BridgeWebView) findViewById(R.id.webView);
        setUpWebView();
        jsAPI = new JSAPIForHomework(this, webView);
        // Handlers are registered right after the bridge object is created, before any URL is
        // loaded in either branch.
        jsAPI.registJsHandler();
        if (AxtApplication.isParentClient()) {
            lib_title_left_layout.setOnClickListener(new backListener());
        }
        if (!Device.isNetworkConnected()) {
            AxtDialogUtil.showErrorToastWithImage(getString(R.string.loading_error_from_net));
        }

        if (AxtApplication.isParentClient()) {
            // The parent branch expects the KEY_PACKAGES extra to be non-empty, because
            // setTitleInfo and getStudent read packages at packagesIndex.
            packages = (List<HomeworkPackage>) this.getIntent().getExtras().get("KEY_PACKAGES");
            if (CollectionUtils .isNotEmpty(packages)) {
                packageGroup = HomeworkPackageGroupManager.getInstance().queryForId(packages.get(0).getPackageGroupId());
            }
            student = (Student) this.getIntent().getExtras().getSerializable("KEY_STUDENT");
            setTitleInfo();
            initData();
            IntentFilter iF = new IntentFilter();

            iF.addAction(ACTION_LOAD_NEXT_PACKAGE);
            //注册广播
            // Apps targeting Android 14 must pass an export flag for broadcasts that are not
            // system broadcasts. RECEIVER_NOT_EXPORTED still delivers the page's own next-package
            // broadcast. Older versions use the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(nextPackageReceiver, iF, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(nextPackageReceiver, iF);
            }
        } else {
            String webURL = getIntent().getStringExtra("WEB_URL");
            String title = getIntent().getStringExtra("KEY_PACKAGE_NAME");
            webView.loadUrl(webURL);
            setTitleMiddleText(title);
        }

    }

    /**
     * The student from the intent is only used for its passport id here; the refreshed student
     * arrives through EVENT_GET_CHILD in getStudent.
     */
    private void initData() {
        showProgressDialog();
        getHelper(EVENT_GET_CHILD, ParentHelper.class).queryChildInfos(student.getPassportId());
    }

    @OnEvent(EVENT_GET_CHILD)
    public void getStudent(Student student) {
        this.student = student;
        nextPackage(packages.get(packagesIndex));
    }

    /**
     * Shows the 1-based position and the total, e.g. index 0 of 3 packages passes 1 and 3 to the
     * format, with the package name on the second line.
     */
    private void setTitleInfo() {
        setDoubleLineMiddleTitle(String.format(getString(R.string.package_count), packagesIndex + 1, packages.size()), packages.get(packagesIndex).getName());
    }

    private void setUpWebView() {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setDefaultHandler(new MyHandler());
        webView.setWebChromeClient(new WebChromeClient());

        // Below API 17 the settings are left unconfigured and the alert's button closes the
        // screen; only the message differs between clients.
        if (Build.VERSION.SDK_INT < 17) {
            if (AxtApplication.isParentClient()) {
                DialogUtil.showAlert(getString(R.string.information), getString(R.string.below_android_version), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            } else {
                DialogUtil.showAlert(getString(R.string.information), getString(R.string.below_android_version_can_not_preview), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }

        } else {
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);
            // Database and app cache share one directory under the app's files dir.
            String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
            Log.i(TAG, "cacheDirPath=" + cacheDirPath);
            webView.getSettings().setDatabasePath(cacheDirPath);
            webView.getSettings().setAppCachePath(cacheDirPath);
            webView.getSettings().setAppCacheEnabled(true);
            // Cached copies are used whenever present, even when stale, and the network is tried
            // only on a cache miss.
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            if (Build.VERSION.SDK_INT >= 17) {
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only the parent client lets the page veto leaving; every other client closes at once.
        if (AxtApplication.isParentClient()) {
            if (backByWeb) {
                jsAPI.sendExitCheckRequest();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Title-bar back button for the parent client, with the same choice as onBackPressed.
     */
    class backListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Log.e("执行点击的时候的值：", backByWeb + "");
            if (backByWeb) {
                Log.e("发送请求", "djsfjsd");
                jsAPI.sendExitCheckRequest();
            } else {
                finish();
                Log.e("直接退出", "djsfjsd");
            }


        }
    }


    @Override
    public void finish() {
        // Set before super.finish so the caller receives RESULT_OK on every close path.
        setResult(RESULT_OK, null);
        super.finish();
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Cleared because the flag is static and would otherwise carry into the next instance.
        backByWeb = false;
        jsAPI.free();

        // Only the parent client registers the receiver in onCreate, so only it unregisters. The
        // receiver is dropped once unregistered, so a repeated finish() does not unregister it
        // again.
        if (AxtApplication.isParentClient() && nextPackageReceiver != null) {
            unregisterReceiver(nextPackageReceiver);
            nextPackageReceiver = null;
        }
    }

    /**
     * Passes each message unchanged to DefaultHandler.
     */
    class MyHandler extends DefaultHandler {

        @Override
        public void handler(String data, CallBackFunction function) {
            super.handler(data, function);
        }
    }

    private void nextPackage(final HomeworkPackage homeworkPackage) {
        // A known group whose required level the student exceeds loads directly. Otherwise a
        // dialog offers either a trial (remaining trials above 0, e.g. 2 is shown in the message)
        // or, with none left, a purchase or a return to the detail screen.
        if (packageGroup != null && packageGroup.isStudentLevelHigherThanGroupRequired(student)) {
            getURL(homeworkPackage.getId());
        } else {
            hideProgressDialog();
            if(student.getRemainingTrialTimes() > 0) {
                DialogUtil.showAlert(getString(R.string.need_vip), String.format(getString(R.string.trial_times), student.getRemainingTrialTimes()), getString(R.string.go_to_do_homeWork), getString(R.string.purches_vip), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getURL(homeworkPackage.getId());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToUpdateVIP();
                    }
                });
            } else {
                DialogUtil.showAlert(getString(R.string.need_vip), getString(R.string.no_trial_times), getString(R.string.purches_vip), getString(R.string.go_back_homewrok_detail), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToUpdateVIP();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
        }
    }


    /**
     * The error event is set before the request so a failure reaches the HelperError overload of
     * go_to_web.
     */
    private void getURL(String packageId) {
        showProgressDialog();
        HomeworkHelper helper = getHelper(EVENT_GET_URL, HomeworkHelper.class);
        helper.setErrorCallbackEvent(EVENT_GET_URL_ERROR);
        helper.getWebURL(student.getPassportId(), ANY_CLAZZ_ID, packageId);
    }

    @OnEvent(EVENT_GET_URL)
    public void go_to_web(final DataMap map) {
        hideProgressDialog();
        // Tells the page whether this is the final package: with 3 packages, index 0 or 1 appends
        // "&isLastPackage=0" and index 2 appends "&isLastPackage=1".
        String lastPackage = "&isLastPackage";
        if (packagesIndex < packages.size() - 1) {
            lastPackage += "=0";
        } else if (packagesIndex == packages.size() - 1) {
            lastPackage += "=1";
        }
        // The response is expected to hold a "meta" map whose "url" entry is the page address.
        String url = ((Map) map.get("meta")).get("url").toString() + lastPackage;
        webView.loadUrl(url);
        // Runs before the increment so the title shows the package just loaded.
        setTitleInfo();
        Log.e("URL", url);
        packagesIndex++;
        // Lowers the local trial count so the next dialog in nextPackage shows the reduced number.
        student.setRemainingTrialTimes(student.getRemainingTrialTimes() - 1);

    }

    @OnEvent(EVENT_GET_URL_ERROR)
    public void go_to_web(HelperError error) {
        hideProgressDialog();
        // A 403 is treated as having no trials left and offers purchase; its cancel button does
        // nothing and leaves the screen open.
        if (error.isHttpCode403()) {
            DialogUtil.showAlert(getString(R.string.need_vip), getString(R.string.no_trial_times), getString(R.string.purches_vip), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goToUpdateVIP();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            toastNetworkError(error);
        }
    }

    /**
     * Picks the payment screen from the group's visa type and the student's DQYW flag; an unknown
     * group counts as not C. Every path uses PAY_FOR_VIP, so RESULT_OK in onActivityResult closes
     * this screen.
     */
    private void goToUpdateVIP() {
        if (packageGroup == null || packageGroup.isVisaTypeNotC()) {
            if (student.isDQYW()) {
                Bundle bundle  = new Bundle();
                bundle.putSerializable("KEY_STUDENT", student);
                ActivityUtil.jump(WebViewWithJSBridgeForHomeworkActivity.this, DaQiaoBecomeMemberFromH5Activity.class, PAY_FOR_VIP, bundle);
            } else {
                Bundle bundle  = new Bundle();
                bundle.putSerializable("KEY_STUDENT", student);
                ActivityUtil.jump(WebViewWithJSBridgeForHomeworkActivity.this, BecomeMemberFromH5Activity.class, PAY_FOR_VIP, bundle);
            }
        } else {
            Bundle bundle  = new Bundle();
            bundle.putSerializable("KEY_STUDENT", student);
            ActivityUtil.jump(WebViewWithJSBridgeForHomeworkActivity.this, PaymentFromH5Activity.class, PAY_FOR_VIP, bundle);
        }
    }

    private BroadcastReceiver nextPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收系统动态注册广播消息");
            if (intent.getAction().equals(ACTION_LOAD_NEXT_PACKAGE)) {
                // Loads the package at the current index while one remains; e.g. with 3 packages,
                // after the third load the index is 3 and the screen closes.
                if (packagesIndex <= packages.size() - 1) {
                    nextPackage(packages.get(packagesIndex));
                } else {
                    finish();
                }
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the payment request closes the screen; other request codes and
        // results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PAY_FOR_VIP:
                    finish();
                    break;
            }
        }
    }

}
