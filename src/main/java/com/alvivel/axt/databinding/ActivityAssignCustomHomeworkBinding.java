/*
 * Binds the views of the activity_assign_custom_homework layout to typed final fields, including
 * app-specific view classes and a nested binding built from the view_line child. Either inflate
 * overload creates the layout and forwards its root to bind. bind finds each required child by id,
 * casts the root to RelativeLayout, wraps view_line in a LayoutLineFillBinding and passes
 * everything to the private constructor. Any absent child makes bind throw with that child's
 * resource name, so a returned binding has every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.view.NestedEditText;

public final class ActivityAssignCustomHomeworkBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; rlAssignCustomHomework points at the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CustomItemView chivDeadline;

  @NonNull
  public final CustomItemView chivHomeworkContent;

  @NonNull
  public final CustomItemView chivHomeworkName;

  @NonNull
  public final CustomItemView chivPublishTime;

  @NonNull
  public final CustomItemView chivSelectClazz;

  @NonNull
  public final NestedEditText etContent;

  @NonNull
  public final RelativeLayout rlAssignCustomHomework;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final SwitchCompat tbAfterSubmit;

  @NonNull
  public final SwitchCompat tbTimingPublish;

  @NonNull
  public final TextView tvAfterSubmit;

  @NonNull
  public final TextView tvAfterSubmitDes;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvTimingPublish;

  @NonNull
  public final TextView tvVideo;

  /**
   * Stores a LayoutLineFillBinding rather than a View. bind passes the found view_line child to
   * LayoutLineFillBinding.bind, so that binding's own fields are reached through this one.
   */
  @NonNull
  public final LayoutLineFillBinding viewLine;

  @NonNull
  public final VoiceView voiceView;

  /**
   * Private, so instances are built only by bind, after it has confirmed that every child exists.
   */
  private ActivityAssignCustomHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAudio, @NonNull Button btnPublish, @NonNull CustomItemView chivDeadline,
      @NonNull CustomItemView chivHomeworkContent, @NonNull CustomItemView chivHomeworkName,
      @NonNull CustomItemView chivPublishTime, @NonNull CustomItemView chivSelectClazz,
      @NonNull NestedEditText etContent, @NonNull RelativeLayout rlAssignCustomHomework,
      @NonNull RecyclerView rvPhotos, @NonNull SwitchCompat tbAfterSubmit,
      @NonNull SwitchCompat tbTimingPublish, @NonNull TextView tvAfterSubmit,
      @NonNull TextView tvAfterSubmitDes, @NonNull TextView tvContentLength,
      @NonNull TextView tvPicture, @NonNull TextView tvTimingPublish, @NonNull TextView tvVideo,
      @NonNull LayoutLineFillBinding viewLine, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnPublish = btnPublish;
    this.chivDeadline = chivDeadline;
    this.chivHomeworkContent = chivHomeworkContent;
    this.chivHomeworkName = chivHomeworkName;
    this.chivPublishTime = chivPublishTime;
    this.chivSelectClazz = chivSelectClazz;
    this.etContent = etContent;
    this.rlAssignCustomHomework = rlAssignCustomHomework;
    this.rvPhotos = rvPhotos;
    this.tbAfterSubmit = tbAfterSubmit;
    this.tbTimingPublish = tbTimingPublish;
    this.tvAfterSubmit = tvAfterSubmit;
    this.tvAfterSubmitDes = tvAfterSubmitDes;
    this.tvContentLength = tvContentLength;
    this.tvPicture = tvPicture;
    this.tvTimingPublish = tvTimingPublish;
    this.tvVideo = tvVideo;
    this.viewLine = viewLine;
    this.voiceView = voiceView;
  }

  /**
   * Returns the root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are generated and nothing is attached.
   */
  @NonNull
  public static ActivityAssignCustomHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null because addView is called on it directly.
   */
  @NonNull
  public static ActivityAssignCustomHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which bind
    // requires; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_assign_custom_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignCustomHomeworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // with its id so the error can name it.
    int id;
    // The same id variable serves every lookup, so the exception path reports the id assigned last
    // before the break. Example: with tv_picture and voice_view both absent, tv_picture is
    // reported, since it is checked earlier.
    missingId: {
      id = R.id.btn_audio;
      // findChildViewById searches beneath the root, not the root itself. The result is cast to
      // the declared type at assignment, so a view of another class with this id throws
      // ClassCastException.
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.chiv_deadline;
      CustomItemView chivDeadline = ViewBindings.findChildViewById(rootView, id);
      if (chivDeadline == null) {
        break missingId;
      }

      id = R.id.chiv_homework_content;
      CustomItemView chivHomeworkContent = ViewBindings.findChildViewById(rootView, id);
      if (chivHomeworkContent == null) {
        break missingId;
      }

      id = R.id.chiv_homework_name;
      CustomItemView chivHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (chivHomeworkName == null) {
        break missingId;
      }

      id = R.id.chiv_publish_time;
      CustomItemView chivPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (chivPublishTime == null) {
        break missingId;
      }

      id = R.id.chiv_select_clazz;
      CustomItemView chivSelectClazz = ViewBindings.findChildViewById(rootView, id);
      if (chivSelectClazz == null) {
        break missingId;
      }

      id = R.id.et_content;
      NestedEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // The root itself fills this field by cast; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlAssignCustomHomework = (RelativeLayout) rootView;

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tb_after_submit;
      SwitchCompat tbAfterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tbAfterSubmit == null) {
        break missingId;
      }

      id = R.id.tb_timing_publish;
      SwitchCompat tbTimingPublish = ViewBindings.findChildViewById(rootView, id);
      if (tbTimingPublish == null) {
        break missingId;
      }

      id = R.id.tv_after_submit;
      TextView tvAfterSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSubmit == null) {
        break missingId;
      }

      id = R.id.tv_after_submit_des;
      TextView tvAfterSubmitDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSubmitDes == null) {
        break missingId;
      }

      id = R.id.tv_content_length;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_timing_publish;
      TextView tvTimingPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingPublish == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Looked up as a plain View first, so a missing id takes the usual break path before the
      // nested binding is built.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // The nested bind receives the view_line child as its own root. Nothing here catches what it
      // throws, so any exception it raises leaves this bind as well.
      LayoutLineFillBinding binding_viewLine = LayoutLineFillBinding.bind(viewLine);

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Built only after all lookups succeed; binding_viewLine, not the raw view_line View, is
      // what the constructor stores.
      return new ActivityAssignCustomHomeworkBinding((RelativeLayout) rootView, btnAudio, btnPublish,
          chivDeadline, chivHomeworkContent, chivHomeworkName, chivPublishTime, chivSelectClazz,
          etContent, rlAssignCustomHomework, rvPhotos, tbAfterSubmit, tbTimingPublish,
          tvAfterSubmit, tvAfterSubmitDes, tvContentLength, tvPicture, tvTimingPublish, tvVideo,
          binding_viewLine, voiceView);
    }
    // getResourceName expands the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
