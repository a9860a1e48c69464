/*
 * Binds an EditTextForPasswordWithEyes, a Button and a TextView under the LinearLayout root of
 * R.layout.activity_set_psw_after_bind_mobile. inflate creates the views, and bind finds the three
 * children in order. bind returns the binding only when all three are present; otherwise it throws
 * with the missing resource name.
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
import com.alvivel.axt.view.text.EditTextForPasswordWithEyes;

public final class ActivitySetPswAfterBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextForPasswordWithEyes passwordEditText;

  @NonNull
  public final Button setPasswordButton;

  @NonNull
  public final TextView setPasswordTips;

  private ActivitySetPswAfterBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextForPasswordWithEyes passwordEditText, @NonNull Button setPasswordButton,
      @NonNull TextView setPasswordTips) {
    this.rootView = rootView;
    this.passwordEditText = passwordEditText;
    this.setPasswordButton = setPasswordButton;
    this.setPasswordTips = setPasswordTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPswAfterBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPswAfterBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. Any attachment is done by hand, so
    // the view passed to bind is the layout root itself and not the parent.
    View root = inflater.inflate(R.layout.activity_set_psw_after_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPswAfterBindMobileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Example: if the layout lacks set_password_button, id is left equal to
    // R.id.set_password_button, and set_password_tips is never looked up.
    missingId: {
      id = R.id.password_edit_text;
      // The custom password field is found like any other child. Its type comes from the variable,
      // so the layout must declare that class for this id.
      EditTextForPasswordWithEyes passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.set_password_button;
      Button setPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordButton == null) {
        break missingId;
      }

      id = R.id.set_password_tips;
      TextView setPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (setPasswordTips == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. The root is cast to LinearLayout
      // last.
      return new ActivitySetPswAfterBindMobileBinding((LinearLayout) rootView, passwordEditText,
          setPasswordButton, setPasswordTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
