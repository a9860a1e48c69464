/*
 * Asks for microphone and camera permission, then brings the user into the Zoom meeting whose
 * number is zoomId, using the standard or the OEM set of SDK key, secret and domain as the oem
 * flag selects. The config comes from the stored ZOOM_SDK_CONFIG JSON when it holds a key for that
 * mode, and otherwise from a network fetch. tryOpenZoom either reuses the SDK or initializes it,
 * and both the direct path and the init callback reach registerMeetingServiceListener. That method
 * rejoins the same meeting, joins when idle, or leaves another meeting and joins once the status
 * turns idle. SDK-stage outcomes end in onStartZoomSuccess or onStartZoomFailed, which subclasses
 * may override; permission and config failures finish with RESULT_CANCELED instead.
 */
package com.alvivel.axt.activity.onlineclazz;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.event.kibana.utils.Alo7OnlineClazzKibanaUtils;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ZoomSdkConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zipow.videobox.ptapp.PTApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomAppLocal;
import us.zoom.sdk.ZoomAuthenticationError;
import us.zoom.sdk.ZoomError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class ZoomPermissionCompatActivity extends MainFrameActivity implements ZoomSDKInitializeListener, MeetingServiceListener, ZoomSDKAuthenticationListener {

    /**
     * Same key that handleBundleData reads as a literal string.
     */
    public static final String KEY_ZOOM_ID = "ZOOM_ID";
    /**
     * Meeting number, set from the zoomId extra on injection and replaced by a non-blank ZOOM_ID
     * extra in handleBundleData.
     */
    @Autowired protected String zoomId;
    /**
     * Picks the OEM key, secret and domain over the standard ones everywhere a config is read.
     */
    @Autowired boolean oem;
    /**
     * Set only while a different meeting is being left; the next idle status consumes it to start
     * this meeting.
     */
    private boolean mPendingStartMeeting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the permission request so zoomId and oem already hold the intent
        // values when the callback checks the config.
        ARouter.getInstance().inject(this);
        Disposable disposable = new RxPermissions(this)
                .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        // An empty stored value leaves zoomSdkConfig null, which forces the
                        // network fetch below.
                        String zoomConfigStr = AxtConfiguration.get("ZOOM_SDK_CONFIG", "");
                        ZoomSdkConfig zoomSdkConfig = null;
                        if (!TextUtils.isEmpty(zoomConfigStr)) {
                            zoomSdkConfig = AXT.getGson().fromJson(zoomConfigStr, ZoomSdkConfig.class);
                        }
                        // A stored config is used only when its key for the chosen mode is
                        // non-empty; the fetch that follows uses an empty observer, so its result
                        // never reaches this launch.
                        if (zoomSdkConfig != null && !TextUtils.isEmpty(oem ? zoomSdkConfig.getOemSdkKey() : zoomSdkConfig.getSdkKey())){
                            tryOpenZoom(zoomSdkConfig);
                            TeacherHelper2.getInstance().getZoomSdkConfig().subscribeOn(Schedulers.io()).subscribe(HelperUtil.getEmptyObserver());
                        }else {
                            retrieveZoomOemConfig();
                        }
                    } else {
                        // Denying either permission ends the flow with RESULT_CANCELED before any
                        // SDK work starts.
                        DialogUtil.showToast(getString(R.string.permission_not_granted));
                        setResult(Activity.RESULT_CANCELED);
                        finish();

                    }
                });
        disposableBag.add(disposable);
    }

    @Override
    protected void handleBundleData() {
        super.handleBundleData();
        Bundle args = getIntent().getExtras();
        // A blank or missing ZOOM_ID extra keeps the value already injected from the zoomId extra.
        if (StringUtils.isNotBlank(args.getString("ZOOM_ID"))) {
            zoomId = getIntent().getExtras().getString("ZOOM_ID");
        }
    }

    private void retrieveZoomOemConfig() {
        // Results are observed on the main thread because both outcomes show a toast or finish the
        // activity.
        TeacherHelper2.getInstance().getZoomSdkConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ZoomSdkConfig>(null) {

                    @Override
                    public void onSuccess(ZoomSdkConfig zoomSdkConfig) {
                        // The fetched config is accepted only when its key for the chosen mode is non-empty.
                        if (TextUtils.isEmpty(oem ? zoomSdkConfig.getOemSdkKey() : zoomSdkConfig.getSdkKey())) {
                            DialogUtil.showToast(getString(R.string.zoom_retrieve_key_failed));
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                            return;
                        }
                        tryOpenZoom(zoomSdkConfig);
                    }

                    @Override
                    public void onFail(HelperError error) {
                        // A failed fetch ends the same way as an empty key: a toast,
                        // RESULT_CANCELED and finish.
                        DialogUtil.showToast(getString(R.string.zoom_retrieve_key_failed));
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    protected void tryOpenZoom(ZoomSdkConfig zoomSdkConfig) {
        // The non-cancelable dialog stays up until a later SDK callback or failure path hides it.
        showProgressDialogNotCancelable("");
        ZoomSDK zoomSDK = ZoomSDK.getInstance();

        String domain = oem ? zoomSdkConfig.getOemSdkDomain() : zoomSdkConfig.getSdkDomain();
        String sdkKey = oem ? zoomSdkConfig.getOemSdkKey() : zoomSdkConfig.getSdkKey();
        String sdkSecret = oem ? zoomSdkConfig.getOemSdkSecret() : zoomSdkConfig.getSdkSecret();

        // A switch is needed only when the SDK is already initialized with a non-empty domain that
        // differs ignoring case; with current domain D1 and chosen domain D2 it switches, while an
        // uninitialized SDK never switches.
        boolean needSwitchDomain = zoomSDK.isInitialized() && !TextUtils.isEmpty(PTApp.getInstance().getWebDomain()) && !PTApp.getInstance().getWebDomain().equalsIgnoreCase(domain);
        if (needSwitchDomain) {
            zoomSDK.switchDomain(domain, true);
        }

        // The running SDK is reused only when no switch happened; after a switch, or on first use,
        // initialize is called and the flow resumes in onZoomSDKInitializeResult.
        if (zoomSDK.isInitialized() && !needSwitchDomain) {
            launchZoom();
        } else {
            ZoomSDKInitParams params = new ZoomSDKInitParams();
            params.appKey = sdkKey;
            params.appSecret = sdkSecret;
            params.domain = domain;
            params.appLocal = ZoomAppLocal.ZoomLocale_CN;
            params.enableLog = true;
            zoomSDK.initialize(AxtApplication.getContext(), this, params);
        }
    }

    @Override
    public void onZoomSDKLoginResult(long result) {
        // A failed login is only reported; the meeting flow continues either way.
        if (result != ZoomAuthenticationError.ZOOM_AUTH_ERROR_SUCCESS) {
            Alo7OnlineClazzKibanaUtils.zoomLoginFailed("login_fail", String.format("zoom login result for zoomId %1$s return non-success code %2$s", zoomId, result), null);
        }
        registerMeetingServiceListener();
    }

    private void registerMeetingServiceListener() {
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();

        // Without a meeting service or a meeting number nothing can be joined, so the flow fails
        // here.
        if (meetingService == null || StringUtils.isEmpty(zoomId)) {
            hideProgressDialog();
            DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_initialize_fail));
            Alo7OnlineClazzKibanaUtils.zoomException("auth_error");
            onStartZoomFailed();
            return;
        }

        // If a meeting is already running with the same number, it is brought back to the front.
        // Otherwise it is left, and a pending start is marked for onMeetingStatusChanged to run
        // once the status returns to idle; that start ends the flow.
        if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            // Compares the meeting number as decimal text, so zoomId "123456" matches a current
            // meeting number of 123456.
            if (zoomId.equals(String.valueOf(meetingService.getCurrentRtcMeetingNumber()))) {
                meetingService.returnToMeeting(AxtApplication.getContext());
                onStartZoomSuccess();
            } else {
                // Removing first clears any earlier registration of this activity before adding it
                // again for the status callbacks.
                meetingService.removeListener(this);
                meetingService.addListener(this);
                mPendingStartMeeting = true;
                // The activity stays open here; success or failure is decided when startMeeting
                // runs on the idle status.
                meetingService.leaveCurrentMeeting(false);
            }
        } else {
            meetingService.removeListener(this);
            meetingService.addListener(this);
            startMeeting();
        }
    }

    private void launchZoom() {
        // Single entry point shared by the ready-SDK path in tryOpenZoom and the init callback.
        registerMeetingServiceListener();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the SDK from calling back into a finished activity, including a
        // pending start that never reached idle.
        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        if (meetingService != null) {
            meetingService.removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // Any non-success init code ends the flow; success continues exactly like the
        // already-initialized path.
        if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS) {
            DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_initialize_fail));
            Alo7OnlineClazzKibanaUtils.zoomException("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, ZoomSDK.getInstance().isInitialized()), null);
            hideProgressDialog();
            onStartZoomFailed();
        } else {
            launchZoom();
        }
    }

    /**
     * These identity and logout callbacks are required by the listener interface and do nothing
     * here.
     */
    @Override
    public void onZoomAuthIdentityExpired() {
    }

    @Override
    public void onZoomIdentityExpired() {

    }

    @Override
    public void onZoomSDKLogoutResult(long result) {

    }


    public void startMeeting() {
        ZoomSDK zoomSDK = ZoomSDK.getInstance();
        // Checked again here because this method also runs from onMeetingStatusChanged, not only
        // right after an initialization check.
        if (zoomSDK.isInitialized() && !StringUtils.isEmpty(zoomId)) {
            // The meeting settings are applied to the SDK before the join request so they affect
            // this join.
            ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().setNoUserJoinOrLeaveTipEnabled(true);
            ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowVideoPreviewWhenJoinMeeting(true);


            JoinMeetingOptions options = new JoinMeetingOptions();
            options.no_video = false;
            options.no_audio = false;
            options.no_driving_mode = true;
            options.no_titlebar = false;
            options.no_invite = true;
            options.meeting_views_options = 103;

            JoinMeetingParams params = new JoinMeetingParams();
            // Falls back to the no_name string when no user is signed in.
            params.displayName = AxtApplication.getCurrentUser() == null ? getString(R.string.no_name) : AxtApplication.getCurrentUser().getName();
            params.meetingNo = zoomId;
            params.password = "alo7";
            ZoomSDK.getInstance().getMeetingService().joinMeetingWithParams(AxtApplication.getContext(), params, options);
            // Success is reported as soon as the join request is issued, without waiting for a
            // meeting status.
            onStartZoomSuccess();
        } else {
            hideProgressDialog();
            DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_not_initialized));
            Alo7OnlineClazzKibanaUtils.zoomException("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, zoomSDK.isInitialized()), null);
            onStartZoomFailed();
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        switch (meetingStatus) {
            // Failed, idle and in-meeting statuses all close the progress dialog; any other status
            // leaves it showing.
            case MEETING_STATUS_FAILED:
                hideProgressDialog();
                break;
            case MEETING_STATUS_IDLE:
                hideProgressDialog();
                // The flag is cleared before starting so a later idle status does not start the
                // meeting a second time.
                if (mPendingStartMeeting) {
                    mPendingStartMeeting = false;
                    startMeeting();
                }
                break;
            case MEETING_STATUS_INMEETING:
                hideProgressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 这个方法可以在onCreate中尝试打开zoom成功或者已经存在一场会议后调用
     */
    protected void onStartZoomSuccess() {
        // The default only finishes the activity; an override replaces that behavior.
        finish();
    }

    /**
     * 这个方法可以在onCreate中尝试打开zoom失败后被调用
     */
    protected void onStartZoomFailed() {
        // The default finishes without setting a result, unlike the permission and config
        // failures, which set RESULT_CANCELED.
        finish();
    }
}
