/*
 * Holds typed references to a brief-info block whose root is a LinearLayout with two required text
 * children. inflate builds R.layout.video_brief_info and passes the root to bind, which finds both
 * text views and builds the instance. One exposed field is the root itself rather than a child.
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

public final class VideoBriefInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final TextView introductionTitleExtra;

  @NonNull
  public final LinearLayout videoBriefInfo;

  private VideoBriefInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView introductionTitle, @NonNull TextView introductionTitleExtra,
      @NonNull LinearLayout videoBriefInfo) {
    this.rootView = rootView;
    this.introductionTitle = introductionTitle;
    this.introductionTitleExtra = introductionTitleExtra;
    this.videoBriefInfo = videoBriefInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBriefInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBriefInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_brief_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBriefInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Only the two text views are searched for; if introduction_title is present but
    // introduction_title_extra is not, the error names introduction_title_extra.
    missingId: {
      id = R.id.introduction_title;
      TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.introduction_title_extra;
      TextView introductionTitleExtra = ViewBindings.findChildViewById(rootView, id);
      if (introductionTitleExtra == null) {
        break missingId;
      }

      // The root carries this ID itself, so it is taken by casting rather than by lookup and can
      // never be the missing view; videoBriefInfo and rootView are the same object.
      LinearLayout videoBriefInfo = (LinearLayout) rootView;

      // A root of any class other than LinearLayout fails the cast with ClassCastException before
      // the constructor runs.
      return new VideoBriefInfoBinding((LinearLayout) rootView, introductionTitle,
          introductionTitleExtra, videoBriefInfo);
    }
    // Reached only after a break, when id holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
