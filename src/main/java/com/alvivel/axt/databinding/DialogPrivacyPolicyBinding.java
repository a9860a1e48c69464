/*
 * Binds the dialog_privacy_policy layout, a LinearLayout root with four text views, to typed
 * fields. inflate creates the root and optionally attaches it before passing it to bind. bind
 * looks the views up in a fixed order and throws on the first that cannot be found, so the
 * returned binding always holds all four.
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

public final class DialogPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAgreePolicy;

  @NonNull
  public final TextView tvDisagreePolicy;

  @NonNull
  public final TextView tvPolicyContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAgreePolicy, @NonNull TextView tvDisagreePolicy,
      @NonNull TextView tvPolicyContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgreePolicy = tvAgreePolicy;
    this.tvDisagreePolicy = tvDisagreePolicy;
    this.tvPolicyContent = tvPolicyContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only shapes layout params, and the flag below
    // decides whether the root is added to it.
    View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The four lookups run in a fixed order, so with several views absent only the first in that
    // order, starting with tv_agree_policy, is named in the exception.
    missingId: {
      id = R.id.tv_agree_policy;
      TextView tvAgreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_disagree_policy;
      TextView tvDisagreePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagreePolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_content;
      TextView tvPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four text views were found; the root must be a LinearLayout or the
      // cast throws.
      return new DialogPrivacyPolicyBinding((LinearLayout) rootView, tvAgreePolicy,
          tvDisagreePolicy, tvPolicyContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
