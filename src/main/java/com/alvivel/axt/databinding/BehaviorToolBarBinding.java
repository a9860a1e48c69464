/*
 * Binds the behavior_tool_bar layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate adds the layout's content to parent and
 * then binds parent itself, so getRoot returns that parent and every lookup searches its
 * descendants. bind requires eight children, from the status bar view through the title text, and
 * throws naming the first one absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class BehaviorToolBarBinding implements ViewBinding {
  /**
   * Typed as View, not a layout class, because the root is whatever parent or view was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View alo7StatusBar;

  @NonNull
  public final ImageView atbMenu1;

  @NonNull
  public final ImageView atbMenu2;

  @NonNull
  public final ImageView navigation;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View toolBarLine;

  @NonNull
  public final FrameLayout toolBarRightContainer;

  @NonNull
  public final TextView toolbarTitle;

  private BehaviorToolBarBinding(@NonNull View rootView, @NonNull View alo7StatusBar,
      @NonNull ImageView atbMenu1, @NonNull ImageView atbMenu2, @NonNull ImageView navigation,
      @NonNull RelativeLayout titleLayout, @NonNull View toolBarLine,
      @NonNull FrameLayout toolBarRightContainer, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.alo7StatusBar = alo7StatusBar;
    this.atbMenu1 = atbMenu1;
    this.atbMenu2 = atbMenu2;
    this.navigation = navigation;
    this.titleLayout = titleLayout;
    this.toolBarLine = toolBarLine;
    this.toolBarRightContainer = toolBarRightContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout needs one to hold its views, so parent must
   * be non-null.
   */
  @NonNull
  public static BehaviorToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why no addView
    // follows and the returned view is ignored.
    inflater.inflate(R.layout.behavior_tool_bar, parent);
    // Binding parent rather than an inflated root lets bind find the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static BehaviorToolBarBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // Lookups run in field order. If navigation is missing, the three earlier views have been
    // found, the message names navigation, and the last four ids are not searched.
    missingId: {
      id = R.id.alo7_status_bar;
      View alo7StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (alo7StatusBar == null) {
        break missingId;
      }

      id = R.id.atb_menu1;
      ImageView atbMenu1 = ViewBindings.findChildViewById(rootView, id);
      if (atbMenu1 == null) {
        break missingId;
      }

      id = R.id.atb_menu2;
      ImageView atbMenu2 = ViewBindings.findChildViewById(rootView, id);
      if (atbMenu2 == null) {
        break missingId;
      }

      id = R.id.navigation;
      ImageView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar_line;
      View toolBarLine = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLine == null) {
        break missingId;
      }

      id = R.id.tool_bar_right_container;
      FrameLayout toolBarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // No cast is needed, since any View is accepted as the root.
      return new BehaviorToolBarBinding(rootView, alo7StatusBar, atbMenu1, atbMenu2, navigation,
          titleLayout, toolBarLine, toolBarRightContainer, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
