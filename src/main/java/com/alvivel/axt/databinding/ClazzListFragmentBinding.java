/*
 * Holds typed references to the clazz_list_fragment layout: a LinearLayout root and seven required
 * descendants, among them a ListView, a PullToRefreshView and a CircleImageView. inflate builds
 * the tree and hands its root to bind, and bind may also be called directly on a root inflated
 * elsewhere. The binding is created only after all seven lookups succeed, so every public field is
 * non-null once an instance exists. Any missing descendant instead ends bind with a
 * NullPointerException naming its id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PullToRefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ClazzListFragmentBinding implements ViewBinding {
  /**
   * No public field refers to the root; it is reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView clazzList;

  @NonNull
  public final LinearLayout noClazz;

  @NonNull
  public final CircleImageView organizationImg;

  @NonNull
  public final FrameLayout organizationLayout;

  @NonNull
  public final TextView organizationTitle;

  @NonNull
  public final PullToRefreshView pullToRefreshClazzLayout;

  @NonNull
  public final TextView welcomeTextView;

  /**
   * Only bind calls this; three parameters are TextViews, so swapping any two would still compile
   * but bind the wrong views to the fields.
   */
  private ClazzListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView clazzList,
      @NonNull LinearLayout noClazz, @NonNull CircleImageView organizationImg,
      @NonNull FrameLayout organizationLayout, @NonNull TextView organizationTitle,
      @NonNull PullToRefreshView pullToRefreshClazzLayout, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.clazzList = clazzList;
    this.noClazz = noClazz;
    this.organizationImg = organizationImg;
    this.organizationLayout = organizationLayout;
    this.organizationTitle = organizationTitle;
    this.pullToRefreshClazzLayout = pullToRefreshClazzLayout;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the layout root; parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.clazz_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzListFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    // Checks run in alphabetical order of the id names, so when several views are missing the one
    // reported is the first alphabetically, for example organization_title before
    // welcome_text_view.
    missingId: {
      id = R.id.clazz_list;
      ListView clazzList = ViewBindings.findChildViewById(rootView, id);
      if (clazzList == null) {
        break missingId;
      }

      id = R.id.no_clazz;
      LinearLayout noClazz = ViewBindings.findChildViewById(rootView, id);
      if (noClazz == null) {
        break missingId;
      }

      id = R.id.organization_img;
      CircleImageView organizationImg = ViewBindings.findChildViewById(rootView, id);
      if (organizationImg == null) {
        break missingId;
      }

      id = R.id.organization_layout;
      FrameLayout organizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (organizationLayout == null) {
        break missingId;
      }

      id = R.id.organization_title;
      TextView organizationTitle = ViewBindings.findChildViewById(rootView, id);
      if (organizationTitle == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_clazz_layout;
      PullToRefreshView pullToRefreshClazzLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshClazzLayout == null) {
        break missingId;
      }

      id = R.id.welcome_text_view;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type throws
      // ClassCastException rather than a missing-view error.
      return new ClazzListFragmentBinding((LinearLayout) rootView, clazzList, noClazz,
          organizationImg, organizationLayout, organizationTitle, pullToRefreshClazzLayout,
          welcomeTextView);
    }
    // Reached only through a break, since a completed block returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
