/*
 * Binds the header of a dubbing list: a RelativeLayout root with a title label, a background image
 * and a video count label. inflate creates the tree and defers to bind. bind checks that all three
 * children exist before building the binding, so the public fields are set only from successful
 * lookups.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final ImageView titleBkg;

  @NonNull
  public final TextView videoNumber;

  private DubbingListHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView listTitle, @NonNull ImageView titleBkg, @NonNull TextView videoNumber) {
    this.rootView = rootView;
    this.listTitle = listTitle;
    this.titleBkg = titleBkg;
    this.videoNumber = videoNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it; attaching happens in the
    // next step, where a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dubbing_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingListHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order is list_title, title_bkg, video_number; id is reassigned before each lookup, so a
    // break leaves it on the view that was missing, and later views are not searched.
    missingId: {
      id = R.id.list_title;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.title_bkg;
      ImageView titleBkg = ViewBindings.findChildViewById(rootView, id);
      if (titleBkg == null) {
        break missingId;
      }

      id = R.id.video_number;
      TextView videoNumber = ViewBindings.findChildViewById(rootView, id);
      if (videoNumber == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DubbingListHeaderLayoutBinding((RelativeLayout) rootView, listTitle, titleBkg,
          videoNumber);
    }
    // Gives the message the resource name of the missing view rather than the bare integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
