/*
 * Binds the activity_visa_add layout: a RelativeLayout root holding a ViewForInputText field and a
 * TextView title. inflate builds the tree and hands it to bind, which casts the root, looks up the
 * two children by id in a fixed order, and either wraps all three or throws naming the first id it
 * could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewForInputText;

public final class ActivityVisaAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the root itself, so it and rootView are one object.
   */
  @NonNull
  public final RelativeLayout rechargeContainer;

  @NonNull
  public final ViewForInputText rechargePassword;

  @NonNull
  public final TextView rechargeTitle;

  private ActivityVisaAddBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rechargeContainer, @NonNull ViewForInputText rechargePassword,
      @NonNull TextView rechargeTitle) {
    this.rootView = rootView;
    this.rechargeContainer = rechargeContainer;
    this.rechargePassword = rechargePassword;
    this.rechargeTitle = rechargeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_visa_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Taken from the root, not by id, so it can never be the missing view; a root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rechargeContainer = (RelativeLayout) rootView;

      // recharge_password is checked before recharge_title, so if both are absent the error names
      // recharge_password.
      id = R.id.recharge_password;
      ViewForInputText rechargePassword = ViewBindings.findChildViewById(rootView, id);
      if (rechargePassword == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      return new ActivityVisaAddBinding((RelativeLayout) rootView, rechargeContainer,
          rechargePassword, rechargeTitle);
    }
    // id still holds the last value set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
