/*
 * Binds a package-group row for a confirmation list, whose LinearLayout root holds a display name,
 * a name, a duration label and an icon. The inflate overloads create the row, optionally attach
 * it, and call bind; bind verifies all four ids before building the binding, so a returned binding
 * has no null fields, and a missing id ends in a NullPointerException naming it.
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
import com.alvivel.axt.view.VisaIconView;

public final class ListItemPgInConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pgDisplayName;

  @NonNull
  public final TextView pgDurationTime;

  @NonNull
  public final VisaIconView pgIcon;

  @NonNull
  public final TextView pgName;

  /**
   * Private, so instances come only from bind.
   */
  private ListItemPgInConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pgDisplayName, @NonNull TextView pgDurationTime,
      @NonNull VisaIconView pgIcon, @NonNull TextView pgName) {
    this.rootView = rootView;
    this.pgDisplayName = pgDisplayName;
    this.pgDurationTime = pgDurationTime;
    this.pgIcon = pgIcon;
    this.pgName = pgName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPgInConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPgInConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns this row's root, which bind requires; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pg_in_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPgInConfirmBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Checks run in order pg_display_name, pg_duration_time, pg_icon, pg_name; with pg_icon and
    // pg_name both absent, only pg_icon is reported.
    missingId: {
      id = R.id.pg_display_name;
      TextView pgDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (pgDisplayName == null) {
        break missingId;
      }

      id = R.id.pg_duration_time;
      TextView pgDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (pgDurationTime == null) {
        break missingId;
      }

      id = R.id.pg_icon;
      VisaIconView pgIcon = ViewBindings.findChildViewById(rootView, id);
      if (pgIcon == null) {
        break missingId;
      }

      id = R.id.pg_name;
      TextView pgName = ViewBindings.findChildViewById(rootView, id);
      if (pgName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemPgInConfirmBinding((LinearLayout) rootView, pgDisplayName, pgDurationTime,
          pgIcon, pgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
