/*
 * Connects the activity_choose_region layout to typed fields for a ListView, a TextView and the
 * LinearLayout root. inflate produces the root and attaches it by hand when asked. bind finds both
 * children before building the instance, and throws if either lookup returns null.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityChooseRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChooseRegion;

  @NonNull
  public final ListView regionList;

  @NonNull
  public final TextView title;

  private ActivityChooseRegionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChooseRegion, @NonNull ListView regionList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.llChooseRegion = llChooseRegion;
    this.regionList = regionList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater is never told to
    // attach.
    View root = inflater.inflate(R.layout.activity_choose_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRegionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before id is ever set.
      LinearLayout llChooseRegion = (LinearLayout) rootView;

      id = R.id.region_list;
      ListView regionList = ViewBindings.findChildViewById(rootView, id);
      if (regionList == null) {
        break missingId;
      }

      // Reached only when region_list was found; if title is then missing, id stays R.id.title and
      // the message names it.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and llChooseRegion are the same view object.
      return new ActivityChooseRegionBinding((LinearLayout) rootView, llChooseRegion, regionList,
          title);
    }
    // The message names the missing view as package:type/entry, for example
    // "com.alvivel.axt:id/region_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
