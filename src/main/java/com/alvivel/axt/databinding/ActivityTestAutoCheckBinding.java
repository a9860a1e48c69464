/*
 * Connects the activity_test_auto_check layout to code: a ConstraintLayout root with two EditText
 * inputs for the clazz and task IDs, two TextViews and a submit button. The inflate overloads
 * build the tree and delegate to bind. bind finds all five children by ID, in declaration order,
 * and returns a binding only when each one is present. No field here refers to the root; it is
 * reachable only through getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityTestAutoCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText inputClazzId;

  @NonNull
  public final EditText inputTaskId;

  @NonNull
  public final TextView textClazzId;

  @NonNull
  public final TextView textTaskId;

  private ActivityTestAutoCheckBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText inputClazzId, @NonNull EditText inputTaskId,
      @NonNull TextView textClazzId, @NonNull TextView textTaskId) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.inputClazzId = inputClazzId;
    this.inputTaskId = inputTaskId;
    this.textClazzId = textClazzId;
    this.textTaskId = textTaskId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAutoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAutoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent's layout parameters while deferring the
    // attach to the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_auto_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAutoCheckBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one exit path. For example, if btn_submit and input_clazz_id are
    // found but input_task_id is missing, id equals R.id.input_task_id when the break jumps to the
    // throw, and text_clazz_id is never searched.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.input_clazz_id;
      EditText inputClazzId = ViewBindings.findChildViewById(rootView, id);
      if (inputClazzId == null) {
        break missingId;
      }

      id = R.id.input_task_id;
      EditText inputTaskId = ViewBindings.findChildViewById(rootView, id);
      if (inputTaskId == null) {
        break missingId;
      }

      id = R.id.text_clazz_id;
      TextView textClazzId = ViewBindings.findChildViewById(rootView, id);
      if (textClazzId == null) {
        break missingId;
      }

      id = R.id.text_task_id;
      TextView textTaskId = ViewBindings.findChildViewById(rootView, id);
      if (textTaskId == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even though every lookup succeeded.
      return new ActivityTestAutoCheckBinding((ConstraintLayout) rootView, btnSubmit, inputClazzId,
          inputTaskId, textClazzId, textTaskId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
