/*
 * Holds eleven views of the center_show_video_layout: four Buttons, an ImageView, a FrameLayout, a
 * LinearLayout, a TextView, two TextureViews, and the ConstraintLayout root itself. bind checks
 * ten of them by id in a fixed order; the eleventh, centerShowVideoLayout, is the root taken by a
 * cast. The first id not found aborts binding with a NullPointerException naming that id. A
 * returned instance therefore has every field non-null.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

public final class CenterShowVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotoRecord;

  @NonNull
  public final Button btnNextQuestion;

  @NonNull
  public final Button btnResetRecord;

  @NonNull
  public final Button btnStartRecord;

  /**
   * Typed as ImageView, not Button, so it takes ImageView methods only.
   */
  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  /**
   * Refers to the same object as rootView, the layout's root.
   */
  @NonNull
  public final ConstraintLayout centerShowVideoLayout;

  @NonNull
  public final LinearLayout linearRestAndNextQuestion;

  @NonNull
  public final TextView textViewCountDown;

  @NonNull
  public final TextureView textureViewBackgroundVideo;

  @NonNull
  public final TextureView textureViewCameraPreview;

  /**
   * Arguments must follow the field order exactly. Four parameters share the Button type and two
   * share TextureView, so swapping two of them still compiles but binds the wrong view.
   */
  private CenterShowVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotoRecord, @NonNull Button btnNextQuestion,
      @NonNull Button btnResetRecord, @NonNull Button btnStartRecord,
      @NonNull ImageView btnSwitchCamera, @NonNull FrameLayout cameraPreviewContainer,
      @NonNull ConstraintLayout centerShowVideoLayout,
      @NonNull LinearLayout linearRestAndNextQuestion, @NonNull TextView textViewCountDown,
      @NonNull TextureView textureViewBackgroundVideo,
      @NonNull TextureView textureViewCameraPreview) {
    this.rootView = rootView;
    this.btnGotoRecord = btnGotoRecord;
    this.btnNextQuestion = btnNextQuestion;
    this.btnResetRecord = btnResetRecord;
    this.btnStartRecord = btnStartRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.centerShowVideoLayout = centerShowVideoLayout;
    this.linearRestAndNextQuestion = linearRestAndNextQuestion;
    this.textViewCountDown = textViewCountDown;
    this.textureViewBackgroundVideo = textureViewBackgroundVideo;
    this.textureViewCameraPreview = textureViewCameraPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent. Parent, if any,
    // still sets the layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.center_show_video_layout, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterShowVideoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break exits with id holding the id that was not found. For example, if every view up to
    // btn_switch_camera exists but camera_preview_container does not, id is
    // R.id.camera_preview_container and the message names it.
    missingId: {
      id = R.id.btn_goto_record;
      Button btnGotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoRecord == null) {
        break missingId;
      }

      id = R.id.btnNextQuestion;
      Button btnNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnNextQuestion == null) {
        break missingId;
      }

      id = R.id.btnResetRecord;
      Button btnResetRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnResetRecord == null) {
        break missingId;
      }

      id = R.id.btn_start_record;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      // The cast sits between the lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after the first six lookups succeed. If one of those six is
      // missing, the NullPointerException for it is thrown first.
      ConstraintLayout centerShowVideoLayout = (ConstraintLayout) rootView;

      id = R.id.linearRestAndNextQuestion;
      LinearLayout linearRestAndNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (linearRestAndNextQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_count_down;
      TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDown == null) {
        break missingId;
      }

      // The two TextureViews are told apart only by their ids, texture_view_background_video and
      // texture_view_camera_preview.
      id = R.id.texture_view_background_video;
      TextureView textureViewBackgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureViewBackgroundVideo == null) {
        break missingId;
      }

      id = R.id.texture_view_camera_preview;
      TextureView textureViewCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (textureViewCameraPreview == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside centerShowVideoLayout, so both the
      // private field and the public field point to the root.
      return new CenterShowVideoLayoutBinding((ConstraintLayout) rootView, btnGotoRecord,
          btnNextQuestion, btnResetRecord, btnStartRecord, btnSwitchCamera, cameraPreviewContainer,
          centerShowVideoLayout, linearRestAndNextQuestion, textViewCountDown,
          textureViewBackgroundVideo, textureViewCameraPreview);
    }
    // Turns the failed id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
