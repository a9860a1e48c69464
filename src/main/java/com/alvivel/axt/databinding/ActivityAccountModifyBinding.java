/*
 * Gives typed access to the views of R.layout.activity_account_modify: three ViewForInputText
 * password fields, a heading TextView and a LinearLayout root. inflate builds the tree and hands
 * the root to bind. bind resolves the four children by id and throws, naming the first missing
 * one, if any lookup fails. The llAccountModify field is never searched for: it is the root cast,
 * so it and getRoot always return the same object.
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
import com.alvivel.axt.view.text.ViewForInputText;

public final class ActivityAccountModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewForInputText confirmPassword;

  @NonNull
  public final ViewForInputText currentPassword;

  /**
   * Same object as rootView. bind assigns it from a cast of the root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llAccountModify;

  @NonNull
  public final ViewForInputText newPassword;

  @NonNull
  public final TextView textOfChangePasswd;

  private ActivityAccountModifyBinding(@NonNull LinearLayout rootView,
      @NonNull ViewForInputText confirmPassword, @NonNull ViewForInputText currentPassword,
      @NonNull LinearLayout llAccountModify, @NonNull ViewForInputText newPassword,
      @NonNull TextView textOfChangePasswd) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.currentPassword = currentPassword;
    this.llAccountModify = llAccountModify;
    this.newPassword = newPassword;
    this.textOfChangePasswd = textOfChangePasswd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToParent false returns the layout root itself, which bind casts. The
   * later addView requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityAccountModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountModifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.confirm_password;
      ViewForInputText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      // If confirm_password is found but current_password is not, id still equals
      // R.id.current_password at the break, and that is the name reported.
      id = R.id.current_password;
      ViewForInputText currentPassword = ViewBindings.findChildViewById(rootView, id);
      if (currentPassword == null) {
        break missingId;
      }

      // No id is set here, so the id reported later is always that of a real lookup. The cast runs
      // before new_password is searched, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llAccountModify = (LinearLayout) rootView;

      id = R.id.new_password;
      ViewForInputText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.text_of_change_passwd;
      TextView textOfChangePasswd = ViewBindings.findChildViewById(rootView, id);
      if (textOfChangePasswd == null) {
        break missingId;
      }

      return new ActivityAccountModifyBinding((LinearLayout) rootView, confirmPassword,
          currentPassword, llAccountModify, newPassword, textOfChangePasswd);
    }
    // Reached only through a break. For example, id is R.id.text_of_change_passwd when the first
    // three lookups succeed and the last one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
