/*
 * Inserts the layout_custom_task_teacher_mark content into a caller's container and exposes six
 * views: a CircleImageView avatar, a RatingBar, a VoiceView and three text views. inflate requires
 * a parent, puts the views under it and binds the parent, so getRoot is the caller's container.
 * bind checks the six children in a fixed order and throws a NullPointerException naming the first
 * absent one rather than return a partial binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.VoiceView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutCustomTaskTeacherMarkBinding implements ViewBinding {
  /**
   * The parent given to inflate or the view given to bind, stored uncast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView markTextContent;

  @NonNull
  public final TextView markTime;

  @NonNull
  public final VoiceView markVoiceContent;

  @NonNull
  public final CircleImageView teacherAvatar;

  /**
   * Typed as the platform RatingBar, so a child with this id of an unrelated type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final RatingBar teacherMarkRating;

  @NonNull
  public final TextView teacherName;

  private LayoutCustomTaskTeacherMarkBinding(@NonNull View rootView,
      @NonNull TextView markTextContent, @NonNull TextView markTime,
      @NonNull VoiceView markVoiceContent, @NonNull CircleImageView teacherAvatar,
      @NonNull RatingBar teacherMarkRating, @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.markTextContent = markTextContent;
    this.markTime = markTime;
    this.markVoiceContent = markVoiceContent;
    this.teacherAvatar = teacherAvatar;
    this.teacherMarkRating = teacherMarkRating;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTaskTeacherMarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when no container is given.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_custom_task_teacher_mark, parent);
    // The views now sit under parent, so bind searches there.
    return bind(parent);
  }

  @NonNull
  public static LayoutCustomTaskTeacherMarkBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Checks run mark_text_content, mark_time, mark_voice_content, teacher_avatar,
    // teacher_mark_rating, teacher_name; if only teacher_avatar and teacher_name are absent, id
    // stops at teacher_avatar and the later ids are never looked up.
    missingId: {
      id = R.id.mark_text_content;
      TextView markTextContent = ViewBindings.findChildViewById(rootView, id);
      if (markTextContent == null) {
        break missingId;
      }

      id = R.id.mark_time;
      TextView markTime = ViewBindings.findChildViewById(rootView, id);
      if (markTime == null) {
        break missingId;
      }

      id = R.id.mark_voice_content;
      VoiceView markVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (markVoiceContent == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      CircleImageView teacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_mark_rating;
      RatingBar teacherMarkRating = ViewBindings.findChildViewById(rootView, id);
      if (teacherMarkRating == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      return new LayoutCustomTaskTeacherMarkBinding(rootView, markTextContent, markTime,
          markVoiceContent, teacherAvatar, teacherMarkRating, teacherName);
    }
    // getResourceName turns the int id back into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
