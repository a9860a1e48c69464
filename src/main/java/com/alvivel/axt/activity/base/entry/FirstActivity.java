/*
 * Launch entry that shows the teacher guide once per app version, otherwise goes to the splash
 * screen. A configuration flag keyed by "AXT_TEACHER" plus the version name records that the guide
 * was shown. Either target receives the "app_key" and "secret_body" query parameters from the
 * launching URI, and this activity finishes at once. When launched with a data URI, the current
 * session is also marked invalid before forwarding.
 */
package com.alvivel.axt.activity.base.entry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.activity.teacher.guide.TeacherGuideActivity;

public class FirstActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (guideCheck()) {
      // The flag is stored before starting the guide, so the next launch of the same version goes
      // to the splash screen.
      updateGuide();
      Intent cachedIntent = new Intent(this, TeacherGuideActivity.class);
      cachedIntent.setAction("FirstActivity.ACTION_JUMP_TO_TEACHER_GUIDE_ACTIVITY");
      cachedIntent.putExtras(getDataBundle());
      startActivity(cachedIntent);
      finish();
    } else {
      skipGuideActivity();
    }
  }

  private void skipGuideActivity() {
    Intent cachedIntent = new Intent(this, SplashActivity.class);
    cachedIntent.setAction("FirstActivity.ACTION_JUMP_TO_SPLASH_ACTIVITY");
    cachedIntent.putExtras(getDataBundle());
    startActivity(cachedIntent);
    finish();
  }

  private void updateGuide() {
    AxtConfiguration.put(getTeacherShowMaskKey(), true);
  }

  private boolean guideCheck() {
    return !AxtConfiguration.get(getTeacherShowMaskKey(), false);
  }

  private String getTeacherShowMaskKey() {
    // The key changes with each version name, so after an upgrade the flag is unset and the guide
    // shows again.
    return "AXT_TEACHER" + CommonApplication.getVersionName();
  }

  public Bundle getDataBundle() {
    Uri dataUri = getIntent().getData();
    Bundle bundle = new Bundle();
    // Without a data URI the bundle stays empty and the session is left untouched.
    if (null != dataUri) {
      AxtSessionV2 axtSessionV2 = AxtApplication.getCurrentSession();
      axtSessionV2.setIsValid(false);
      // The invalidated session is stored back so later screens see it as invalid.
      AxtApplication.setCurrentSession(axtSessionV2);
      bundle.putString("app_key", dataUri.getQueryParameter("app_key"));
      bundle.putString("secret_body", dataUri.getQueryParameter("secret_body"));
    }
    return bundle;
  }
}
