/*
 * Wraps the student_finish_status_list_view layout, whose LinearLayout root contains one
 * LinearLayout child with id main_list. Inflating passes the new root to bind. bind needs only one
 * lookup, so it checks that single child directly and throws a NullPointerException carrying the
 * id's resource name when it is absent.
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

public final class StudentFinishStatusListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainList;

  private StudentFinishStatusListViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainList) {
    this.rootView = rootView;
    this.mainList = mainList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentFinishStatusListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentFinishStatusListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; attaching happens next
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.student_finish_status_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentFinishStatusListViewBinding bind(@NonNull View rootView) {
    // Only main_list is searched for, and it is looked up under rootView, not taken to be the root
    // itself.
    LinearLayout mainList = ViewBindings.findChildViewById(rootView, R.id.main_list);
    if (mainList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName( R.id.main_list)));
    }
    // The cast requires the root to be a LinearLayout.
    return new StudentFinishStatusListViewBinding((LinearLayout) rootView, mainList);
  }
}
