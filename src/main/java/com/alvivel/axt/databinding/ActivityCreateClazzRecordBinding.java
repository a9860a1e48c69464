/*
 * Gives typed access to the views of the activity_create_clazz_record layout, under a
 * RelativeLayout root. The inflate methods build the tree and pass the root to bind. bind looks up
 * the required children in field order, wraps the included view_line view in its own
 * LayoutLineFillBinding, and only then calls the private constructor. Every field is therefore
 * non-null once a binding exists. If any id is absent, bind throws with that id's resource name,
 * and no partial binding is returned.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;
import com.alvivel.axt.customtask.view.VoiceView;
import com.alvivel.axt.view.NestedEditText;

public final class ActivityCreateClazzRecordBinding implements ViewBinding {
  /**
   * Same object as rlCreateClazzRecord, because bind passes the root into both parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView although named as a button. Callers must use TextView methods on it.
   */
  @NonNull
  public final TextView btnAudio;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final CustomItemView chivCourseTime;

  @NonNull
  public final CustomItemView chivCourseTitle;

  @NonNull
  public final CustomItemView chivPublishTime;

  @NonNull
  public final CustomItemView chivSelectClazz;

  @NonNull
  public final CustomItemView chivSign;

  @NonNull
  public final NestedEditText etContent;

  @NonNull
  public final NestedEditText etCourseContent;

  @NonNull
  public final LinearLayout llCourseContent;

  @NonNull
  public final RelativeLayout rlCreateClazzRecord;

  /**
   * bind only finds this list and sets no adapter or layout manager. Whoever uses the binding has
   * to configure it.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvContentLength;

  @NonNull
  public final TextView tvPicture;

  @NonNull
  public final TextView tvRecordLength;

  @NonNull
  public final TextView tvVideo;

  /**
   * Holds a nested binding, not the raw view. Callers reach the included layout's views through
   * this object and its getRoot().
   */
  @NonNull
  public final LayoutLineFillBinding viewLine;

  @NonNull
  public final VoiceView voiceView;

  private ActivityCreateClazzRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnAudio, @NonNull Button btnPublish, @NonNull CustomItemView chivCourseTime,
      @NonNull CustomItemView chivCourseTitle, @NonNull CustomItemView chivPublishTime,
      @NonNull CustomItemView chivSelectClazz, @NonNull CustomItemView chivSign,
      @NonNull NestedEditText etContent, @NonNull NestedEditText etCourseContent,
      @NonNull LinearLayout llCourseContent, @NonNull RelativeLayout rlCreateClazzRecord,
      @NonNull RecyclerView rvPhotos, @NonNull TextView tvContentLength, @NonNull TextView tvPicture,
      @NonNull TextView tvRecordLength, @NonNull TextView tvVideo,
      @NonNull LayoutLineFillBinding viewLine, @NonNull VoiceView voiceView) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnPublish = btnPublish;
    this.chivCourseTime = chivCourseTime;
    this.chivCourseTitle = chivCourseTitle;
    this.chivPublishTime = chivPublishTime;
    this.chivSelectClazz = chivSelectClazz;
    this.chivSign = chivSign;
    this.etContent = etContent;
    this.etCourseContent = etCourseContent;
    this.llCourseContent = llCourseContent;
    this.rlCreateClazzRecord = rlCreateClazzRecord;
    this.rvPhotos = rvPhotos;
    this.tvContentLength = tvContentLength;
    this.tvPicture = tvPicture;
    this.tvRecordLength = tvRecordLength;
    this.tvVideo = tvVideo;
    this.viewLine = viewLine;
    this.voiceView = voiceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateClazzRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params. The caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateClazzRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the returned view is this layout's root and
    // can be bound. When attachToParent is true it is added to parent below, which then must not
    // be null.
    View root = inflater.inflate(R.layout.activity_create_clazz_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateClazzRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching. A break leaves id naming the first view not found, in
    // field order, so later ids are never checked.
    missingId: {
      id = R.id.btn_audio;
      TextView btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.chiv_course_time;
      CustomItemView chivCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (chivCourseTime == null) {
        break missingId;
      }

      id = R.id.chiv_course_title;
      CustomItemView chivCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (chivCourseTitle == null) {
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

      id = R.id.chiv_sign;
      CustomItemView chivSign = ViewBindings.findChildViewById(rootView, id);
      if (chivSign == null) {
        break missingId;
      }

      id = R.id.et_content;
      NestedEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_course_content;
      NestedEditText etCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (etCourseContent == null) {
        break missingId;
      }

      id = R.id.ll_course_content;
      LinearLayout llCourseContent = ViewBindings.findChildViewById(rootView, id);
      if (llCourseContent == null) {
        break missingId;
      }

      // A cast, not a lookup. A root of another type throws ClassCastException here, even if every
      // id lookup before it succeeded.
      RelativeLayout rlCreateClazzRecord = (RelativeLayout) rootView;

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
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

      id = R.id.tv_record_length;
      TextView tvRecordLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordLength == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Found as a plain View because view_line is an included layout. It is converted to its
      // binding on the next step.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // The found view goes to LayoutLineFillBinding.bind, and that call's result is what gets
      // stored. Any failure inside it is not caught here.
      LayoutLineFillBinding binding_viewLine = LayoutLineFillBinding.bind(viewLine);

      id = R.id.voice_view;
      VoiceView voiceView = ViewBindings.findChildViewById(rootView, id);
      if (voiceView == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is passed twice, once as the root and once
      // as rlCreateClazzRecord.
      return new ActivityCreateClazzRecordBinding((RelativeLayout) rootView, btnAudio, btnPublish,
          chivCourseTime, chivCourseTitle, chivPublishTime, chivSelectClazz, chivSign, etContent,
          etCourseContent, llCourseContent, rlCreateClazzRecord, rvPhotos, tvContentLength,
          tvPicture, tvRecordLength, tvVideo, binding_viewLine, voiceView);
    }
    // Reached only through a break, so id still holds the first missing view. For example, a root
    // missing tv_picture but with all earlier views fails with tv_picture's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
