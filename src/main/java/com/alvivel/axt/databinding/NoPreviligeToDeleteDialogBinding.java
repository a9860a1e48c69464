/*
 * Inflates or wraps the no_previlige_to_delete_dialog layout: a LinearLayout root with a Button,
 * an ImageView and a TextView, all required. Calls flow from inflate to bind to the private
 * constructor. bind checks the three ids in order and stops at the first one missing, throwing a
 * NullPointerException that names it. Once built, the fields stay fixed for the life of the
 * binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class NoPreviligeToDeleteDialogBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView customDialogImage;

  @NonNull
  public final TextView customDialogText;

  /**
   * Private so that only bind, after checking each lookup, can construct an instance.
   */
  private NoPreviligeToDeleteDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull ImageView customDialogImage, @NonNull TextView customDialogText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.customDialogImage = customDialogImage;
    this.customDialogText = customDialogText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoPreviligeToDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoPreviligeToDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but never attaches. If it did, it would return
    // parent, which bind would then search instead of the new root.
    View root = inflater.inflate(R.layout.no_previlige_to_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoPreviligeToDeleteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first. If cancel is absent, the other two ids are never searched, and the message
      // names cancel.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.custom_dialog_image;
      ImageView customDialogImage = ViewBindings.findChildViewById(rootView, id);
      if (customDialogImage == null) {
        break missingId;
      }

      id = R.id.custom_dialog_text;
      TextView customDialogText = ViewBindings.findChildViewById(rootView, id);
      if (customDialogText == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a LinearLayout.
      return new NoPreviligeToDeleteDialogBinding((LinearLayout) rootView, cancel, customDialogImage,
          customDialogText);
    }
    // The id left by the break is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
