/*
 * Binds the time_picker_holo layout: a LinearLayout root with three NumberPicker children (amPm,
 * hour, minute) and a TextView divider. inflate builds the tree and passes it to bind. bind finds
 * the four children by ID in a fixed order and throws on the first that is absent. The timePicker
 * field is not looked up; it is the root itself.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class TimePickerHoloBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final NumberPicker amPm;

  @NonNull public final TextView divider;

  @NonNull public final NumberPicker hour;

  @NonNull public final NumberPicker minute;

  /**
   * The same object as rootView, so getRoot() and timePicker are interchangeable.
   */
  @NonNull public final LinearLayout timePicker;

  private TimePickerHoloBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker amPm,
      @NonNull TextView divider, @NonNull NumberPicker hour, @NonNull NumberPicker minute,
      @NonNull LinearLayout timePicker) {
    this.rootView = rootView;
    this.amPm = amPm;
    this.divider = divider;
    this.hour = hour;
    this.minute = minute;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerHoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerHoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the addView call below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.time_picker_holo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerHoloBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Order is amPm, divider, hour, minute; if hour and minute are both absent, the exception
      // reports hour.
      NumberPicker amPm = ViewBindings.findChildViewById(rootView, R.id.amPm);
      if (amPm == null) {
        id = R.id.amPm;
        break missingId;
      }
      TextView divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      NumberPicker hour = ViewBindings.findChildViewById(rootView, R.id.hour);
      if (hour == null) {
        id = R.id.hour;
        break missingId;
      }
      NumberPicker minute = ViewBindings.findChildViewById(rootView, R.id.minute);
      if (minute == null) {
        id = R.id.minute;
        break missingId;
      }
      // This is a cast of the root, not a lookup, so it cannot be missing, but a root that is not
      // a LinearLayout throws ClassCastException.
      LinearLayout timePicker = (LinearLayout) rootView;

      return new TimePickerHoloBinding((LinearLayout) rootView, amPm, divider, hour, minute,
          timePicker);
    }
    // The int ID is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
