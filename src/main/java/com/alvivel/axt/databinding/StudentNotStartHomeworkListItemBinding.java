/*
 * Keeps typed references to the student_not_start_homework_list_item layout, a LinearLayout row
 * with a RoundAvatarWithCornerIcon and a TextView. Inflating creates the row, optionally adds it
 * to a parent, and hands it to bind. bind looks up student_icon and then student_name, and
 * constructs the binding only when both exist. A missing view ends in a NullPointerException that
 * carries its resource name.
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
import com.alvivel.axt.view.custom.avatar.RoundAvatarWithCornerIcon;

public final class StudentNotStartHomeworkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundAvatarWithCornerIcon studentIcon;

  @NonNull
  public final TextView studentName;

  private StudentNotStartHomeworkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundAvatarWithCornerIcon studentIcon, @NonNull TextView studentName) {
    this.rootView = rootView;
    this.studentIcon = studentIcon;
    this.studentName = studentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentNotStartHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentNotStartHomeworkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the result is the row; attaching is done by the addView below,
    // and passing true here would return the parent instead.
    View root = inflater.inflate(R.layout.student_not_start_homework_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentNotStartHomeworkListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // student_icon is looked up first, so when both views are absent the error names
      // student_icon.
      id = R.id.student_icon;
      RoundAvatarWithCornerIcon studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      id = R.id.student_name;
      TextView studentName = ViewBindings.findChildViewById(rootView, id);
      if (studentName == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast requires a LinearLayout root.
      return new StudentNotStartHomeworkListItemBinding((LinearLayout) rootView, studentIcon,
          studentName);
    }
    // id still holds the failed lookup's id; it is converted to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
