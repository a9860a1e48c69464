/*
 * Binds the remind layout: a RelativeLayout root holding an avatar image and its RelativeLayout
 * container, left and right dialog containers, left and right description images, and a progress
 * text. inflate creates the tree detached, optionally adds it to parent, and passes it to bind.
 * bind looks up the seven children by id in a fixed order and stops at the first one that is
 * absent, reporting its resource name. Only when all seven are found does it cast the root and
 * build the binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutRemindAvatorAndDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView childAvatar;

  @NonNull
  public final RelativeLayout childAvatarLayout;

  @NonNull
  public final LinearLayout leftDialog;

  @NonNull
  public final ImageView leftRemindDesc;

  @NonNull
  public final TextView progressRateText;

  @NonNull
  public final LinearLayout rightDialog;

  @NonNull
  public final ImageView rightRemindDesc;

  /**
   * Takes the root and the seven children in the same order bind finds them; since the constructor
   * is private, every instance comes through bind.
   */
  private LayoutRemindAvatorAndDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView childAvatar, @NonNull RelativeLayout childAvatarLayout,
      @NonNull LinearLayout leftDialog, @NonNull ImageView leftRemindDesc,
      @NonNull TextView progressRateText, @NonNull LinearLayout rightDialog,
      @NonNull ImageView rightRemindDesc) {
    this.rootView = rootView;
    this.childAvatar = childAvatar;
    this.childAvatarLayout = childAvatarLayout;
    this.leftDialog = leftDialog;
    this.leftRemindDesc = leftRemindDesc;
    this.progressRateText = progressRateText;
    this.rightDialog = rightDialog;
    this.rightRemindDesc = rightRemindDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemindAvatorAndDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemindAvatorAndDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is left to the addView call so the same path
    // serves both flag values.
    View root = inflater.inflate(R.layout.layout_remind_avator_and_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemindAvatorAndDescBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Worked case: if child_avatar and child_avatar_layout resolve but left_dialog does not, id
    // still holds R.id.left_dialog at the break. The four later lookups are skipped, and the
    // exception names left_dialog.
    missingId: {
      id = R.id.child_avatar;
      ImageView childAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childAvatar == null) {
        break missingId;
      }

      id = R.id.child_avatar_layout;
      RelativeLayout childAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (childAvatarLayout == null) {
        break missingId;
      }

      id = R.id.left_dialog;
      LinearLayout leftDialog = ViewBindings.findChildViewById(rootView, id);
      if (leftDialog == null) {
        break missingId;
      }

      id = R.id.left_remind_desc;
      ImageView leftRemindDesc = ViewBindings.findChildViewById(rootView, id);
      if (leftRemindDesc == null) {
        break missingId;
      }

      id = R.id.progress_rate_text;
      TextView progressRateText = ViewBindings.findChildViewById(rootView, id);
      if (progressRateText == null) {
        break missingId;
      }

      id = R.id.right_dialog;
      LinearLayout rightDialog = ViewBindings.findChildViewById(rootView, id);
      if (rightDialog == null) {
        break missingId;
      }

      id = R.id.right_remind_desc;
      ImageView rightRemindDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightRemindDesc == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after every child was found, so a wrong root type
      // surfaces here as a ClassCastException.
      return new LayoutRemindAvatorAndDescBinding((RelativeLayout) rootView, childAvatar,
          childAvatarLayout, leftDialog, leftRemindDesc, progressRateText, rightDialog,
          rightRemindDesc);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
