/*
 * Binds the create_record_voidrecord_layout layout to its LinearLayout root and six children: two
 * TextViews, two ImageViews, a LinearLayout and a RelativeLayout. inflate produces the tree and
 * passes the root to bind. bind resolves the children in the order cancel_btn, operation_eare,
 * record_status_image, top_area_layout, voice_record_amplitude, voice_record_hint, and builds the
 * binding only when all of them are present.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CreateRecordVoidrecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final LinearLayout operationEare;

  @NonNull
  public final ImageView recordStatusImage;

  /**
   * Shares the top_area_layout, voice_record_amplitude and voice_record_hint IDs with
   * ControlPostCommentBinding; each binding looks them up only within its own root, so the same ID
   * in both layouts does not clash.
   */
  @NonNull
  public final RelativeLayout topAreaLayout;

  @NonNull
  public final ImageView voiceRecordAmplitude;

  @NonNull
  public final TextView voiceRecordHint;

  private CreateRecordVoidrecordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull LinearLayout operationEare,
      @NonNull ImageView recordStatusImage, @NonNull RelativeLayout topAreaLayout,
      @NonNull ImageView voiceRecordAmplitude, @NonNull TextView voiceRecordHint) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.operationEare = operationEare;
    this.recordStatusImage = recordStatusImage;
    this.topAreaLayout = topAreaLayout;
    this.voiceRecordAmplitude = voiceRecordAmplitude;
    this.voiceRecordHint = voiceRecordHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateRecordVoidrecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateRecordVoidrecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.create_record_voidrecord_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateRecordVoidrecordLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every null check breaks out to the throw below, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.operation_eare;
      LinearLayout operationEare = ViewBindings.findChildViewById(rootView, id);
      if (operationEare == null) {
        break missingId;
      }

      id = R.id.record_status_image;
      ImageView recordStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (recordStatusImage == null) {
        break missingId;
      }

      id = R.id.top_area_layout;
      RelativeLayout topAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (topAreaLayout == null) {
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

      // The cast requires the inflated root to be a LinearLayout.
      return new CreateRecordVoidrecordLayoutBinding((LinearLayout) rootView, cancelBtn,
          operationEare, recordStatusImage, topAreaLayout, voiceRecordAmplitude, voiceRecordHint);
    }
    // The message names the full resource, ending in id/cancel_btn when that view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
