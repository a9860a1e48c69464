/*
 * Inflates or wraps the title template layout and binds eleven required views under a LinearLayout
 * root. These are the title container; left, middle and right sections, each with its text; icons
 * on the left and right; a line view; and a main content area. Both inflate overloads end in bind,
 * which resolves the ids in field order. It either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set only by the
 * private constructor.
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

public final class LibActivityTitleTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout libTitleLayout;

  @NonNull
  public final ImageView libTitleLeftIcon;

  @NonNull
  public final LinearLayout libTitleLeftLayout;

  @NonNull
  public final TextView libTitleLeftText;

  /**
   * Typed only as View, so callers get no subclass methods without their own cast, and bind
   * accepts any view class under this id.
   */
  @NonNull
  public final View libTitleLine;

  @NonNull
  public final LinearLayout libTitleMainContentLayout;

  @NonNull
  public final LinearLayout libTitleMiddleLayout;

  @NonNull
  public final TextView libTitleMiddleText;

  @NonNull
  public final ImageView libTitleRightIcon;

  @NonNull
  public final LinearLayout libTitleRightLayout;

  @NonNull
  public final TextView libTitleRightText;

  /**
   * Called only from bind once every lookup succeeded. Several arguments share a type, so their
   * order must match the fields or the views would be silently crossed.
   */
  private LibActivityTitleTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout libTitleLayout, @NonNull ImageView libTitleLeftIcon,
      @NonNull LinearLayout libTitleLeftLayout, @NonNull TextView libTitleLeftText,
      @NonNull View libTitleLine, @NonNull LinearLayout libTitleMainContentLayout,
      @NonNull LinearLayout libTitleMiddleLayout, @NonNull TextView libTitleMiddleText,
      @NonNull ImageView libTitleRightIcon, @NonNull LinearLayout libTitleRightLayout,
      @NonNull TextView libTitleRightText) {
    this.rootView = rootView;
    this.libTitleLayout = libTitleLayout;
    this.libTitleLeftIcon = libTitleLeftIcon;
    this.libTitleLeftLayout = libTitleLeftLayout;
    this.libTitleLeftText = libTitleLeftText;
    this.libTitleLine = libTitleLine;
    this.libTitleMainContentLayout = libTitleMainContentLayout;
    this.libTitleMiddleLayout = libTitleMiddleLayout;
    this.libTitleMiddleText = libTitleMiddleText;
    this.libTitleRightIcon = libTitleRightIcon;
    this.libTitleRightLayout = libTitleRightLayout;
    this.libTitleRightText = libTitleRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's own root rather than the parent.
    // Attaching then happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.lib_activity_title_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityTitleTemplateBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it names the view that was absent.
    int id;
    // The block ends in the return, so leaving it by break always leads to the exception. Lookups
    // follow field order: if lib_title_left_layout and lib_title_right_text are both missing, the
    // break happens at the third lookup and only lib_title_left_layout is reported.
    missingId: {
      id = R.id.lib_title_layout;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root element would not be found here.
      RelativeLayout libTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_left_icon;
      ImageView libTitleLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftIcon == null) {
        break missingId;
      }

      id = R.id.lib_title_left_layout;
      LinearLayout libTitleLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_left_text;
      TextView libTitleLeftText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLeftText == null) {
        break missingId;
      }

      id = R.id.lib_title_line;
      View libTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (libTitleLine == null) {
        break missingId;
      }

      id = R.id.lib_title_main_content_layout;
      LinearLayout libTitleMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMainContentLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_middle_layout;
      LinearLayout libTitleMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMiddleLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_middle_text;
      TextView libTitleMiddleText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMiddleText == null) {
        break missingId;
      }

      id = R.id.lib_title_right_icon;
      ImageView libTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightIcon == null) {
        break missingId;
      }

      id = R.id.lib_title_right_layout;
      LinearLayout libTitleRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightLayout == null) {
        break missingId;
      }

      id = R.id.lib_title_right_text;
      TextView libTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root element is of another
      // type.
      return new LibActivityTitleTemplateBinding((LinearLayout) rootView, libTitleLayout,
          libTitleLeftIcon, libTitleLeftLayout, libTitleLeftText, libTitleLine,
          libTitleMainContentLayout, libTitleMiddleLayout, libTitleMiddleText, libTitleRightIcon,
          libTitleRightLayout, libTitleRightText);
    }
    // The failed id's name, in package:type/entry form, becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
