/*
 * Binds the login screen layout to typed fields: inflate builds the view tree from
 * R.layout.activity_login and hands it to bind. bind looks up each required child by ID and passes
 * them all to the private constructor. Lookups run in a fixed order and stop at the first child
 * not found, whose resource name goes into a NullPointerException message. The root must be a
 * FrameLayout, and it is stored both as rootView and as the public flLogin field, so those two
 * always refer to the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.Alo7EditText;
import com.alvivel.axt.view.ChooseServerLayout;
import com.alvivel.axt.view.text.TermsEntryView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Same object as flLogin; outside code reaches it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout debugLayout;

  @NonNull
  public final Alo7EditText etPassword;

  @NonNull
  public final Alo7EditText etPhoneNumber;

  /**
   * Holds the root view itself, not a child; bind fills it by casting rootView instead of
   * searching for it.
   */
  @NonNull
  public final FrameLayout flLogin;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final ImageView loginByWechat;

  @NonNull
  public final ImageView loginByWeibo;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView registerNow;

  @NonNull
  public final ChooseServerLayout selectHostForDebug;

  @NonNull
  public final TextView setHostPort;

  @NonNull
  public final TextView shareTest;

  @NonNull
  public final TermsEntryView terms;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout debugLayout,
      @NonNull Alo7EditText etPassword, @NonNull Alo7EditText etPhoneNumber,
      @NonNull FrameLayout flLogin, @NonNull TextView forgetPassword, @NonNull Button loginButton,
      @NonNull ImageView loginByWechat, @NonNull ImageView loginByWeibo,
      @NonNull LinearLayout parentLayout, @NonNull TextView registerNow,
      @NonNull ChooseServerLayout selectHostForDebug, @NonNull TextView setHostPort,
      @NonNull TextView shareTest, @NonNull TermsEntryView terms, @NonNull TextView tvError,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.debugLayout = debugLayout;
    this.etPassword = etPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.flLogin = flLogin;
    this.forgetPassword = forgetPassword;
    this.loginButton = loginButton;
    this.loginByWechat = loginByWechat;
    this.loginByWeibo = loginByWeibo;
    this.parentLayout = parentLayout;
    this.registerNow = registerNow;
    this.selectHostForDebug = selectHostForDebug;
    this.setHostPort = setHostPort;
    this.shareTest = shareTest;
    this.terms = terms;
    this.tvError = tvError;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the view that inflate created or that the caller passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true, so the parent only supplies
    // layout params. Attaching with true would make the inflater return the parent instead of the
    // inflated root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null despite its annotation, because addView
    // is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child before creating the binding. A missing view raises
   * NullPointerException naming it, and a root that is not a FrameLayout raises ClassCastException
   * at the cast.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below. The return at
    // its end is reached only when all fifteen lookups succeed.
    missingId: {
      id = R.id.debug_layout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when nothing matches. A view of another type carrying this ID
      // fails with ClassCastException at the assignment.
      RelativeLayout debugLayout = ViewBindings.findChildViewById(rootView, id);
      if (debugLayout == null) {
        break missingId;
      }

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

      // The root is cast rather than looked up, because the child search never matches the root.
      // This cast and the one in the return both require a FrameLayout root.
      FrameLayout flLogin = (FrameLayout) rootView;

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_by_wechat;
      ImageView loginByWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechat == null) {
        break missingId;
      }

      id = R.id.login_by_weibo;
      ImageView loginByWeibo = ViewBindings.findChildViewById(rootView, id);
      if (loginByWeibo == null) {
        break missingId;
      }

      id = R.id.parent_layout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.register_now;
      TextView registerNow = ViewBindings.findChildViewById(rootView, id);
      if (registerNow == null) {
        break missingId;
      }

      id = R.id.select_host_for_debug;
      ChooseServerLayout selectHostForDebug = ViewBindings.findChildViewById(rootView, id);
      if (selectHostForDebug == null) {
        break missingId;
      }

      id = R.id.set_host_port;
      TextView setHostPort = ViewBindings.findChildViewById(rootView, id);
      if (setHostPort == null) {
        break missingId;
      }

      id = R.id.share_test;
      TextView shareTest = ViewBindings.findChildViewById(rootView, id);
      if (shareTest == null) {
        break missingId;
      }

      id = R.id.terms;
      TermsEntryView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // rootView appears twice in effect: once as the private root and once as flLogin.
      return new ActivityLoginBinding((FrameLayout) rootView, debugLayout, etPassword,
          etPhoneNumber, flLogin, forgetPassword, loginButton, loginByWechat, loginByWeibo,
          parentLayout, registerNow, selectHostForDebug, setHostPort, shareTest, terms, tvError,
          tvWelcome);
    }
    // Example: if et_password is absent, id still equals R.id.et_password from its last
    // assignment, so the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
