/*
 * Wraps a finish_rate_and_score_view tree, exposing two TextViews under a LinearLayout root.
 * inflate builds it and passes it to bind, and bind finds both views before creating the binding,
 * so neither field is null once constructed.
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

public final class FinishRateAndScoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView finishRateOrScore;

  @NonNull
  public final TextView grayText;

  private FinishRateAndScoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView finishRateOrScore, @NonNull TextView grayText) {
    this.rootView = rootView;
    this.finishRateOrScore = finishRateOrScore;
    this.grayText = grayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FinishRateAndScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FinishRateAndScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attachment is left to attachToParent. Attaching with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.finish_rate_and_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinishRateAndScoreViewBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups share id. If finish_rate_or_score is absent, gray_text is not searched and
    // the exception names finish_rate_or_score, and the cast below requires a LinearLayout root.
    missingId: {
      id = R.id.finish_rate_or_score;
      TextView finishRateOrScore = ViewBindings.findChildViewById(rootView, id);
      if (finishRateOrScore == null) {
        break missingId;
      }

      id = R.id.gray_text;
      TextView grayText = ViewBindings.findChildViewById(rootView, id);
      if (grayText == null) {
        break missingId;
      }

      return new FinishRateAndScoreViewBinding((LinearLayout) rootView, finishRateOrScore, grayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
