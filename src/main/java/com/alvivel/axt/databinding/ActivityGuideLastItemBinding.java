/*
 * Binds the activity_guide_last_item layout: a FrameLayout root with an image and two buttons.
 * bind finds last_item, register_account and use_app in that order, throwing with the first absent
 * id. It then uses the root itself as viewPagerFram, so getRoot and viewPagerFram name one view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityGuideLastItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView lastItem;

  @NonNull
  public final Button registerAccount;

  @NonNull
  public final Button useApp;

  @NonNull
  public final FrameLayout viewPagerFram;

  private ActivityGuideLastItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView lastItem,
      @NonNull Button registerAccount, @NonNull Button useApp,
      @NonNull FrameLayout viewPagerFram) {
    this.rootView = rootView;
    this.lastItem = lastItem;
    this.registerAccount = registerAccount;
    this.useApp = useApp;
    this.viewPagerFram = viewPagerFram;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideLastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideLastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation; the addView below does it and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_guide_last_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideLastItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.last_item;
      ImageView lastItem = ViewBindings.findChildViewById(rootView, id);
      if (lastItem == null) {
        break missingId;
      }

      id = R.id.register_account;
      // Reached only if last_item was found. From here a null result makes register_account the id
      // in the message.
      Button registerAccount = ViewBindings.findChildViewById(rootView, id);
      if (registerAccount == null) {
        break missingId;
      }

      id = R.id.use_app;
      Button useApp = ViewBindings.findChildViewById(rootView, id);
      if (useApp == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      FrameLayout viewPagerFram = (FrameLayout) rootView;

      return new ActivityGuideLastItemBinding((FrameLayout) rootView, lastItem, registerAccount,
          useApp, viewPagerFram);
    }
    // For example, with both buttons absent, the break at register_account leaves id there, so
    // only that id is named and use_app is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
