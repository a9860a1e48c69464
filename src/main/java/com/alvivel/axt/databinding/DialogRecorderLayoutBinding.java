/*
 * Binds the dialog_recorder_layout views, a LinearLayout root holding two image views, a text view
 * and a RelativeLayout, to typed fields. inflate builds and optionally attaches the root, and bind
 * checks each view before the binding is constructed, so callers never see a null field.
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

public final class DialogRecorderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogLayout;

  @NonNull
  public final TextView idRecorderDialogCountdown;

  @NonNull
  public final RelativeLayout topAreaLayout;

  @NonNull
  public final ImageView voiceRecordAmplitude;

  private DialogRecorderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogLayout, @NonNull TextView idRecorderDialogCountdown,
      @NonNull RelativeLayout topAreaLayout, @NonNull ImageView voiceRecordAmplitude) {
    this.rootView = rootView;
    this.dialogLayout = dialogLayout;
    this.idRecorderDialogCountdown = idRecorderDialogCountdown;
    this.topAreaLayout = topAreaLayout;
    this.voiceRecordAmplitude = voiceRecordAmplitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; attaching is decided by the flag below, and
    // requesting it without a parent throws.
    View root = inflater.inflate(R.layout.dialog_recorder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups stop at the first null, so if both dialog_layout and voice_record_amplitude are
    // absent, only dialog_layout is named.
    missingId: {
      id = R.id.dialog_layout;
      ImageView dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.id_recorder_dialog_countdown;
      TextView idRecorderDialogCountdown = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderDialogCountdown == null) {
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

      // The two ImageView parameters, dialogLayout and voiceRecordAmplitude, share a type, so
      // their order here must match the constructor or the fields would be silently swapped.
      return new DialogRecorderLayoutBinding((LinearLayout) rootView, dialogLayout,
          idRecorderDialogCountdown, topAreaLayout, voiceRecordAmplitude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
