/*
 * Binds the five named children of the dubbing_column_title_view layout: two text views, a frame
 * container and two images. Unlike the other bindings, it has no inflate overload that returns a
 * separate root. The layout is inflated straight into a caller-supplied parent, and that parent
 * becomes the root. As a result, getRoot returns the parent and every lookup searches everything
 * under it.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingColumnTitleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView columeDesc;

  @NonNull
  public final FrameLayout columeDescContainer;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final ImageView ivArrows;

  @NonNull
  public final ImageView voiceIcon;

  private DubbingColumnTitleViewBinding(@NonNull View rootView, @NonNull TextView columeDesc,
      @NonNull FrameLayout columeDescContainer, @NonNull TextView columnName,
      @NonNull ImageView ivArrows, @NonNull ImageView voiceIcon) {
    this.rootView = rootView;
    this.columeDesc = columeDesc;
    this.columeDescContainer = columeDescContainer;
    this.columnName = columnName;
    this.ivArrows = ivArrows;
    this.voiceIcon = voiceIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingColumnTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout has nowhere else to go; a null parent fails here
    // with the argument's name rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then runs on parent
    // rather than on the view the inflater returns.
    inflater.inflate(R.layout.dubbing_column_title_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DubbingColumnTitleViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order colume_desc, colume_desc_container, column_name, iv_arrows,
    // voice_icon; id is reassigned before each one, so a break leaves it on the first view that is
    // absent and later views are not searched.
    missingId: {
      id = R.id.colume_desc;
      TextView columeDesc = ViewBindings.findChildViewById(rootView, id);
      if (columeDesc == null) {
        break missingId;
      }

      id = R.id.colume_desc_container;
      FrameLayout columeDescContainer = ViewBindings.findChildViewById(rootView, id);
      if (columeDescContainer == null) {
        break missingId;
      }

      id = R.id.column_name;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      id = R.id.iv_arrows;
      ImageView ivArrows = ViewBindings.findChildViewById(rootView, id);
      if (ivArrows == null) {
        break missingId;
      }

      id = R.id.voice_icon;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      return new DubbingColumnTitleViewBinding(rootView, columeDesc, columeDescContainer, columnName,
          ivArrows, voiceIcon);
    }
    // Converts the ID left by the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
