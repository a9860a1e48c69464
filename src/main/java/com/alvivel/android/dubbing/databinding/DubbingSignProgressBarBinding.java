/*
 * Binds the dubbing_sign_progress_bar layout: a LinearLayout root containing a progress bar and
 * three labels for start, end and status. inflate creates the tree and passes its root to bind.
 * bind locates the four children and either returns a binding holding all of them or throws,
 * naming the first one that is missing.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingSignProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBarSign;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvStatus;

  private DubbingSignProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBarSign, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.progressBarSign = progressBarSign;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingSignProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingSignProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the value returned is the layout root; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.dubbing_sign_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingSignProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run progress_bar_sign, tv_end, tv_start, tv_status; tv_end is searched before
    // tv_start, so if both are missing the exception names tv_end.
    missingId: {
      id = R.id.progress_bar_sign;
      ProgressBar progressBarSign = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSign == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Fields are passed in the constructor's order, tvEnd before tvStart; the root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new DubbingSignProgressBarBinding((LinearLayout) rootView, progressBarSign, tvEnd,
          tvStart, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
