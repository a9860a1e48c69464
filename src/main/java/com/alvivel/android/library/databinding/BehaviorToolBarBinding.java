/*
 * Binds the behavior_tool_bar layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires a parent, adds the layout's views
 * to it, then binds against that parent, so getRoot returns the parent itself. bind looks up seven
 * children by id and fails on the first one absent.
 */
package com.alvivel.android.library.databinding;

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

import com.alvivel.android.library.R;

public final class BehaviorToolBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View alo7StatusBar;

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

  @NonNull
  public final TextView tvRight;

  private BehaviorToolBarBinding(@NonNull View rootView, @NonNull View alo7StatusBar,
      @NonNull ImageView navigation, @NonNull RelativeLayout titleLayout,
      @NonNull View toolBarLine, @NonNull FrameLayout toolBarRightContainer,
      @NonNull TextView toolbarTitle, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.alo7StatusBar = alo7StatusBar;
    this.navigation = navigation;
    this.titleLayout = titleLayout;
    this.toolBarLine = toolBarLine;
    this.toolBarRightContainer = toolBarRightContainer;
    this.toolbarTitle = toolbarTitle;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BehaviorToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when a null slips past the annotation, before any
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views become children
    // of parent and the returned view is not kept.
    inflater.inflate(R.layout.behavior_tool_bar, parent);
    // Binding against parent rather than a separate root makes parent the binding root; the
    // lookups then search all of parent's descendants, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static BehaviorToolBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    // Lookup order is fixed, so when several views are absent the error names the earliest in this
    // sequence, alo7_status_bar before navigation and so on.
    missingId: {
      id = R.id.alo7_status_bar;
      View alo7StatusBar = ViewBindings.findChildViewById(rootView, id);
      if (alo7StatusBar == null) {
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

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts any view type as root as
      // long as all seven children are found beneath it.
      return new BehaviorToolBarBinding(rootView, alo7StatusBar, navigation, titleLayout,
          toolBarLine, toolBarRightContainer, toolbarTitle, tvRight);
    }
    // Resolving the resource name itself throws if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
