/*
 * Binds the two views of record_layout_video_loading. Its inflate adds the layout's contents into
 * the given parent and then binds that parent. As a result, getRoot returns the caller's ViewGroup
 * rather than a newly created view.
 */
package com.alvivel.record.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.record.axt.R;

public final class RecordLayoutVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout loadingLayout;

  private RecordLayoutVideoLoadingBinding(@NonNull View rootView, @NonNull ProgressBar loading,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the contents are added directly into it; without one, inflation
    // stops here with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent; the view it returns is ignored, and the lookups
    // run on parent.
    inflater.inflate(R.layout.record_layout_video_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordLayoutVideoLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type that contains both ids can be bound.
      return new RecordLayoutVideoLoadingBinding(rootView, loading, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
