/*
 * Inserts the layout_custom_task_student_answer content into a caller's container and exposes five
 * views: an image/video grid, a VoiceView and three text views. inflate needs a non-null parent,
 * puts the views under it and then calls bind on the parent. bind looks up the five children in
 * turn and builds the binding only when all are present. Because the parent becomes the root,
 * getRoot returns the caller's container.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.VideoImageGridLayout;
import com.alvivel.axt.customtask.view.VoiceView;

public final class LayoutCustomTaskStudentAnswerBinding implements ViewBinding {
  /**
   * Never cast, so any container type can act as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final VideoImageGridLayout answerImageGrid;

  @NonNull
  public final TextView submitTime;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView topStartTitle;

  @NonNull
  public final VoiceView voiceContent;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null.
   */
  private LayoutCustomTaskStudentAnswerBinding(@NonNull View rootView,
      @NonNull VideoImageGridLayout answerImageGrid, @NonNull TextView submitTime,
      @NonNull TextView textContent, @NonNull TextView topStartTitle,
      @NonNull VoiceView voiceContent) {
    this.rootView = rootView;
    this.answerImageGrid = answerImageGrid;
    this.submitTime = submitTime;
    this.textContent = textContent;
    this.topStartTitle = topStartTitle;
    this.voiceContent = voiceContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTaskStudentAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent, so bind must search parent.
    inflater.inflate(R.layout.layout_custom_task_student_answer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomTaskStudentAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // The order of checks is answer_image_grid, submit_time, text_content, top_start_title,
    // voice_content; if the first three exist and top_start_title is missing, the message names
    // top_start_title even if voice_content is missing too.
    missingId: {
      id = R.id.answer_image_grid;
      VideoImageGridLayout answerImageGrid = ViewBindings.findChildViewById(rootView, id);
      if (answerImageGrid == null) {
        break missingId;
      }

      id = R.id.submit_time;
      TextView submitTime = ViewBindings.findChildViewById(rootView, id);
      if (submitTime == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.top_start_title;
      TextView topStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (topStartTitle == null) {
        break missingId;
      }

      id = R.id.voice_content;
      VoiceView voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      // Reached only when all five lookups have returned views.
      return new LayoutCustomTaskStudentAnswerBinding(rootView, answerImageGrid, submitTime,
          textContent, topStartTitle, voiceContent);
    }
    // getResourceName gives the full name, for example "com.alvivel.axt:id/voice_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
