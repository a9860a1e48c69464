/*
 * Binds the navbar layout: a RelativeLayout root with left, middle and right sections. Each
 * section has a LinearLayout container and text, and the left and right sections also have an
 * icon. bind checks eight children in a fixed order and stops at the first one absent, naming it
 * in the thrown exception. The root fills both rootView and libTitleLayout, so the holder exposes
 * ten references over nine distinct views.
 */
package com.alvivel.android.library.databinding;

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

import com.alvivel.android.library.R;

public final class NavbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not a child lookup. It is the root view itself, so it and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout libTitleLayout;

  @NonNull
  public final ImageView libTitleLeftIcon;

  @NonNull
  public final LinearLayout libTitleLeftLayout;

  @NonNull
  public final TextView libTitleLeftText;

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
   * Every argument is a required view. Only bind calls this constructor, after all eight lookups
   * succeed.
   */
  private NavbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout libTitleLayout,
      @NonNull ImageView libTitleLeftIcon, @NonNull LinearLayout libTitleLeftLayout,
      @NonNull TextView libTitleLeftText, @NonNull LinearLayout libTitleMiddleLayout,
      @NonNull TextView libTitleMiddleText, @NonNull ImageView libTitleRightIcon,
      @NonNull LinearLayout libTitleRightLayout, @NonNull TextView libTitleRightText) {
    this.rootView = rootView;
    this.libTitleLayout = libTitleLayout;
    this.libTitleLeftIcon = libTitleLeftIcon;
    this.libTitleLeftLayout = libTitleLeftLayout;
    this.libTitleLeftText = libTitleLeftText;
    this.libTitleMiddleLayout = libTitleMiddleLayout;
    this.libTitleMiddleText = libTitleMiddleText;
    this.libTitleRightIcon = libTitleRightIcon;
    this.libTitleRightLayout = libTitleRightLayout;
    this.libTitleRightText = libTitleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only. Attaching is done below, and only if asked, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.navbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing-ID check.
      RelativeLayout libTitleLayout = (RelativeLayout) rootView;

      // findChildViewById searches below the root, not the root itself. That is why the root is
      // cast directly above instead of looked up.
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

      // This is the last lookup. Reaching the return below means all eight views were found.
      id = R.id.lib_title_right_text;
      TextView libTitleRightText = ViewBindings.findChildViewById(rootView, id);
      if (libTitleRightText == null) {
        break missingId;
      }

      return new NavbarBinding((RelativeLayout) rootView, libTitleLayout, libTitleLeftIcon,
          libTitleLeftLayout, libTitleLeftText, libTitleMiddleLayout, libTitleMiddleText,
          libTitleRightIcon, libTitleRightLayout, libTitleRightText);
    }
    // If, say, lib_title_middle_layout is absent, id still holds its value here and the message
    // names it. The right-hand views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
