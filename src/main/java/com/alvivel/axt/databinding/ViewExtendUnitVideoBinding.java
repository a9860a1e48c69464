/*
 * Inflates the view_extend_unit_video layout and holds its RelativeLayout root together with the
 * ImageViews shareBtn and videoCover and the FrameLayout videoLayout. Both inflate overloads pass
 * the inflated root to bind. bind looks up share_btn, video_cover and video_layout in that order
 * and builds the binding only when all three exist. The binding keeps no state beyond these
 * references.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewExtendUnitVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final ImageView videoCover;

  /**
   * Because it is typed as FrameLayout, a ViewGroup, callers can add child views to it without a
   * cast.
   */
  @NonNull
  public final FrameLayout videoLayout;

  private ViewExtendUnitVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView shareBtn, @NonNull ImageView videoCover,
      @NonNull FrameLayout videoLayout) {
    this.rootView = rootView;
    this.shareBtn = shareBtn;
    this.videoCover = videoCover;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExtendUnitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExtendUnitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the layout root, which is what
    // bind expects to cast and search.
    View root = inflater.inflate(R.layout.view_extend_unit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExtendUnitVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The order only affects the error: the first of the three ids that is not found is the one
      // reported.
      id = R.id.share_btn;
      ImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type fails here with
      // ClassCastException.
      return new ViewExtendUnitVideoBinding((RelativeLayout) rootView, shareBtn, videoCover,
          videoLayout);
    }
    // getResourceName returns the full package:type/entry name of the id that failed, and that
    // name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
