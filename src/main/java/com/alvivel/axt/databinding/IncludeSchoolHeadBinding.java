/*
 * Binds the include_school_head layout, whose root is a ConstraintLayout, to eleven required
 * children: five ImageViews, five TextViews and one CircleImageView from the hdodenhof library.
 * Both inflate overloads create the tree and pass its root to bind. bind checks each id in a fixed
 * order, from back_icon through report_text, and builds the binding only when all eleven exist.
 * The first absent id ends the search and becomes the message of a NullPointerException. The
 * fields are public and final, so once built the binding always points at the same views.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class IncludeSchoolHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView clazzCode;

  /**
   * Typed as CircleImageView, so the view under clazz_icon must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView clazzIcon;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final ImageView config;

  @NonNull
  public final ImageView courseIcon;

  @NonNull
  public final TextView courseText;

  @NonNull
  public final ImageView memberIcon;

  @NonNull
  public final TextView memberText;

  @NonNull
  public final ImageView reportIcon;

  @NonNull
  public final TextView reportText;

  /**
   * Private; the only caller is bind, which passes every view already checked for null.
   */
  private IncludeSchoolHeadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView clazzCode, @NonNull CircleImageView clazzIcon,
      @NonNull TextView clazzName, @NonNull ImageView config, @NonNull ImageView courseIcon,
      @NonNull TextView courseText, @NonNull ImageView memberIcon, @NonNull TextView memberText,
      @NonNull ImageView reportIcon, @NonNull TextView reportText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.clazzCode = clazzCode;
    this.clazzIcon = clazzIcon;
    this.clazzName = clazzName;
    this.config = config;
    this.courseIcon = courseIcon;
    this.courseText = courseText;
    this.memberIcon = memberIcon;
    this.memberText = memberText;
    this.reportIcon = reportIcon;
    this.reportText = reportText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSchoolHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSchoolHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // type; when attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.include_school_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSchoolHeadBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // For example, with back_icon and clazz_code present but clazz_icon absent, two lookups pass
    // and id stays at clazz_icon. The break then skips the remaining eight checks and the
    // constructor, and the exception names clazz_icon.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.clazz_code;
      TextView clazzCode = ViewBindings.findChildViewById(rootView, id);
      if (clazzCode == null) {
        break missingId;
      }

      id = R.id.clazz_icon;
      // A view with this id but of another class fails here with ClassCastException rather than
      // the missing-view error.
      CircleImageView clazzIcon = ViewBindings.findChildViewById(rootView, id);
      if (clazzIcon == null) {
        break missingId;
      }

      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.config;
      ImageView config = ViewBindings.findChildViewById(rootView, id);
      if (config == null) {
        break missingId;
      }

      id = R.id.course_icon;
      ImageView courseIcon = ViewBindings.findChildViewById(rootView, id);
      if (courseIcon == null) {
        break missingId;
      }

      id = R.id.course_text;
      TextView courseText = ViewBindings.findChildViewById(rootView, id);
      if (courseText == null) {
        break missingId;
      }

      id = R.id.member_icon;
      ImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.member_text;
      TextView memberText = ViewBindings.findChildViewById(rootView, id);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.report_icon;
      ImageView reportIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportIcon == null) {
        break missingId;
      }

      id = R.id.report_text;
      TextView reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      // The eleven children follow the constructor's parameter order; several share a type, so a
      // reordering would still compile.
      return new IncludeSchoolHeadBinding((ConstraintLayout) rootView, backIcon, clazzCode, clazzIcon,
          clazzName, config, courseIcon, courseText, memberIcon, memberText, reportIcon,
          reportText);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
