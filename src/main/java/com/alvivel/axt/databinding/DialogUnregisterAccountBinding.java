/*
 * Holds typed references to the phone-number field, the verify-code field and the error text of
 * one inflated dialog_unregister_account tree, so callers can reach them without repeated lookups.
 * Instances come only from bind, which is called either directly on an existing tree or through
 * inflate, which builds the tree first. bind checks every required child before constructing, so a
 * returned binding never has a null field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.Alo7EditText;

public final class DialogUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Alo7EditText etPhoneNumber;

  @NonNull
  public final Alo7EditText etVerifyCode;

  @NonNull
  public final TextView tvError;

  private DialogUnregisterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7EditText etPhoneNumber, @NonNull Alo7EditText etVerifyCode,
      @NonNull TextView tvError) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerifyCode = etVerifyCode;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params for the root.
    // Attaching is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnregisterAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. On the first missing child the break
    // leaves id naming that child, and the later lookups never run.
    missingId: {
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

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      return new DialogUnregisterAccountBinding((LinearLayout) rootView, etPhoneNumber,
          etVerifyCode, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
