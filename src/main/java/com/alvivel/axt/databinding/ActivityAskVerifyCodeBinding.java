/*
 * Gives typed access to the views of R.layout.activity_ask_verify_code. These are three
 * Alo7EditText inputs, a Button, a TermsEntryView and five TextViews under a LinearLayout root.
 * inflate builds the tree and passes the root to bind. bind makes nine id lookups in a fixed order
 * and casts the root for llRegisterLayout. It returns an immutable binding when every view exists,
 * and otherwise throws naming the first id it could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.text.TermsEntryView;

public final class ActivityAskVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Alo7EditText etPassword;

  @NonNull
  public final Alo7EditText etPhoneNumber;

  @NonNull
  public final Alo7EditText etVerifyCode;

  /**
   * Same object as rootView and getRoot. bind assigns it from the root cast, not from a lookup.
   */
  @NonNull
  public final LinearLayout llRegisterLayout;

  @NonNull
  public final Button modifyPassword;

  @NonNull
  public final TermsEntryView termsEntry;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvSendPhone;

  @NonNull
  public final TextView tvToLogin;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so a binding exists only after bind has found all nine children.
   */
  private ActivityAskVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7EditText etPassword, @NonNull Alo7EditText etPhoneNumber,
      @NonNull Alo7EditText etVerifyCode, @NonNull LinearLayout llRegisterLayout,
      @NonNull Button modifyPassword, @NonNull TermsEntryView termsEntry, @NonNull TextView tvError,
      @NonNull TextView tvSendPhone, @NonNull TextView tvToLogin, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.llRegisterLayout = llRegisterLayout;
    this.modifyPassword = modifyPassword;
    this.termsEntry = termsEntry;
    this.tvError = tvError;
    this.tvSendPhone = tvSendPhone;
    this.tvToLogin = tvToLogin;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToParent false so the returned view is the layout root that bind
   * casts. Attaching is done with addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityAskVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ask_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order et_password, et_phone_number, et_verify_code, then the root cast,
   * then modify_password through tv_welcome. Only the first missing view is reported, even if
   * several are absent.
   */
  @NonNull
  public static ActivityAskVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.et_password;
      Alo7EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      Alo7EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      Alo7EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // here, after the three inputs are found but before modify_password is searched.
      LinearLayout llRegisterLayout = (LinearLayout) rootView;

      id = R.id.modify_password;
      Button modifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (modifyPassword == null) {
        break missingId;
      }

      id = R.id.terms_entry;
      TermsEntryView termsEntry = ViewBindings.findChildViewById(rootView, id);
      if (termsEntry == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_send_phone;
      TextView tvSendPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPhone == null) {
        break missingId;
      }

      id = R.id.tv_to_login;
      TextView tvToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvToLogin == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ActivityAskVerifyCodeBinding((LinearLayout) rootView, etPassword, etPhoneNumber,
          etVerifyCode, llRegisterLayout, modifyPassword, termsEntry, tvError, tvSendPhone,
          tvToLogin, tvWelcome);
    }
    // id names the lookup that broke out. For example, if everything up to tv_send_phone is found
    // and tv_to_login is missing, the message ends with the resource name of tv_to_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
