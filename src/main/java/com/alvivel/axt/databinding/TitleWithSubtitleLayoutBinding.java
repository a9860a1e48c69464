/*
 * Binds the title_with_subtitle_layout layout: a LinearLayout root with a title and a subtitle
 * TextView. inflate creates the root and calls bind. bind stores the root as libTitleMiddleLayout,
 * then finds sub_title and title by ID and throws if either is absent. rootView and
 * libTitleMiddleLayout always hold the same object.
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

public final class TitleWithSubtitleLayoutBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  /**
   * Not found by ID; it is the root itself, as bind assigns it.
   */
  @NonNull public final LinearLayout libTitleMiddleLayout;

  @NonNull public final TextView subTitle;

  @NonNull public final TextView title;

  private TitleWithSubtitleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout libTitleMiddleLayout, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.libTitleMiddleLayout = libTitleMiddleLayout;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleWithSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleWithSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches through addView only on request; that call needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.title_with_subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleWithSubtitleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing child could be reported.
      LinearLayout libTitleMiddleLayout = (LinearLayout) rootView;

      // sub_title is checked before title; if both are absent, the exception names sub_title.
      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitle == null) {
        id = R.id.sub_title;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new TitleWithSubtitleLayoutBinding((LinearLayout) rootView, libTitleMiddleLayout,
          subTitle, title);
    }
    // Resolves the stored ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
