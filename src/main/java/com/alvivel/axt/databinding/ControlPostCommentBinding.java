/*
 * Holds typed references to the eleven child views of the control_post_comment layout and to its
 * LinearLayout root, so callers can reach them without repeated lookups. Callers either inflate
 * the layout through inflate, which hands the new root to bind, or call bind directly on a view
 * that is already inflated. bind looks up each child by its resource ID and builds an instance
 * only once all of them are found. Instances do not change: every field is final and set once in
 * the private constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ControlPostCommentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reachable only through getRoot; bind casts it to LinearLayout, so
   * a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final ImageButton iconTextAt;

  @NonNull
  public final LinearLayout keyboardLayout;

  @NonNull
  public final TextView sendComment;

  @NonNull
  public final TextView switchToKeyboard;

  @NonNull
  public final TextView switchToVoice;

  @NonNull
  public final RelativeLayout topAreaLayout;

  @NonNull
  public final TextView voiceButton;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final ImageView voiceRecordAmplitude;

  @NonNull
  public final TextView voiceRecordHint;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ControlPostCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentText, @NonNull ImageButton iconTextAt,
      @NonNull LinearLayout keyboardLayout, @NonNull TextView sendComment,
      @NonNull TextView switchToKeyboard, @NonNull TextView switchToVoice,
      @NonNull RelativeLayout topAreaLayout, @NonNull TextView voiceButton,
      @NonNull LinearLayout voiceLayout, @NonNull ImageView voiceRecordAmplitude,
      @NonNull TextView voiceRecordHint) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.iconTextAt = iconTextAt;
    this.keyboardLayout = keyboardLayout;
    this.sendComment = sendComment;
    this.switchToKeyboard = switchToKeyboard;
    this.switchToVoice = switchToVoice;
    this.topAreaLayout = topAreaLayout;
    this.voiceButton = voiceButton;
    this.voiceLayout = voiceLayout;
    this.voiceRecordAmplitude = voiceRecordAmplitude;
    this.voiceRecordHint = voiceRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlPostCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for the root from
    // parent without attaching it; with attach true the inflater would return parent instead of
    // the new root that bind needs.
    View root = inflater.inflate(R.layout.control_post_comment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlPostCommentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the lookup that
    // failed; checks run in the order written, so if send_comment and voice_button are both
    // absent, only send_comment is reported.
    missingId: {
      id = R.id.comment_text;
      // Searches the views below rootView for the ID; the result is null when no such view exists
      // there, which the check below turns into the error path.
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.icon_text_at;
      ImageButton iconTextAt = ViewBindings.findChildViewById(rootView, id);
      if (iconTextAt == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      LinearLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.send_comment;
      TextView sendComment = ViewBindings.findChildViewById(rootView, id);
      if (sendComment == null) {
        break missingId;
      }

      id = R.id.switch_to_keyboard;
      TextView switchToKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (switchToKeyboard == null) {
        break missingId;
      }

      id = R.id.switch_to_voice;
      TextView switchToVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchToVoice == null) {
        break missingId;
      }

      id = R.id.top_area_layout;
      RelativeLayout topAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAreaLayout == null) {
        break missingId;
      }

      id = R.id.voice_button;
      TextView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.voice_layout;
      LinearLayout voiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.voice_record_amplitude;
      ImageView voiceRecordAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordAmplitude == null) {
        break missingId;
      }

      id = R.id.voice_record_hint;
      TextView voiceRecordHint = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordHint == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ControlPostCommentBinding((LinearLayout) rootView, commentText, iconTextAt,
          keyboardLayout, sendComment, switchToKeyboard, switchToVoice, topAreaLayout, voiceButton,
          voiceLayout, voiceRecordAmplitude, voiceRecordHint);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/comment_text
    // for the first lookup, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
