/*
 * Wraps the homework_card_finish_state layout, whose root is a LinearLayout, and exposes its three
 * named children as final fields. Callers either inflate the layout or pass an existing tree to
 * bind. Either way, bind locates finish_state, state_line and student_count and fails fast if any
 * of them is absent.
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

public final class HomeworkCardFinishStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishState;

  /**
   * Typed only as View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View stateLine;

  @NonNull
  public final TextView studentCount;

  private HomeworkCardFinishStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishState, @NonNull View stateLine, @NonNull TextView studentCount) {
    this.rootView = rootView;
    this.finishState = finishState;
    this.stateLine = stateLine;
    this.studentCount = studentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCardFinishStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkCardFinishStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params of its type, while attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.homework_card_finish_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCardFinishStateBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Each failed lookup leaves id naming the view that was not found and jumps past the
    // constructor call to the exception.
    missingId: {
      id = R.id.finish_state;
      TextView finishState = ViewBindings.findChildViewById(rootView, id);
      if (finishState == null) {
        break missingId;
      }

      id = R.id.state_line;
      View stateLine = ViewBindings.findChildViewById(rootView, id);
      if (stateLine == null) {
        break missingId;
      }

      id = R.id.student_count;
      TextView studentCount = ViewBindings.findChildViewById(rootView, id);
      if (studentCount == null) {
        break missingId;
      }

      return new HomeworkCardFinishStateBinding((LinearLayout) rootView, finishState, stateLine,
          studentCount);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
