/*
 * Gives typed access to the views of the activity_correct_cus_task layout. inflate builds the tree
 * and hands its root to bind. bind finds each required child by id, throwing on the first that is
 * missing, and passes the rest to the private constructor. The root itself is also kept as one of
 * the named fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.view.NestedEditText;

public final class ActivityCorrectCusTaskBinding implements ViewBinding {
  /**
   * Same object as llCorrectCustomTask, since both are the view bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final TextView commentsTitle;

  @NonNull
  public final NestedEditText etContent;

  @NonNull
  public final LinearLayout llCorrectCustomTask;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView voiceRecord;

  @NonNull
  public final VoiceView voiceView;

  /**
   * Only bind creates instances, so each field is either a found child or the cast root.
   */
  private ActivityCorrectCusTaskBinding(@NonNull LinearLayout rootView, @NonNull Button btnPublish,
      @NonNull TextView commentsTitle, @NonNull NestedEditText etContent,
      @NonNull LinearLayout llCorrectCustomTask, @NonNull RatingBar ratingBar,
      @NonNull TextView ratingTitle, @NonNull TextView tvContentLength,
      @NonNull TextView voiceRecord, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.commentsTitle = commentsTitle;
    this.etContent = etContent;
    this.llCorrectCustomTask = llCorrectCustomTask;
    this.ratingBar = ratingBar;
    this.ratingTitle = ratingTitle;
    this.tvContentLength = tvContentLength;
    this.voiceRecord = voiceRecord;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCorrectCusTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no layout params until it is placed
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCorrectCusTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind rather than the
    // parent; the parent only provides layout params. Attaching happens by hand just below. Asking
    // to attach with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_correct_cus_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCorrectCusTaskBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      NestedEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only at
      // descendants. It throws ClassCastException for a non-LinearLayout root once btn_publish,
      // comments_title and et_content have been found.
      LinearLayout llCorrectCustomTask = (LinearLayout) rootView;

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.voice_record;
      TextView voiceRecord = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecord == null) {
        break missingId;
      }

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      return new ActivityCorrectCusTaskBinding((LinearLayout) rootView, btnPublish, commentsTitle,
          etContent, llCorrectCustomTask, ratingBar, ratingTitle, tvContentLength, voiceRecord,
          voiceView);
    }
    // The reported id is the last one assigned before the break. For example, a missing rating_bar
    // gives "Missing required view with ID: com.alvivel.axt:id/rating_bar", and voice_view is then
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
