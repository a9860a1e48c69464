/*
 * Binds the activity_feedback layout: a RelativeLayout root holding a submit button, an EditText,
 * a notice text, a content RelativeLayout and a count text. bind checks the five children in field
 * order, taking rlFeedback from the root itself between rl_content and text_num. It throws naming
 * the first id that finds nothing; otherwise it returns a holder whose getRoot and rlFeedback
 * share one view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView notice;

  /**
   * A child container found by rl_content, distinct from the root held in rlFeedback.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final TextView textNum;

  private ActivityFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText edit, @NonNull TextView notice, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlFeedback, @NonNull TextView textNum) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edit = edit;
    this.notice = notice;
    this.rlContent = rlContent;
    this.rlFeedback = rlFeedback;
    this.textNum = textNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // Taking the root needs no lookup, but the cast throws ClassCastException if the layout root
      // is not a RelativeLayout, before text_num is searched.
      RelativeLayout rlFeedback = (RelativeLayout) rootView;

      id = R.id.text_num;
      TextView textNum = ViewBindings.findChildViewById(rootView, id);
      if (textNum == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((RelativeLayout) rootView, btnSubmit, edit, notice,
          rlContent, rlFeedback, textNum);
    }
    // Reached only by a break, with id set to the lookup that returned null. If notice were
    // missing, btn_submit and edit would have passed and the message would end with notice's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
