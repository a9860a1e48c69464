/*
 * Binds the share board, a LinearLayout root with two share-target containers and a top area view.
 * inflate creates the tree without attaching it, adds it to parent when attachToParent is true,
 * and passes it to bind. bind finds the three children by id in declaration order and throws with
 * the resource name of the first one missing. It casts the root only after all three are present.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutShareBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareToWechat;

  @NonNull
  public final LinearLayout shareToWxcircle;

  /**
   * Typed as a plain View, so the lookup accepts any view class under that id.
   */
  @NonNull
  public final View topAreaView;

  private LayoutShareBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareToWechat, @NonNull LinearLayout shareToWxcircle,
      @NonNull View topAreaView) {
    this.rootView = rootView;
    this.shareToWechat = shareToWechat;
    this.shareToWxcircle = shareToWxcircle;
    this.topAreaView = topAreaView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_share_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareBoardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // Order matters for the message: if both share containers are missing, the exception names
      // share_to_wechat because the search stops there.
      id = R.id.share_to_wechat;
      LinearLayout shareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareToWechat == null) {
        break missingId;
      }

      id = R.id.share_to_wxcircle;
      LinearLayout shareToWxcircle = ViewBindings.findChildViewById(rootView, id);
      if (shareToWxcircle == null) {
        break missingId;
      }

      id = R.id.top_area_view;
      View topAreaView = ViewBindings.findChildViewById(rootView, id);
      if (topAreaView == null) {
        break missingId;
      }

      // The cast follows the lookups, so a root that is not a LinearLayout passes them and then
      // fails with a ClassCastException.
      return new LayoutShareBoardBinding((LinearLayout) rootView, shareToWechat, shareToWxcircle,
          topAreaView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
