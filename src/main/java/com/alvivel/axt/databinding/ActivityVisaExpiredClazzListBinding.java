/*
 * Binds the activity_visa_expired_clazz_list layout, whose whole tree is a single RecyclerView, so
 * bind only checks for null and casts the root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityVisaExpiredClazzListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same RecyclerView as rootView, exposed as a public field since rootView is private.
   */
  @NonNull
  public final RecyclerView visaExpiredClazzList;

  private ActivityVisaExpiredClazzListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView visaExpiredClazzList) {
    this.rootView = rootView;
    this.visaExpiredClazzList = visaExpiredClazzList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaExpiredClazzListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaExpiredClazzListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sets the layout params here; the manual add below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_visa_expired_clazz_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaExpiredClazzListBinding bind(@NonNull View rootView) {
    // inflate never passes null here, so this guards direct bind calls only.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    RecyclerView visaExpiredClazzList = (RecyclerView) rootView;

    return new ActivityVisaExpiredClazzListBinding((RecyclerView) rootView, visaExpiredClazzList);
  }
}
