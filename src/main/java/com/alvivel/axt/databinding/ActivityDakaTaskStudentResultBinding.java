/*
 * Gives typed access to the activity_daka_task_student_result layout: a ConstraintLayout root
 * holding one BridgeWebView. inflate builds the layout and passes its root to bind, which throws a
 * NullPointerException naming the id when the web view is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityDakaTaskStudentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, since the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout clDakaTaskStudentResult;

  @NonNull
  public final BridgeWebView webView;

  private ActivityDakaTaskStudentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDakaTaskStudentResult, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.clDakaTaskStudentResult = clDakaTaskStudentResult;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDakaTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaTaskStudentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's layout params and bind
    // receives the root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_daka_task_student_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaTaskStudentResultBinding bind(@NonNull View rootView) {
    // Taken by cast because findChildViewById only searches below rootView. A root of another type
    // throws ClassCastException.
    ConstraintLayout clDakaTaskStudentResult = (ConstraintLayout) rootView;

    int id = R.id.web_view;
    // A view under web_view that is not a BridgeWebView fails the cast on this assignment.
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityDakaTaskStudentResultBinding((ConstraintLayout) rootView,
        clDakaTaskStudentResult, webView);
  }
}
