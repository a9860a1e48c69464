/*
 * Binds one inflated item_student_for_cus_task_overview layout to typed references. inflate builds
 * the view tree and hands its root to bind, which looks up ten required child views by id and
 * passes them, with the root, to the private constructor. Every public field is final and set once
 * there, so callers read the views straight from the binding and reach the outer view through
 * getRoot. If a required child is absent, bind stops at the first one in its lookup order and
 * throws rather than returning a partial binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemStudentForCusTaskOverviewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final CircleImageView itemAvatar;

  @NonNull
  public final ConstraintLayout itemAvatarGroup;

  @NonNull
  public final TextView itemAvatarState;

  @NonNull
  public final TextView itemScore;

  @NonNull
  public final ConstraintLayout itemScoreGroup;

  @NonNull
  public final Space itemSpace;

  @NonNull
  public final TextView itemStudentName;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final RatingBar ratingScore;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ItemStudentForCusTaskOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAction, @NonNull CircleImageView itemAvatar,
      @NonNull ConstraintLayout itemAvatarGroup, @NonNull TextView itemAvatarState,
      @NonNull TextView itemScore, @NonNull ConstraintLayout itemScoreGroup,
      @NonNull Space itemSpace, @NonNull TextView itemStudentName, @NonNull TextView itemTime,
      @NonNull RatingBar ratingScore) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemAvatar = itemAvatar;
    this.itemAvatarGroup = itemAvatarGroup;
    this.itemAvatarState = itemAvatarState;
    this.itemScore = itemScore;
    this.itemScoreGroup = itemScoreGroup;
    this.itemSpace = itemSpace;
    this.itemStudentName = itemStudentName;
    this.itemTime = itemTime;
    this.ratingScore = ratingScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemStudentForCusTaskOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated with attachToParent false and added by hand afterwards, while
   * passing parent still lets the inflater derive layout params for the root. When attachToParent
   * is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ItemStudentForCusTaskOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_student_for_cus_task_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentForCusTaskOverviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still naming the missing view. Lookups run in the order listed, so if
    // both item_avatar and item_time are absent, the error names item_avatar.
    missingId: {
      id = R.id.item_action;
      TextView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      CircleImageView itemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_avatar_group;
      ConstraintLayout itemAvatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarGroup == null) {
        break missingId;
      }

      id = R.id.item_avatar_state;
      TextView itemAvatarState = ViewBindings.findChildViewById(rootView, id);
      if (itemAvatarState == null) {
        break missingId;
      }

      id = R.id.item_score;
      TextView itemScore = ViewBindings.findChildViewById(rootView, id);
      if (itemScore == null) {
        break missingId;
      }

      id = R.id.item_score_group;
      ConstraintLayout itemScoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemScoreGroup == null) {
        break missingId;
      }

      id = R.id.item_space;
      Space itemSpace = ViewBindings.findChildViewById(rootView, id);
      if (itemSpace == null) {
        break missingId;
      }

      id = R.id.item_student_name;
      TextView itemStudentName = ViewBindings.findChildViewById(rootView, id);
      if (itemStudentName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.rating_score;
      RatingBar ratingScore = ViewBindings.findChildViewById(rootView, id);
      if (ratingScore == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. It runs only after all ten
      // children are found, so a missing child is reported before a wrong root type.
      return new ItemStudentForCusTaskOverviewBinding((ConstraintLayout) rootView, itemAction,
          itemAvatar, itemAvatarGroup, itemAvatarState, itemScore, itemScoreGroup, itemSpace,
          itemStudentName, itemTime, ratingScore);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/item_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
