/*
 * Binds the activity_user_change_area layout, rooted in a LinearLayout, to its counting edit field
 * and two text views, notice and text_num. inflate creates the tree, and bind resolves the
 * children below the root in order, throwing with the resource name of the first one missing. The
 * root is exposed both by getRoot and as llUserChangeArea.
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
import com.alvivel.axt.view.EditTextWithCountInput;

public final class ActivityUserChangeAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithCountInput edit;

  /**
   * Same instance as rootView; bind takes it from a cast of the root.
   */
  @NonNull
  public final LinearLayout llUserChangeArea;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView textNum;

  private ActivityUserChangeAreaBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithCountInput edit, @NonNull LinearLayout llUserChangeArea,
      @NonNull TextView notice, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.edit = edit;
    this.llUserChangeArea = llUserChangeArea;
    this.notice = notice;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChangeAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserChangeAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned for bind. A true attachToParent is
    // honoured by addView below and throws if parent is null.
    View root = inflater.inflate(R.layout.activity_user_change_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChangeAreaBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.edit;
      EditTextWithCountInput edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      // Cast between lookups: if edit was found but the root is not a LinearLayout,
      // ClassCastException is thrown before notice is looked for.
      LinearLayout llUserChangeArea = (LinearLayout) rootView;

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      return new ActivityUserChangeAreaBinding((LinearLayout) rootView, edit, llUserChangeArea,
          notice, textNum);
    }
    // Example: with edit and notice present but text_num absent, id here is R.id.text_num and the
    // message ends in its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
