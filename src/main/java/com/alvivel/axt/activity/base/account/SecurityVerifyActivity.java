/*
 * Hosts a web-based security check for the account, sent to the caller as an activity result.
 * onCreate builds the page URL from the "phone" and "businessCode" intent extras, fixed channel,
 * service and user-type values, the saved access token and the system language tag. It loads that
 * URL into the JS-bridge web view. When a CaptchaVerifyEvent arrives on the main thread, its type
 * and error code go back as RESULT_OK and the activity finishes. EventBus registration in onCreate
 * is paired with unregistering in onDestroy.
 */
package com.alvivel.axt.activity.base.account;

import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.web.CaptchaVerifyEvent;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SecurityVerifyActivity extends UniversalWebViewActivity {

  /**
   * Written only by onCaptchaVerifyEvent, from the event that ends this screen.
   */
  private String type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);
    DisplayForAPI35Util.setActivityBottomMargin(this, R.id.cl_security_verify);
    setAlo7Title(R.string.security_verification);
    IJsBridgeWebView jsBridgeWebView = findViewById(R.id.web_view);
    jsBridgeWebView.setUserAgent(AxtUtil.getHttpUserAgentInfo());
    // Registered before the page loads, so events posted while it runs reach onCaptchaVerifyEvent.
    EventBus.getDefault().register(this);

    String mobileNumber = getIntent().getStringExtra("phone");
    String businessCode = getIntent().getStringExtra("businessCode");
    Map<String, String> params = new HashMap<>();
    params.put("channel", "android-teacher");
    params.put("serviceName", "axt-api");
    params.put("userType", "TPUSER");
    params.put("username", mobileNumber);
    params.put("businessCode", businessCode);
    params.put("token", JWTHandler.getSavedAccessToken());
    params.put("language", AxtUtil.getSystemLanguageTag());
    String securityVerifyUrl =
        AxtStringUtils.buildUrl(
            getString(R.string.security_verify_host), "production/index.html", params);
    setUpWebView(jsBridgeWebView, securityVerifyUrl);
    this.commJsAPI.registerCaptchaVerifyState();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCaptchaVerifyEvent(CaptchaVerifyEvent captchaVerifyEvent) {
    type = captchaVerifyEvent.type;
    String error_code = captchaVerifyEvent.errorCode;
    Intent intent = new Intent();
    intent.putExtra("CAPTCHA_RESULT_TYPE", type);
    intent.putExtra("CAPTCHA_RESULT_ERROR_CODE", error_code);
    // RESULT_OK is set whatever the error code holds, so the caller must read
    // CAPTCHA_RESULT_ERROR_CODE to tell outcomes apart.
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_security_verify;
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super.onDestroy so no further events are delivered to this destroyed
    // activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
