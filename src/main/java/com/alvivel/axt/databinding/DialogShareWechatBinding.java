/*
 * Binds the dialog_share_wechat layout, a ConstraintLayout root with two text views and two image
 * views, to typed fields. inflate creates the root and optionally attaches it; bind then requires
 * all four views and throws, naming the first one that cannot be found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class DialogShareWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionView;

  @NonNull
  public final ImageView centerImageView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView topTitleView;

  private DialogShareWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionView, @NonNull ImageView centerImageView,
      @NonNull ImageView closeView, @NonNull TextView topTitleView) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.centerImageView = centerImageView;
    this.closeView = closeView;
    this.topTitleView = topTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so the root stays unattached unless
    // attachToParent is true; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_share_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareWechatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup records its id before searching, so the exception below can name action_view,
    // center_image_view, close_view or top_title_view, whichever fails first in this order.
    missingId: {
      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.center_image_view;
      ImageView centerImageView = ViewBindings.findChildViewById(rootView, id);
      if (centerImageView == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.top_title_view;
      TextView topTitleView = ViewBindings.findChildViewById(rootView, id);
      if (topTitleView == null) {
        break missingId;
      }

      // centerImageView and closeView are both ImageView, and actionView and topTitleView are both
      // TextView, so swapping either pair here would still compile but bind the wrong views.
      return new DialogShareWechatBinding((ConstraintLayout) rootView, actionView, centerImageView,
          closeView, topTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
