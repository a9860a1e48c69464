/*
 * Binds the error_view_center_show layout, a ConstraintLayout root holding a refresh Button, an
 * ImageView and a hint TextView. Callers inflate it here or pass an existing root to bind. bind
 * resolves the three children by id and throws a NullPointerException naming the first missing
 * one, so fields are never null after a successful call.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

public final class ErrorViewCenterShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStoryRefresh;

  @NonNull
  public final ImageView imgErrChinaStory;

  @NonNull
  public final TextView tvChinaStoryLoadErrorHint;

  private ErrorViewCenterShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStoryRefresh, @NonNull ImageView imgErrChinaStory,
      @NonNull TextView tvChinaStoryLoadErrorHint) {
    this.rootView = rootView;
    this.btnStoryRefresh = btnStoryRefresh;
    this.imgErrChinaStory = imgErrChinaStory;
    this.tvChinaStoryLoadErrorHint = tvChinaStoryLoadErrorHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewCenterShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewCenterShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. Parent only
    // contributes layout params, and attaching is done by hand.
    View root = inflater.inflate(R.layout.error_view_center_show, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewCenterShowBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the id that failed, which the code after the block turns into
    // the error message.
    missingId: {
      // The checks run in a fixed order: btn_story_refresh, img_err_china_story, then
      // tv_china_story_load_error_hint. The first one missing is the one reported.
      id = R.id.btn_story_refresh;
      Button btnStoryRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnStoryRefresh == null) {
        break missingId;
      }

      id = R.id.img_err_china_story;
      ImageView imgErrChinaStory = ViewBindings.findChildViewById(rootView, id);
      if (imgErrChinaStory == null) {
        break missingId;
      }

      id = R.id.tv_china_story_load_error_hint;
      TextView tvChinaStoryLoadErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChinaStoryLoadErrorHint == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found, so a root of
      // another type fails here with ClassCastException.
      return new ErrorViewCenterShowBinding((ConstraintLayout) rootView, btnStoryRefresh,
          imgErrChinaStory, tvChinaStoryLoadErrorHint);
    }
    // Resolves the failed id to a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
