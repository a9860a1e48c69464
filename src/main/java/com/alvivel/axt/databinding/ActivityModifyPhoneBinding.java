/*
 * Binds the phone-number change layout to typed fields, including a nested binding for an included
 * help layout. inflate builds the tree from R.layout.activity_modify_phone and passes it to bind.
 * bind casts the ConstraintLayout root, then finds each required child in order and stops with a
 * NullPointerException naming the first ID not found. The include_help child is first found as a
 * plain View and then bound with LayoutHelpItemBinding.bind, so the includeHelp field holds that
 * binding object rather than a view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.Alo7EditText;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clModifyPhone;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LayoutHelpItemBinding includeHelp;

  @NonNull
  public final Alo7EditText modifyPhoneAccount;

  @NonNull
  public final Button modifyPhoneBtn;

  @NonNull
  public final Alo7EditText modifyPhoneCode;

  @NonNull
  public final TextView modifyPhoneTip;

  @NonNull
  public final TextView topText;

  private ActivityModifyPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clModifyPhone, @NonNull TextView errorText,
      @NonNull LayoutHelpItemBinding includeHelp, @NonNull Alo7EditText modifyPhoneAccount,
      @NonNull Button modifyPhoneBtn, @NonNull Alo7EditText modifyPhoneCode,
      @NonNull TextView modifyPhoneTip, @NonNull TextView topText) {
    this.rootView = rootView;
    this.clModifyPhone = clModifyPhone;
    this.errorText = errorText;
    this.includeHelp = includeHelp;
    this.modifyPhoneAccount = modifyPhoneAccount;
    this.modifyPhoneBtn = modifyPhoneBtn;
    this.modifyPhoneCode = modifyPhoneCode;
    this.modifyPhoneTip = modifyPhoneTip;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView does that below, so root stays the
    // inflated layout rather than the parent.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, since the child lookup skips the root; any other root
      // type throws ClassCastException here before any child is checked.
      ConstraintLayout clModifyPhone = (ConstraintLayout) rootView;

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.include_help;
      // Typed as View because this step only checks that the include is present; its contents are
      // handled by the next call.
      View includeHelp = ViewBindings.findChildViewById(rootView, id);
      if (includeHelp == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure inside this nested bind surfaces before
      // modify_phone_account and the later IDs are checked. Such an exception propagates directly
      // and does not pass through the missingId message below.
      LayoutHelpItemBinding binding_includeHelp = LayoutHelpItemBinding.bind(includeHelp);

      id = R.id.modify_phone_account;
      Alo7EditText modifyPhoneAccount = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneAccount == null) {
        break missingId;
      }

      id = R.id.modify_phone_btn;
      Button modifyPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneBtn == null) {
        break missingId;
      }

      id = R.id.modify_phone_code;
      Alo7EditText modifyPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneCode == null) {
        break missingId;
      }

      id = R.id.modify_phone_tip;
      TextView modifyPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhoneTip == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      return new ActivityModifyPhoneBinding((ConstraintLayout) rootView, clModifyPhone, errorText,
          binding_includeHelp, modifyPhoneAccount, modifyPhoneBtn, modifyPhoneCode, modifyPhoneTip,
          topText);
    }
    // id holds R.id.include_help here only when the include itself was absent, not when its
    // contents failed to bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
