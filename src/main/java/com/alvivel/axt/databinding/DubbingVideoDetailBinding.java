/*
 * Keeps four views of a dubbing_video_detail tree under a LinearLayout root: three TextViews and
 * one LinearLayout. inflate builds the tree and delegates to bind, and bind may also be called
 * directly on an existing tree. Every field is resolved and null-checked inside bind, so the
 * private constructor only ever receives found views.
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

/**
 * A view binding for the {@link R.layout#dubbing_video_detail dubbing_video_detail} layout. Access the root view, or specific views by ID, using the
 * non-null fields below.
 */
public final class DubbingVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.video_desc}.
   */
  @NonNull
  public final TextView videoDesc;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.video_keywords}.
   */
  @NonNull
  public final TextView videoKeywords;

  /**
   * The {@link android.widget.LinearLayout} for identifier {@code R.id.video_tag_layout}.
   */
  @NonNull
  public final LinearLayout videoTagLayout;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.video_title}.
   */
  @NonNull
  public final TextView videoTitle;

  private DubbingVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView videoDesc,
      @NonNull TextView videoKeywords, @NonNull LinearLayout videoTagLayout,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoDesc = videoDesc;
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
    // Returns a binding whose root has no parent and no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply without attaching. attachToParent
    // then adds the root explicitly, and that step needs parent to be non-null.
    View root = inflater.inflate(R.layout.dubbing_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is video_desc, video_keywords, video_tag_layout, video_title. When
    // video_keywords is missing, for instance, id keeps that ID, and video_tag_layout and
    // video_title are skipped.
    missingId: {
      id = R.id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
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

      // The unchecked cast makes bind require a LinearLayout root, and it fails with
      // ClassCastException otherwise.
      return new DubbingVideoDetailBinding((LinearLayout) rootView, videoDesc, videoKeywords,
          videoTagLayout, videoTitle);
    }
    // The name is looked up from the last id assigned, which is always the first child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
