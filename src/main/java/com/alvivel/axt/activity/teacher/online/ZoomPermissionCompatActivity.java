/*
 * Joins a Zoom meeting whose number arrives through the route or intent, then finishes the
 * activity. onCreate asks for microphone and camera permission; on grant the SDK config is fetched
 * from the server, and tryOpenZoom initializes the Zoom SDK with either the OEM or the regular
 * key. onZoomSDKInitializeResult then leads into registerMeetingServiceListener. That method
 * returns to the current meeting if it has the same number, leaves a different meeting and joins
 * once onMeetingStatusChanged reports idle, or joins at once through startMeeting. Setup failures
 * show a toast and finish, and the SDK-side ones also report through Alo7OnlineClazzKibanaUtils.
 */
package com.alvivel.axt.activity.teacher.online;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.event.kibana.utils.Alo7OnlineClazzKibanaUtils;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ZoomSdkConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;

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
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAuthenticationListener;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

@Route(path = RoutingTable.ROUTE_ZOOM_MEETING)
public class ZoomPermissionCompatActivity extends MainFrameActivity implements
        ZoomSDKInitializeListener, MeetingServiceListener, ZoomSDKAuthenticationListener {
  /**
   * Extra key read in handleBundleData; a non-blank value there overrides the routed zoomId.
   */
  public static final String KEY_ZOOM_ID = "ZOOM_ID";

  /**
   * Meeting number to join. It is compared as text with the current meeting number and passed as
   * meetingNo; if it is empty, registerMeetingServiceListener and startMeeting take their failure
   * paths.
   */
  @Autowired(name = "zoomId")
  protected String zoomId;
  /**
   * When true, tryOpenZoom uses the OEM key, secret and domain instead of the regular ones.
   */
  @Autowired(name = "oem")
  boolean oem;

  /**
   * Static, so it lasts across activity instances in the process: after the first initialize,
   * every later tryOpenZoom switches the domain before initializing again.
   */
  private static boolean initializeCalled = false;
  /**
   * 离开当前会议后,等会议空闲时再加入新会议.
   */
  private boolean mPendingStartMeeting = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills zoomId and oem from the intent before any later step reads them.
    ARouter.getInstance().inject(this);
    // RxPermissions emits true only when both permissions are granted; denying either one ends the
    // activity with RESULT_CANCELED.
    Disposable disposable =
            new RxPermissions(this)
                    .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                    .subscribe(
                            hasPermission -> {
                              if (hasPermission) {
                                retrieveZoomOemConfig();
                              } else {
                                DialogUtil.showToast(getString(R.string.permission_not_granted));
                                setResult(RESULT_CANCELED);
                                finish();
                              }
                            });
    disposableBag.add(disposable);
  }

  @Override
  protected void onDestroy() {
    // Unregisters this activity so the meeting service stops calling back into it once it is
    // destroyed.
    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
    if (meetingService != null) {
      meetingService.removeListener(this);
    }
    super.onDestroy();
  }

  @Override
  protected void handleBundleData() {
    super.handleBundleData();
    String id = getIntent().getExtras().getString(KEY_ZOOM_ID);
    // A blank or missing KEY_ZOOM_ID value leaves the routed zoomId unchanged.
    if(StringUtils.isNotBlank(id)){
      zoomId = getIntent().getExtras().getString(KEY_ZOOM_ID);
    }
  }

  /**
   * The request runs on the io scheduler and its result is handled on the main thread. The result
   * is rejected when the OEM key is empty, whatever oem is set to.
   */
  private void retrieveZoomOemConfig() {
    TeacherHelper2.getInstance()
            .getZoomSdkConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    new ResponseObserver<ZoomSdkConfig>(null) {
                      @Override
                      public void onSuccess(ZoomSdkConfig zoomSdkConfig) {
                        if (TextUtils.isEmpty(zoomSdkConfig.getOemSdkKey())) {
                          DialogUtil.showToast(getString(R.string.zoom_retrieve_key_failed));
                          setResult(RESULT_CANCELED);
                          finish();
                          return;
                        }
                        tryOpenZoom(zoomSdkConfig);
                      }

                      @Override
                      public void onFail(HelperError helperError) {
                        DialogUtil.showToast(getString(R.string.zoom_retrieve_key_failed));
                        setResult(RESULT_CANCELED);
                        finish();
                      }
                    });
  }

  /**
   * The initialize result comes back in onZoomSDKInitializeResult, because this activity is passed
   * as the listener. The loading dialog stays up until a meeting status or a failure path hides
   * it.
   */
  protected void tryOpenZoom(ZoomSdkConfig zoomSdkConfig) {
    showLoadingDialog(false);
    ZoomSDK zoomSDK = ZoomSDK.getInstance();
    // 外部使用OEM 则获取OEM 配置
    String appKey;
    String appSecret;
    // The choice is made per value: with oem true, the domain, key and secret all come from the
    // getOemSdk getters; with oem false, they come from the plain getSdk getters.
    String domain = oem ? zoomSdkConfig.getOemSdkDomain() : zoomSdkConfig.getSdkDomain();
    appKey = oem ? zoomSdkConfig.getOemSdkKey() : zoomSdkConfig.getSdkKey();
    appSecret = oem ? zoomSdkConfig.getOemSdkSecret() : zoomSdkConfig.getSdkSecret();

    ZoomSDKInitParams params = new ZoomSDKInitParams();
    params.appKey = appKey;
    params.appSecret = appSecret;
    params.domain = domain;
    params.appLocal = ZoomAppLocal.ZoomLocale_CN;
    params.enableLog = true;

    // 初始化一次后调用切换domain状态
    if (initializeCalled) {
      // The SDK was already initialized once in this process, so the domain is switched to the
      // chosen one before initializing again.
      zoomSDK.switchDomain(domain, true);
      zoomSDK.initialize(AxtApplication.getContext(), this, params);
    } else {
      zoomSDK.initialize(AxtApplication.getContext(), this, params);
      initializeCalled = true;
    }
  }

  /**
   * 登陆结果回调,失败时上报,之后继续注册会议监听.
   *
   * @param result 登陆结果
   */
  @Override
  public void onZoomSDKLoginResult(long result) {
    // A non-zero result is only reported; meeting setup continues in either case.
    if (result != 0) {
      Alo7OnlineClazzKibanaUtils.zoomLoginFailed("login_fail", String.format("zoom login result for zoomId %1$s return non-success code %2$s", zoomId, result), null);
    }
    registerMeetingServiceListener();
  }

  @Override
  public void onZoomIdentityExpired() {

  }

  private void registerMeetingServiceListener() {
    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
    // A missing meeting service and an empty zoomId both lead to the else branch, which ends the
    // activity as failed.
    if (meetingService != null && !StringUtils.isEmpty(zoomId)) { //防止初始化未完成时,调用
      if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) { // 已有会议
        // The meeting number is compared as decimal text: "123456789" matches 123456789, but "123
        // 456 789" or a leading zero does not.
        if (zoomId.equals(String.valueOf(meetingService.getCurrentRtcMeetingNumber()))) {
          // 当前会议与待加入会议相同,直接返回会议
          meetingService.returnToMeeting(AxtApplication.getContext());
          // Finishes right away, without waiting for the return to complete.
          onStartZoomSuccess();
        } else {
          // 当前会议与待加入会议不同,离开当前会议,等会议空闲后再加入.
          mPendingStartMeeting = true;
          // Removing the listener before adding it keeps this activity registered only once, even
          // if it was already a listener.
          meetingService.removeListener(this);
          meetingService.addListener(this);
          meetingService.leaveCurrentMeeting(false);
        }
      } else {
        // 无会议,直接加入
        meetingService.removeListener(this);
        meetingService.addListener(this);
        startMeeting();
      }
    } else {
      hideLoadingDialog();
      DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_initialize_fail));
      Alo7OnlineClazzKibanaUtils.zoomException("auth_error");
      onStartZoomFailed();
    }
  }

  @Override
  public void onZoomAuthIdentityExpired() {
  }

  @Override
  public void onZoomSDKLogoutResult(long result) {
  }

  private void launchZoom() {
    registerMeetingServiceListener();
  }

  @Override
  public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
    // Any non-zero errorCode is treated as failure, and the SDK state is logged along with zoomId.
    if (errorCode != 0) {
      DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_initialize_fail));
      Alo7OnlineClazzKibanaUtils.zoomException("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, ZoomSDK.getInstance().isInitialized()), null );
      hideLoadingDialog();
      onStartZoomFailed();
    } else {
      launchZoom();
    }
  }

  /**
   * 开始会议入口函数.
   */
  public void startMeeting() {
    ZoomSDK zoomSDK = ZoomSDK.getInstance();
    if (!zoomSDK.isInitialized() || StringUtils.isEmpty(zoomId)) {
      hideLoadingDialog();
      DialogUtil.showToast(AxtApplication.getContext().getString(R.string.zoom_not_initialized));
      Alo7OnlineClazzKibanaUtils.zoomException("auth_error", String.format("when start meeting find the id is %1$s and the zoomSdk initial state is %2$s", zoomId, zoomSDK.isInitialized()), null );
      onStartZoomFailed();
      return;
    }

    // These settings go to the SDK's shared settings helper before each join: VoIP audio connects
    // automatically, the audio choice dialog and video preview are skipped, and join or leave tips
    // are hidden.
    ZoomSDK.getInstance().getMeetingSettingsHelper().setAutoConnectVoIPWhenJoinMeeting(true);
    ZoomSDK.getInstance().getMeetingSettingsHelper().disableAutoShowSelectJoinAudioDlgWhenJoinMeeting(true);
    ZoomSDK.getInstance().getMeetingSettingsHelper().setNoUserJoinOrLeaveTipEnabled(true);
    ZoomSDK.getInstance().getMeetingSettingsHelper().disableShowVideoPreviewWhenJoinMeeting(true);

    JoinMeetingOptions opts = new JoinMeetingOptions();
    opts.no_video = false;
    opts.no_audio = false;
    opts.no_driving_mode = true;
    opts.no_titlebar = false;
    opts.no_invite = true;
    opts.meeting_views_options = 103;

    JoinMeetingParams params = new JoinMeetingParams();
    // Falls back to the no_name string when no user is signed in.
    params.displayName = AxtApplication.getCurrentUser() == null ? getString(R.string.no_name) : AxtApplication.getCurrentUser().getName();
    params.meetingNo = zoomId;
    params.password = "<MEETING_PASSWORD>";
    zoomSDK.getMeetingService().joinMeetingWithParams(AxtApplication.getContext(), params, opts);

    // The activity finishes right after the join request, without waiting for a meeting status.
    onStartZoomSuccess();
  }

  @Override
  public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
    // Statuses not listed are ignored. FAILED and INMEETING only hide the dialog, while IDLE also
    // runs a pending join; the flag is cleared first so a later idle status does not join twice.
    switch (meetingStatus) {
      case MEETING_STATUS_FAILED:
        hideLoadingDialog();
        break;
      case MEETING_STATUS_IDLE:
        hideLoadingDialog();
        if (mPendingStartMeeting) {
          mPendingStartMeeting = false;
          startMeeting();
        }
        break;
      case MEETING_STATUS_INMEETING:
        hideLoadingDialog();
        break;
    }
  }

  /** 正常开启ZOOM后, 注销ZoomPermissionCompatActivity */
  protected void onStartZoomSuccess() {
    // Finishes without setting a result code here.
    finish();
  }

  /** 无法开启ZOOM后, 注销ZoomPermissionCompatActivity */
  protected void onStartZoomFailed() {
    finish();
  }
}
