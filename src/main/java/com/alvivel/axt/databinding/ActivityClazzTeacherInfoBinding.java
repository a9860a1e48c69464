/*
 * Binds the activity_clazz_teacher_info layout, a LinearLayout root holding two
 * ViewDisplayInfoClickableNoArrow views and a CircleImageView, to typed final fields. inflate
 * builds the hierarchy and hands it to bind. bind finds the three children by ID and takes the
 * root itself as llClazzTeacherInfo. It throws naming the first missing ID.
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
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClazzTeacherInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonTeacherName;

  @NonNull
  public final ViewDisplayInfoClickableNoArrow buttonTeacherPhone;

  /**
   * Refers to the same object as rootView; bind obtains it by casting, not by lookup.
   */
  @NonNull
  public final LinearLayout llClazzTeacherInfo;

  @NonNull
  public final CircleImageView roundAvatar;

  private ActivityClazzTeacherInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ViewDisplayInfoClickableNoArrow buttonTeacherName,
      @NonNull ViewDisplayInfoClickableNoArrow buttonTeacherPhone,
      @NonNull LinearLayout llClazzTeacherInfo, @NonNull CircleImageView roundAvatar) {
    this.rootView = rootView;
    this.buttonTeacherName = buttonTeacherName;
    this.buttonTeacherPhone = buttonTeacherPhone;
    this.llClazzTeacherInfo = llClazzTeacherInfo;
    this.roundAvatar = roundAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzTeacherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzTeacherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached against parent so the LayoutParams fit it, then attaches with addView only
    // when asked; that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clazz_teacher_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzTeacherInfoBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so a break reports exactly the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.button_teacher_name;
      ViewDisplayInfoClickableNoArrow buttonTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeacherName == null) {
        break missingId;
      }

      id = R.id.button_teacher_phone;
      ViewDisplayInfoClickableNoArrow buttonTeacherPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonTeacherPhone == null) {
        break missingId;
      }

      // No null check is needed because this is the root being bound; a root that is not a
      // LinearLayout throws ClassCastException instead of breaking out.
      LinearLayout llClazzTeacherInfo = (LinearLayout) rootView;

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      return new ActivityClazzTeacherInfoBinding((LinearLayout) rootView, buttonTeacherName,
          buttonTeacherPhone, llClazzTeacherInfo, roundAvatar);
    }
    // Example: if only round_avatar is missing, id equals R.id.round_avatar here and the message
    // names package:id/round_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
