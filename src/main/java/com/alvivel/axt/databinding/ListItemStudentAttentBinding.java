/*
 * Binds one student attendance row whose LinearLayout root holds an attendance label, a checkbox,
 * a divider line, an inner item container, a round student image and a name. The inflate overloads
 * create the row, optionally attach it to a parent, and hand it to bind. bind looks up the six
 * children in field order and stops at the first missing id with a NullPointerException, so any
 * binding it returns has all seven fields set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemStudentAttentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendOrNot;

  @NonNull
  public final CheckBox choosedAttend;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  /**
   * A child container found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout recordAttendItem;

  @NonNull
  public final CircleImageView recordStudentImage;

  @NonNull
  public final TextView recordStudentName;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ListItemStudentAttentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendOrNot, @NonNull CheckBox choosedAttend, @NonNull View line,
      @NonNull LinearLayout recordAttendItem, @NonNull CircleImageView recordStudentImage,
      @NonNull TextView recordStudentName) {
    this.rootView = rootView;
    this.attendOrNot = attendOrNot;
    this.choosedAttend = choosedAttend;
    this.line = line;
    this.recordAttendItem = recordAttendItem;
    this.recordStudentImage = recordStudentImage;
    this.recordStudentName = recordStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStudentAttentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached with no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStudentAttentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the row root rather than the parent; attaching
    // happens only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_student_attent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStudentAttentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // findChildViewById searches only below the root, so record_attend_item must name a
    // descendant, not the root itself. With choosed_attend and line both missing, the exception
    // names choosed_attend.
    missingId: {
      id = R.id.attend_or_not;
      TextView attendOrNot = ViewBindings.findChildViewById(rootView, id);
      if (attendOrNot == null) {
        break missingId;
      }

      id = R.id.choosed_attend;
      CheckBox choosedAttend = ViewBindings.findChildViewById(rootView, id);
      if (choosedAttend == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.record_attend_item;
      LinearLayout recordAttendItem = ViewBindings.findChildViewById(rootView, id);
      if (recordAttendItem == null) {
        break missingId;
      }

      id = R.id.record_student_image;
      CircleImageView recordStudentImage = ViewBindings.findChildViewById(rootView, id);
      if (recordStudentImage == null) {
        break missingId;
      }

      id = R.id.record_student_name;
      TextView recordStudentName = ViewBindings.findChildViewById(rootView, id);
      if (recordStudentName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new ListItemStudentAttentBinding((LinearLayout) rootView, attendOrNot, choosedAttend,
          line, recordAttendItem, recordStudentImage, recordStudentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
