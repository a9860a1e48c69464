/*
 * Ties the views of the activity_check_in_dubbing_work_detail layout to typed final fields. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds six child views by
 * id, wraps the check_in_day_share child in its own CheckInDayShareBinding, and gives them all to
 * the private constructor. A binding can only be obtained through inflate or bind, and its fields
 * keep the views found at bind time.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;

public final class ActivityCheckInDubbingWorkDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub buttonContainer;

  @NonNull
  public final CheckInDayShareBinding checkInDayShare;

  @NonNull
  public final FrameLayout emptyBlockedContent;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final ScrollView normalContent;

  @NonNull
  public final RelativeLayout rlMediaPlayer;

  private ActivityCheckInDubbingWorkDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub buttonContainer, @NonNull CheckInDayShareBinding checkInDayShare,
      @NonNull FrameLayout emptyBlockedContent, @NonNull DubbingMediaPlayer mediaPlayer,
      @NonNull ScrollView normalContent, @NonNull RelativeLayout rlMediaPlayer) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.checkInDayShare = checkInDayShare;
    this.emptyBlockedContent = emptyBlockedContent;
    this.mediaPlayer = mediaPlayer;
    this.normalContent = normalContent;
    this.rlMediaPlayer = rlMediaPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking not to attach lets the root's layout parameters resolve
    // against it, and the add step is left to the next lines; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_check_in_dubbing_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the first id not found; if
    // normal_content is absent, the first four lookups pass, id is R.id.normal_content, and the
    // message names it.
    missingId: {
      id = R.id.button_container;
      ViewStub buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.check_in_day_share;
      View checkInDayShare = ViewBindings.findChildViewById(rootView, id);
      if (checkInDayShare == null) {
        break missingId;
      }
      CheckInDayShareBinding binding_checkInDayShare = CheckInDayShareBinding.bind(checkInDayShare);

      id = R.id.empty_blocked_content;
      FrameLayout emptyBlockedContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyBlockedContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.normal_content;
      ScrollView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.rl_media_player;
      RelativeLayout rlMediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaPlayer == null) {
        break missingId;
      }

      return new ActivityCheckInDubbingWorkDetailBinding((ConstraintLayout) rootView,
          buttonContainer, binding_checkInDayShare, emptyBlockedContent, mediaPlayer,
          normalContent, rlMediaPlayer);
    }
    // Turns the numeric id into its full resource name, so the error reads as a name rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
