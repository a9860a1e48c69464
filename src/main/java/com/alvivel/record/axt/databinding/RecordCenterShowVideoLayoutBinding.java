/*
 * Holds typed, final references to the views of record_center_show_video_layout: four buttons, an
 * image button, a frame container, a linear row, a text view and two TextureViews. inflate creates
 * the view tree and hands its root to bind. bind looks up ten children by id and uses the root
 * itself as one more field. The outer activity binding also calls bind directly on the matching
 * child view it has already found, so this class serves both standalone inflation and nesting.
 */
package com.alvivel.record.axt.databinding;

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

import com.alvivel.record.axt.R;

public final class RecordCenterShowVideoLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; centerShowVideoLayout points to this same object.
   */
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

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  /**
   * Not a separate child: bind stores the root here, so this field and getRoot() are always the
   * same view.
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

  private RecordCenterShowVideoLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static RecordCenterShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is created without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordCenterShowVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind receives the new root. A
    // true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.record_center_show_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordCenterShowVideoLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path with
    // the failing id still in id.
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

      // The root is taken as this field instead of being looked up. The cast sits midway, so a
      // root that is not a ConstraintLayout throws ClassCastException before the last four ids are
      // even checked.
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

      // The root is cast again here for the private rootView field, which is why both fields refer
      // to one object.
      return new RecordCenterShowVideoLayoutBinding((ConstraintLayout) rootView, btnGotoRecord,
          btnNextQuestion, btnResetRecord, btnStartRecord, btnSwitchCamera, cameraPreviewContainer,
          centerShowVideoLayout, linearRestAndNextQuestion, textViewCountDown,
          textureViewBackgroundVideo, textureViewCameraPreview);
    }
    // For example, if btn_goto_record is found but btnNextQuestion is not, id still holds
    // btnNextQuestion's id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
