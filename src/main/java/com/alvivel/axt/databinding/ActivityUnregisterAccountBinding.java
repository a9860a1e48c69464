/*
 * Binds the activity_unregister_account layout, a ConstraintLayout holding a check box, two text
 * views and two plain View lines. bind resolves the five children by id in a fixed order and also
 * exposes the root as clUnregisterAccount. Any absent child aborts with an exception naming its
 * resource id, so callers get either every field set or no binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityUnregisterAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbRead;

  /**
   * Same object as rootView, taken from the root cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout clUnregisterAccount;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnregister;

  /**
   * Typed only as View, so any view class carrying the id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineGray;

  private ActivityUnregisterAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbRead, @NonNull ConstraintLayout clUnregisterAccount,
      @NonNull TextView tvTips, @NonNull TextView tvUnregister, @NonNull View viewLine,
      @NonNull View viewLineGray) {
    this.rootView = rootView;
    this.cbRead = cbRead;
    this.clUnregisterAccount = clUnregisterAccount;
    this.tvTips = tvTips;
    this.tvUnregister = tvUnregister;
    this.viewLine = viewLine;
    this.viewLineGray = viewLineGray;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent supplies layout params only. addView below attaches, failing
    // if parent is null.
    View root = inflater.inflate(R.layout.activity_unregister_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterAccountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    // Order is cbRead, root cast, tvTips, tvUnregister, view_line, view_line_gray, and id is set
    // before each lookup. For example, with tvTips and view_line both missing, the message names
    // tvTips.
    missingId: {
      id = R.id.cbRead;
      CheckBox cbRead = ViewBindings.findChildViewById(rootView, id);
      if (cbRead == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after cbRead has already been
      // found.
      ConstraintLayout clUnregisterAccount = (ConstraintLayout) rootView;

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvUnregister;
      TextView tvUnregister = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregister == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line_gray;
      View viewLineGray = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGray == null) {
        break missingId;
      }

      return new ActivityUnregisterAccountBinding((ConstraintLayout) rootView, cbRead,
          clUnregisterAccount, tvTips, tvUnregister, viewLine, viewLineGray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
