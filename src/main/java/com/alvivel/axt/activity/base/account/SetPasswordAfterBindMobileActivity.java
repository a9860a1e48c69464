/*
 * Lets a user set a password after binding a mobile number. The set button starts disabled and is
 * re-enabled only while the typed text passes AxtStringUtils.isValidPassword, checked after each
 * text change. A click sends the password with the saved access token through
 * JWTHandler.updateTPUserPassword. On success, setPasswordSucc routes by the state of the user
 * passed as "KEY_USER". Two known error codes get their own toasts and any other falls back to the
 * observer's default handling. Back presses are ignored and both title-bar sides are hidden, so
 * this screen is left only through setPasswordSucc.
 */
package com.alvivel.axt.activity.base.account;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.databinding.ActivitySetPswAfterBindMobileBinding;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.utils.AxtStringUtils;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.RxHelper;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;

import io.reactivex.functions.Consumer;

public class SetPasswordAfterBindMobileActivity extends LoginRegisterBaseActivity {

  private ActivitySetPswAfterBindMobileBinding binding;
  /**
   * Filled from the "KEY_USER" extra in handleBundleData; setPasswordSucc dereferences it, so
   * launching without that extra fails on success.
   */
  protected UserV2 currentUserDto;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivitySetPswAfterBindMobileBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    DisplayForAPI35Util.setActivityTopMarginForCamera(this);

    binding.setPasswordButton.setBackgroundResource(R.drawable.long_blue_btn_selector);
    binding.passwordEditText.init(R.drawable.icon_eyeopen_gray, R.drawable.icon_eyeclose_gray);
    // Kept disabled until a text change yields a password that isValidPassword accepts.
    binding.setPasswordButton.setEnabled(false);
    binding.setPasswordButton.setOnClickListener(this::clickToSetPsw);
    listenEditText(binding.passwordEditText.getEditText());
  }

  @Override
  protected void setTopTitleBar() {
    setAlo7Title(R.string.set_password);
    ViewUtil.setInVisible(titleRightLayout);
    ViewUtil.setInVisible(titleLeftLayout);
    // Clearing the listener means a tap on the hidden left area does nothing.
    titleLeftLayout.setOnClickListener(null);
  }

  @Override
  protected void handleBundleData() {
    currentUserDto = (UserV2) getIntent().getExtras().getSerializable("KEY_USER");
  }

  /**
   * Empty on purpose: back navigation is swallowed so the user cannot skip setting a password.
   */
  @Override
  public void onBackPressed() {}

  private void listenEditText(final EditText editText) {
    RxTextView.afterTextChangeEvents(editText)
        .subscribe(
            new Consumer<TextViewAfterTextChangeEvent>() {

              @Override
              public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent)
                  throws Exception {
                // Re-evaluated on every edit, so deleting characters from a valid password can
                // disable the button again.
                if (AxtStringUtils.isValidPassword(editText.getText().toString())) {
                  binding.setPasswordButton.setEnabled(true);
                } else {
                  binding.setPasswordButton.setEnabled(false);
                }
              }
            });
  }

  protected void clickToSetPsw(final View view) {
    preventViewMultipleClick(view);
    // The password is read from the field at click time and sent with the saved access token and
    // the "axt-api" service name.
    JWTHandler.updateTPUserPassword(
            JWTHandler.getSavedAccessToken(),
            "",
            binding.passwordEditText.getEditText().getText().toString(),
            "axt-api")
        .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
        .subscribe(
            new EmptyResponseObserver(this) {
              @Override
              public void onSuccess() {
                setPasswordSucc();
              }

              @Override
              public void onFail(HelperError helperError) {
                String errorCode = helperError.getErrorCode();
                // Maps specific server error codes to localized toasts; the match is exact, so any
                // other code takes the default path.
                if ("error.account_service.forbidden.users.invalid_password".equals(errorCode)) {
                  DialogUtil.showToast(
                      SetPasswordAfterBindMobileActivity.this.getString(R.string.password_invalid));
                } else if ("error.account_service.not_found.tpusers".equals(errorCode)) {
                  DialogUtil.showToast(
                      SetPasswordAfterBindMobileActivity.this.getString(R.string.account_not_exist));
                } else {
                  // Unrecognized codes go to EmptyResponseObserver's own failure handling.
                  super.onFail(helperError);
                }
              }
            });
  }

  protected void setPasswordSucc() {
    hideLoadingDialog();
    // A finished user state goes straight to the home page; otherwise the user sees a bind-success
    // toast and continues to info completion with the same user object.
    if (currentUserDto.isStateFinished()) {
      jumpToHomePage();
    } else {
      Toast.makeText(this, getString(R.string.bind_success), Toast.LENGTH_SHORT).show();
      jumpToInfoCompleteActivity(currentUserDto);
    }
    // Runs after either branch so this screen is removed from the back stack.
    finish();
  }
}
