/*
 * Confirms a QR-code login for another client from this device. The scanned QrCodeInfo arrives as
 * an intent extra. fetchQrInfo rejects a missing code or one that is not an auth login. For
 * account-supported codes it asks the server to verify the code before showUIByQrCodeInfo shows
 * which business is asking. Tapping login then calls one of two loginByQrCode variants, and every
 * outcome ends in a toast; every failure and a success close the activity, so the screen is single
 * use, and isLoginFinish blocks a second request while one is in flight.
 */
package com.alvivel.axt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.BaseAppCompatActivity;
import com.alvivel.axt.databinding.ActivityQrAuthLoginBinding;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.QrCodeInfo;
import com.alvivel.axt.teacher.model.QrCodeStatus;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;

import org.joda.time.DateTime;

public class QrAuthLoginActivity extends BaseAppCompatActivity {

  /**
   * Starts true so the first tap can proceed; login sets it false, and each of loginSuccess,
   * loginQrExpired and loginFailed sets it back to true.
   */
  private boolean isLoginFinish = true;
  /**
   * Set only once the code has been accepted, either directly or after server verification, so a
   * null value means the UI was never shown and login must refuse.
   */
  private QrCodeInfo qrCodeInfo;
  private ActivityQrAuthLoginBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityQrAuthLoginBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_qr_auth_login);

    binding.loginView.setOnClickListener(v -> login());
    binding.cancelLogin.setOnClickListener(v -> close());
    binding.closeView.setOnClickListener(v -> close());

    fetchQrInfo();
  }

  private void fetchQrInfo() {
    // Held in a local rather than the field until it passes the checks below, so login cannot use
    // a code that was rejected here.
    QrCodeInfo qrCodeInfo = (QrCodeInfo) getIntent().getSerializableExtra("qr_code_info");

    if (qrCodeInfo == null) {
      getQrInfoFailed();
      return;
    }

    if (!qrCodeInfo.isAuthLogin()) {
      showErrorConfirmToast(getString(R.string.not_support));
      return;
    }

    // Account-supported codes need a successful verify call before the field is set; other codes
    // skip that call and are shown at once.
    if (qrCodeInfo.isAccountSupported()) {
      verifyQrInfo(qrCodeInfo);
    } else {
      this.qrCodeInfo = qrCodeInfo;
      showUIByQrCodeInfo();
    }
  }

  private void verifyQrInfo(QrCodeInfo qrCodeInfo) {
    TeacherHelper2.getInstance()
        .verifyQrCode(qrCodeInfo.getVerifyQrCodeExpiryUrl(), qrCodeInfo.getAppInstanceId())
        .compose(RxHelper.rxSchedulerHelper(this, true, false))
        .subscribe(
            new ResponseObserver<QrCodeStatus>(this) {
              @Override
              public void onSuccess(QrCodeStatus qrCodeStatus) {
                // Only a successful verification stores the code; an expired status, any other
                // status and a transport failure each close the screen through the shared error
                // helpers.
                if (qrCodeStatus.isSuccess()) {
                  QrAuthLoginActivity.this.qrCodeInfo = qrCodeInfo;
                  showUIByQrCodeInfo();
                } else if (qrCodeStatus.isExpired()) {
                  loginQrExpired();
                } else {
                  loginFailed();
                }
              }

              @Override
              public void onFail(HelperError error) {
                getQrInfoFailed();
              }
            });
  }

  void login() {
    if (qrCodeInfo == null) {
      getQrInfoFailed();
      return;
    }

    // Ignores repeated taps until the current request reports back through one of the result
    // helpers.
    if (!isLoginFinish) {
      return;
    }
    isLoginFinish = false;

    // Account-supported codes send only the target URL and app instance id and get a status body
    // back; other codes hand the saved JWT access and refresh tokens to the target and expect a
    // reply with no body.
    if (qrCodeInfo.isAccountSupported()) {
      TeacherHelper2.getInstance()
          .loginByQrCode(qrCodeInfo.getTargetUrl(), qrCodeInfo.getAppInstanceId())
          .compose(RxHelper.rxSchedulerHelper(this, true))
          .subscribe(
              new ResponseObserver<QrCodeStatus>(this) {
                @Override
                public void onSuccess(QrCodeStatus qrCodeStatus) {
                  if (qrCodeStatus.isSuccess()) {
                    loginSuccess();
                  } else if (qrCodeStatus.isExpired()) {
                    loginQrExpired();
                  } else {
                    loginFailed();
                  }
                }

                @Override
                public void onFail(HelperError error) {
                  loginFailed();
                }
              });
    } else {
      String accessToken = JWTUtil.getSavedAccessToken();
      String refreshToken = JWTUtil.getSavedRefreshToken();
      // DateTime takes epoch milliseconds, so the helper's expiry is treated as seconds and
      // multiplied by 1000; toString then sends it in ISO-8601 form.
      DateTime tokenExpireTime =
          new DateTime(JWTUtil.getAccessTokenExpirationTime(accessToken) * 1000L);
      TeacherHelper2.getInstance()
          .loginByQrCode(
              qrCodeInfo.getTargetUrl(),
              accessToken,
              refreshToken,
              tokenExpireTime.toString(),
              qrCodeInfo.getAppInstanceId())
          .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
          .subscribe(
              new EmptyResponseObserver(this) {
                @Override
                public void onSuccess() {
                  loginSuccess();
                }

                @Override
                public void onFail(HelperError error) {
                  // 403 means the QR code has expired
                  if (error.getHTTPCode() == 403) {
                    loginQrExpired();
                  } else {
                    loginFailed();
                  }
                }
              });
    }
  }

  private void showUIByQrCodeInfo() {
    if (qrCodeInfo == null) {
      getQrInfoFailed();
      return;
    }

    // Both courseware variants share one logo and label; any other kind of code closes the screen
    // as unsupported.
    if (qrCodeInfo.isCourseWareLogin() || qrCodeInfo.isLegacyCourseWareLogin()) {
      binding.contentGroup.setVisibility(View.VISIBLE);
      binding.bizLogoImage.setImageResource(R.drawable.logo_courseware);
      binding.bizLine.setText(R.string.offline_courseware);
    } else if (qrCodeInfo.isTeacherOperationCenterLogin()) {
      binding.contentGroup.setVisibility(View.VISIBLE);
      binding.bizLogoImage.setImageResource(R.drawable.teacher_operation_center_logo);
      binding.bizLine.setText(R.string.teacher_operation_center);
    } else {
      showErrorConfirmToast(getString(R.string.not_support));
    }
  }

  private void getQrInfoFailed() {
    showErrorConfirmToast(getString(R.string.fail_to_get_qr_info));
  }

  private void loginSuccess() {
    isLoginFinish = true;
    Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();
    finish();
  }

  private void loginQrExpired() {
    isLoginFinish = true;
    showErrorConfirmToast(getString(R.string.qrcode_expired));
  }

  private void loginFailed() {
    isLoginFinish = true;
    showErrorConfirmToast(getString(R.string.qr_auth_login_failed));
  }

  /**
   * Every error path goes through here, so showing any error also ends the activity.
   */
  private void showErrorConfirmToast(String errorMsg) {
    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    finish();
  }

  void close() {
    // Routes both cancel controls through the normal back handling instead of calling finish
    // directly.
    onBackPressed();
  }

  @Override
  protected boolean showTitleBarLayout() {
    return false;
  }
}
