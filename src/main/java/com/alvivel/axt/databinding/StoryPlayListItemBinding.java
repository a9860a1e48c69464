/*
 * Binds the story_play_list_item layout to a ConstraintLayout root holding a Lottie animation view
 * and two TextViews for a unit keyword and a unit name. inflate builds the tree and passes its
 * root to bind. bind looks up the three children in a fixed order and either returns the binding
 * or throws an exception naming the first child missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.axt.R;

public final class StoryPlayListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LottieAnimationView from the Lottie library, found under story_play_lottie_view.
   */
  @NonNull
  public final LottieAnimationView storyPlayLottieView;

  @NonNull
  public final TextView tvUnitKeyword;

  @NonNull
  public final TextView tvUnitName;

  private StoryPlayListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView storyPlayLottieView, @NonNull TextView tvUnitKeyword,
      @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.storyPlayLottieView = storyPlayLottieView;
    this.tvUnitKeyword = tvUnitKeyword;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryPlayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryPlayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params; attach stays false so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.story_play_list_item, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryPlayListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss: if the Lottie view and tv_unit_name are both absent, the
      // message names story_play_lottie_view and the text views are not searched.
      id = R.id.story_play_lottie_view;
      // The result is cast to LottieAnimationView on assignment, so another view type under this
      // id throws ClassCastException.
      LottieAnimationView storyPlayLottieView = ViewBindings.findChildViewById(rootView, id);
      if (storyPlayLottieView == null) {
        break missingId;
      }

      id = R.id.tv_unit_keyword;
      TextView tvUnitKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitKeyword == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new StoryPlayListItemBinding((ConstraintLayout) rootView, storyPlayLottieView,
          tvUnitKeyword, tvUnitName);
    }
    // Reached only through a break, so id is the child id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
