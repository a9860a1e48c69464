/*
 * Binds the activity_visa_detail layout, a ScrollView root with a divider View and five TextViews,
 * to typed fields. inflate builds the tree and hands it to bind, which searches under the root for
 * the six ids in a fixed order and builds the binding only when every one is found. The root has
 * no alias field and is reached only through getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityVisaDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView verifyMetaContent;

  /**
   * Declared as plain View, so bind accepts any view type under the verify_meta_divider id.
   */
  @NonNull
  public final View verifyMetaDivider;

  @NonNull
  public final TextView verifyMetaLevel;

  @NonNull
  public final TextView verifyMetaTime;

  @NonNull
  public final TextView verifyMetaTimeLength;

  @NonNull
  public final TextView verifyMetaTitle;

  private ActivityVisaDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView verifyMetaContent, @NonNull View verifyMetaDivider,
      @NonNull TextView verifyMetaLevel, @NonNull TextView verifyMetaTime,
      @NonNull TextView verifyMetaTimeLength, @NonNull TextView verifyMetaTitle) {
    this.rootView = rootView;
    this.verifyMetaContent = verifyMetaContent;
    this.verifyMetaDivider = verifyMetaDivider;
    this.verifyMetaLevel = verifyMetaLevel;
    this.verifyMetaTime = verifyMetaTime;
    this.verifyMetaTimeLength = verifyMetaTimeLength;
    this.verifyMetaTitle = verifyMetaTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params suited to it while the call still returns
    // the ScrollView; adding to parent happens only below.
    View root = inflater.inflate(R.layout.activity_visa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // A tree missing only verify_meta_level leaves here with id set to verify_meta_level, and
    // verify_meta_time onward are never searched.
    missingId: {
      id = R.id.verify_meta_content;
      TextView verifyMetaContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaContent == null) {
        break missingId;
      }

      id = R.id.verify_meta_divider;
      View verifyMetaDivider = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaDivider == null) {
        break missingId;
      }

      id = R.id.verify_meta_level;
      TextView verifyMetaLevel = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaLevel == null) {
        break missingId;
      }

      id = R.id.verify_meta_time;
      TextView verifyMetaTime = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTime == null) {
        break missingId;
      }

      id = R.id.verify_meta_time_length;
      TextView verifyMetaTimeLength = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTimeLength == null) {
        break missingId;
      }

      id = R.id.verify_meta_title;
      TextView verifyMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyMetaTitle == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all lookups, so a root of another type fails with
      // ClassCastException only once every child is found.
      return new ActivityVisaDetailBinding((ScrollView) rootView, verifyMetaContent,
          verifyMetaDivider, verifyMetaLevel, verifyMetaTime, verifyMetaTimeLength, verifyMetaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
