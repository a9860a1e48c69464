/*
 * Binds the safe-center layout to public final fields: a LinearLayout root with two LinearLayout
 * rows and a phone-number text view. inflate builds the tree and passes it to bind, which finds
 * the three children by id and throws naming the first missing one.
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

public final class ActivitySafeCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteAccount;

  @NonNull
  public final LinearLayout modifyPhone;

  @NonNull
  public final TextView phoneNumber;

  private ActivitySafeCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteAccount, @NonNull LinearLayout modifyPhone,
      @NonNull TextView phoneNumber) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.modifyPhone = modifyPhone;
    this.phoneNumber = phoneNumber;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafeCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafeCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safe_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafeCenterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup: with modifyPhone missing, the break leaves id at modifyPhone
    // and phone_number is never checked.
    missingId: {
      // These ids are camel case while phone_number is snake case; each R.id name must match the
      // id in the layout exactly.
      id = R.id.deleteAccount;
      LinearLayout deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.modifyPhone;
      LinearLayout modifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (modifyPhone == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views, so every field is non-null.
      return new ActivitySafeCenterBinding((LinearLayout) rootView, deleteAccount, modifyPhone,
          phoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
