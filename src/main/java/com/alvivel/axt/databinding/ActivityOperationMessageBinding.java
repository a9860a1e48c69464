/*
 * Binds the views of activity_operation_message, whose root is a RelativeLayout, to final fields.
 * Every instance comes from bind, called directly or through the inflate methods. bind finds six
 * child views by id and also stores the root itself as mainLayout. The first id not found stops
 * bind with a NullPointerException carrying that id's resource name, and no binding is built.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityOperationMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  /**
   * Holds the root itself, not a looked-up child. bind assigns it from a cast, so mainLayout and
   * getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Button operationButton;

  @NonNull
  public final TextView operationContent;

  /**
   * Unlike mainLayout, this RelativeLayout is a descendant found by the popup_layout id, so it is
   * a different view from the root.
   */
  @NonNull
  public final RelativeLayout popupLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView topImageView;

  private ActivityOperationMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull RelativeLayout mainLayout,
      @NonNull Button operationButton, @NonNull TextView operationContent,
      @NonNull RelativeLayout popupLayout, @NonNull TextView titleTextView,
      @NonNull ImageView topImageView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.mainLayout = mainLayout;
    this.operationButton = operationButton;
    this.operationContent = operationContent;
    this.popupLayout = popupLayout;
    this.titleTextView = titleTextView;
    this.topImageView = topImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The attach step below needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_operation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationMessageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      // This cast is placed after the close_btn lookup. A root of another type therefore raises
      // ClassCastException only when close_btn exists; if close_btn is missing, the missing-view
      // exception is thrown first.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.operation_button;
      Button operationButton = ViewBindings.findChildViewById(rootView, id);
      if (operationButton == null) {
        break missingId;
      }

      id = R.id.operation_content;
      TextView operationContent = ViewBindings.findChildViewById(rootView, id);
      if (operationContent == null) {
        break missingId;
      }

      id = R.id.popup_layout;
      RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      // All six lookups have passed here. The root cast repeats the mainLayout cast, so it cannot
      // fail.
      return new ActivityOperationMessageBinding((RelativeLayout) rootView, closeBtn, mainLayout,
          operationButton, operationContent, popupLayout, titleTextView, topImageView);
    }
    // For example, "com.alvivel.axt:id/popup_layout" if the first three lookups succeed and
    // popup_layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
