/*
 * Wraps the video detail layout, a LinearLayout whose title, description, keywords, tag row,
 * expand check box and that box's FrameLayout wrapper are exposed as final fields. Both inflate
 * methods end in bind, and bind can also take a view that is already built. It finds each child in
 * a fixed order and throws on the first one missing, so an instance always holds all six views.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox expandCheckBox;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final FrameLayout videoDetailCheckBoxWrapper;

  @NonNull
  public final TextView videoKeywords;

  @NonNull
  public final LinearLayout videoTagLayout;

  @NonNull
  public final TextView videoTitle;

  private DubbingVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox expandCheckBox, @NonNull TextView videoDesc,
      @NonNull FrameLayout videoDetailCheckBoxWrapper, @NonNull TextView videoKeywords,
      @NonNull LinearLayout videoTagLayout, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.expandCheckBox = expandCheckBox;
    this.videoDesc = videoDesc;
    this.videoDetailCheckBoxWrapper = videoDetailCheckBoxWrapper;
    this.videoKeywords = videoKeywords;
    this.videoTagLayout = videoTagLayout;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here and done by hand below, so bind always gets the layout's own root
    // rather than the parent, while the parent still supplies layout params. With attachToParent
    // true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dubbing_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingVideoDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.expand_check_box;
      // A failed lookup breaks out of the labeled block and skips the rest. For example, if
      // video_keywords is absent, three views are found, id stays R.id.video_keywords and the last
      // two are never searched.
      CheckBox expandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (expandCheckBox == null) {
        break missingId;
      }

      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = R.id.video_detail_check_box_wrapper;
      FrameLayout videoDetailCheckBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailCheckBoxWrapper == null) {
        break missingId;
      }

      id = R.id.video_keywords;
      TextView videoKeywords = ViewBindings.findChildViewById(rootView, id);
      if (videoKeywords == null) {
        break missingId;
      }

      id = R.id.video_tag_layout;
      LinearLayout videoTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoTagLayout == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new DubbingVideoDetailBinding((LinearLayout) rootView, expandCheckBox, videoDesc,
          videoDetailCheckBoxWrapper, videoKeywords, videoTagLayout, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
