/*
 * Binds the invite_code_dialog layout, a LinearLayout root whose five required children are three
 * TextViews, one ImageView and one EditText. The inflate overloads create the tree and delegate to
 * bind. bind finds cancel_view, confirm_view, delete_view, error_view and invite_code in that
 * order and returns a binding only when all five are present. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class InviteCodeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final TextView errorView;

  /**
   * The only EditText among the children, typed so callers get its editing API without a cast.
   */
  @NonNull
  public final EditText inviteCode;

  private InviteCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelView,
      @NonNull TextView confirmView, @NonNull ImageView deleteView, @NonNull TextView errorView,
      @NonNull EditText inviteCode) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.deleteView = deleteView;
    this.errorView = errorView;
    this.inviteCode = inviteCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, leaving the caller to decide where the view is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is the separate step below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.invite_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeDialogBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.cancel_view;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // delete_view must be an ImageView; a view of another class under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.invite_code;
      EditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new InviteCodeDialogBinding((LinearLayout) rootView, cancelView, confirmView,
          deleteView, errorView, inviteCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
