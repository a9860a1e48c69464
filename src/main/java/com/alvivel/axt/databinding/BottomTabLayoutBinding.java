/*
 * Binds bottom_tab_layout, which is inflated straight into a parent and exposes its three
 * TabItemView children as the first, second and third tab. inflate adds the tabs to parent and
 * binds parent, so getRoot returns that parent. bind throws naming the first tab id it cannot
 * find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.TabItemView;

public final class BottomTabLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabItemView firstTab;

  @NonNull
  public final TabItemView secondTab;

  @NonNull
  public final TabItemView thirdTab;

  private BottomTabLayoutBinding(@NonNull View rootView, @NonNull TabItemView firstTab,
      @NonNull TabItemView secondTab, @NonNull TabItemView thirdTab) {
    this.rootView = rootView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because inflation puts the tabs directly into parent; there is no separate root to
    // return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The attaching form of inflate, so the views are in parent before bind searches it.
    inflater.inflate(R.layout.bottom_tab_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomTabLayoutBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.first_tab;
      TabItemView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      // Reached only once first_tab is found; a missing first_tab stops the search before this id.
      id = R.id.second_tab;
      TabItemView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      TabItemView thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so no cast can fail here.
      return new BottomTabLayoutBinding(rootView, firstTab, secondTab, thirdTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
