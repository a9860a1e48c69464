/*
 * Binds the clazz_task_unit_pop_layout layout: a LinearLayout root plus two required TextViews,
 * correctRate and finishRate. inflate creates the view tree and hands it to bind. bind finds both
 * children by id before it constructs, and the constructor is private, so a binding never holds a
 * missing view.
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

public final class ClazzTaskUnitPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView correctRate;

  @NonNull
  public final TextView finishRate;

  private ClazzTaskUnitPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView correctRate, @NonNull TextView finishRate) {
    this.rootView = rootView;
    this.correctRate = correctRate;
    this.finishRate = finishRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzTaskUnitPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzTaskUnitPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clazz_task_unit_pop_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzTaskUnitPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last, so a break reports the first missing view: if
    // correct_rate is found but finish_rate is not, the message names finish_rate.
    missingId: {
      id = R.id.correct_rate;
      TextView correctRate = ViewBindings.findChildViewById(rootView, id);
      if (correctRate == null) {
        break missingId;
      }

      id = R.id.finish_rate;
      TextView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ClazzTaskUnitPopLayoutBinding((LinearLayout) rootView, correctRate, finishRate);
    }
    // getResourceName turns the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
