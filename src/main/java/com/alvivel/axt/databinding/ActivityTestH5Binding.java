/*
 * Binds the activity_test_h5 layout, a ScrollView root containing a task_url EditText and a btn_go
 * button. inflate builds the tree and passes its root to bind. bind looks both children up by ID
 * and throws a NullPointerException naming whichever is missing first, so task_url is reported
 * only when btn_go was found.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityTestH5Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final EditText taskUrl;

  private ActivityTestH5Binding(@NonNull ScrollView rootView, @NonNull Button btnGo,
      @NonNull EditText taskUrl) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.taskUrl = taskUrl;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestH5Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that breaking out leaves the failed ID for the message
    // below.
    missingId: {
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.task_url;
      EditText taskUrl = ViewBindings.findChildViewById(rootView, id);
      if (taskUrl == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView, or it throws ClassCastException.
      return new ActivityTestH5Binding((ScrollView) rootView, btnGo, taskUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
