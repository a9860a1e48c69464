/*
 * Binds the view_voice_record layout: a ConstraintLayout root holding two Lottie animation views,
 * a record ImageButton, a FrameLayout close area and three TextViews. Both inflate overloads
 * create the layout from its resource and route its root through bind, which resolves all seven
 * children by ID before any binding exists. A binding cannot change after construction, so callers
 * reach the same view instances for its whole life.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.axt.R;

public final class ViewVoiceRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LottieAnimationView comes from the Lottie library; the lookup below yields a usable value only
   * if the view with this ID is of that class.
   */
  @NonNull
  public final LottieAnimationView lottieLeft;

  @NonNull
  public final LottieAnimationView lottieRight;

  @NonNull
  public final ImageButton recordBtn;

  @NonNull
  public final FrameLayout recordClose;

  @NonNull
  public final TextView recordLengthTime;

  @NonNull
  public final TextView recordTips;

  @NonNull
  public final TextView recordTitle;

  private ViewVoiceRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieLeft, @NonNull LottieAnimationView lottieRight,
      @NonNull ImageButton recordBtn, @NonNull FrameLayout recordClose,
      @NonNull TextView recordLengthTime, @NonNull TextView recordTips,
      @NonNull TextView recordTitle) {
    this.rootView = rootView;
    this.lottieLeft = lottieLeft;
    this.lottieRight = lottieRight;
    this.recordBtn = recordBtn;
    this.recordClose = recordClose;
    this.recordLengthTime = recordLengthTime;
    this.recordTips = recordTips;
    this.recordTitle = recordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves like the three-argument form with a null parent and no attaching, so the returned
    // root has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout's own root, which is what bind expects. When
    // attachToParent is true, the root is added with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow declaration order from lottie_left to record_title. A break leaves id at the
    // ID that failed, so with record_btn and record_tips both missing, only record_btn is
    // reported.
    missingId: {
      id = R.id.lottie_left;
      LottieAnimationView lottieLeft = ViewBindings.findChildViewById(rootView, id);
      if (lottieLeft == null) {
        break missingId;
      }

      id = R.id.lottie_right;
      LottieAnimationView lottieRight = ViewBindings.findChildViewById(rootView, id);
      if (lottieRight == null) {
        break missingId;
      }

      id = R.id.record_btn;
      ImageButton recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.record_close;
      FrameLayout recordClose = ViewBindings.findChildViewById(rootView, id);
      if (recordClose == null) {
        break missingId;
      }

      id = R.id.record_length_time;
      TextView recordLengthTime = ViewBindings.findChildViewById(rootView, id);
      if (recordLengthTime == null) {
        break missingId;
      }

      id = R.id.record_tips;
      TextView recordTips = ViewBindings.findChildViewById(rootView, id);
      if (recordTips == null) {
        break missingId;
      }

      id = R.id.record_title;
      TextView recordTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordTitle == null) {
        break missingId;
      }

      return new ViewVoiceRecordBinding((ConstraintLayout) rootView, lottieLeft, lottieRight,
          recordBtn, recordClose, recordLengthTime, recordTips, recordTitle);
    }
    // getResourceName renders the int ID as a name of the form package:id/entry, which is appended
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
