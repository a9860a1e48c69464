/*
 * Binds the aofc_report_notify_dialog_custom_view layout, whose root is a RadioGroup holding two
 * radio buttons for hiding or showing the full video. inflate creates the layout, and bind finds
 * the buttons or fails with the name of the first one absent. The root doubles as optionGroup, so
 * getRoot() and optionGroup refer to the same object.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class AofcReportNotifyDialogCustomViewBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton hideFullVideo;

  /**
   * Never looked up by id; bind fills it from the root view itself.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final RadioButton showFullVideo;

  private AofcReportNotifyDialogCustomViewBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton hideFullVideo, @NonNull RadioGroup optionGroup,
      @NonNull RadioButton showFullVideo) {
    this.rootView = rootView;
    this.hideFullVideo = hideFullVideo;
    this.optionGroup = optionGroup;
    this.showFullVideo = showFullVideo;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static AofcReportNotifyDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AofcReportNotifyDialogCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.aofc_report_notify_dialog_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AofcReportNotifyDialogCustomViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.hide_full_video;
      RadioButton hideFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (hideFullVideo == null) {
        break missingId;
      }

      // There is no lookup and so no null check here. The root is cast to RadioGroup, which throws
      // ClassCastException if the layout root is another type, and this happens before
      // showFullVideo is searched.
      RadioGroup optionGroup = (RadioGroup) rootView;

      id = R.id.show_full_video;
      RadioButton showFullVideo = ViewBindings.findChildViewById(rootView, id);
      if (showFullVideo == null) {
        break missingId;
      }

      return new AofcReportNotifyDialogCustomViewBinding((RadioGroup) rootView, hideFullVideo,
          optionGroup, showFullVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
