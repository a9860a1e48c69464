/*
 * Inflates the activity_student_evaluate layout, or wraps a root view already built from it, and
 * exposes its LinearLayout root and the evaluate_list ListView. Both inflate overloads end in
 * bind, which finds the list under the root and passes both views to the private constructor, so
 * an instance exists only when the list was found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityStudentEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView evaluateList;

  private ActivityStudentEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull ListView evaluateList) {
    this.rootView = rootView;
    this.evaluateList = evaluateList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; the view is added by hand
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_student_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudentEvaluateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      id = R.id.evaluate_list;
      ListView evaluateList = ViewBindings.findChildViewById(rootView, id);
      if (evaluateList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityStudentEvaluateBinding((LinearLayout) rootView, evaluateList);
    }
    // getResourceName turns the int id into a name of the form package:id/evaluate_list for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
