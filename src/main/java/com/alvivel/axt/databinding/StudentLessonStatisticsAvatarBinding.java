/*
 * Keeps typed references to the student_lesson_statistics_avatar layout: a ConstraintLayout root
 * holding a CircleImageView and a TextView. inflate creates the view tree and optionally adds it
 * to a parent, then delegates to bind. bind finds the two children by id, in avatar-then-name
 * order, and builds the binding from them. If either is absent, it throws a NullPointerException
 * with that child's resource name.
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

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StudentLessonStatisticsAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView studentAvatar;

  @NonNull
  public final TextView studentName;

  private StudentLessonStatisticsAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView studentAvatar, @NonNull TextView studentName) {
    this.rootView = rootView;
    this.studentAvatar = studentAvatar;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentLessonStatisticsAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentLessonStatisticsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so the returned
    // view, and the one bound, is the ConstraintLayout root.
    View root = inflater.inflate(R.layout.student_lesson_statistics_avatar, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentLessonStatisticsAvatarBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // student_avatar is checked before student_name, so if both are missing the message names
      // student_avatar.
      id = R.id.student_avatar;
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // Constructed only after both lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new StudentLessonStatisticsAvatarBinding((ConstraintLayout) rootView, studentAvatar,
          studentName);
    }
    // Resolves the id held by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
