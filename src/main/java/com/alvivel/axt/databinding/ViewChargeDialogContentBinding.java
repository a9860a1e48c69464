/*
 * Holds typed references to a dialog content block whose root is a LinearLayout with four required
 * text views. inflate builds R.layout.view_charge_dialog_content without attaching it, adds it to
 * parent only on request, and hands the root to bind. bind finds the four text views in a fixed
 * order and passes them to the private constructor. Any missing one ends binding with a
 * NullPointerException naming its ID.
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

public final class ViewChargeDialogContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentItemSubTitle;

  @NonNull
  public final TextView contentItemTitle;

  @NonNull
  public final TextView contentSubTitle;

  @NonNull
  public final TextView contentTitle;

  private ViewChargeDialogContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentItemSubTitle, @NonNull TextView contentItemTitle,
      @NonNull TextView contentSubTitle, @NonNull TextView contentTitle) {
    this.rootView = rootView;
    this.contentItemSubTitle = contentItemSubTitle;
    this.contentItemTitle = contentItemTitle;
    this.contentSubTitle = contentSubTitle;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargeDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargeDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this block's root; if it were true, inflate
    // would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_charge_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargeDialogContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // The first missing ID stops the chain. For example, if content_item_title and content_title
    // are both absent, only content_item_title is reported, because it is tried second and
    // content_title fourth.
    missingId: {
      id = R.id.content_item_sub_title;
      // A view found under this ID but of another class raises ClassCastException at this
      // assignment.
      TextView contentItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentItemSubTitle == null) {
        break missingId;
      }

      id = R.id.content_item_title;
      TextView contentItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentItemTitle == null) {
        break missingId;
      }

      id = R.id.content_sub_title;
      TextView contentSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentSubTitle == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ViewChargeDialogContentBinding((LinearLayout) rootView, contentItemSubTitle,
          contentItemTitle, contentSubTitle, contentTitle);
    }
    // getResourceName expands the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
