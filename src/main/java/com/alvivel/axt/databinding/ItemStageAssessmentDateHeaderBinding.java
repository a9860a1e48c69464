/*
 * Wraps the item_stage_assessment_date_header layout, a LinearLayout root with one required
 * TextView, in a holder that bind builds after either inflate overload creates the views. If that
 * single TextView is absent, bind throws a NullPointerException naming its resource id instead of
 * returning a holder.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStageAssessmentDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDateHeader;

  private ItemStageAssessmentDateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDateHeader) {
    this.rootView = rootView;
    this.tvDateHeader = tvDateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageAssessmentDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageAssessmentDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_stage_assessment_date_header, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageAssessmentDateHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.tv_date_header;
      TextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type fails with ClassCastException.
      return new ItemStageAssessmentDateHeaderBinding((LinearLayout) rootView, tvDateHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
