/*
 * Binds the activity_dubbing_album_video_list layout to typed fields. inflate builds the view tree
 * and hands its root to bind, which finds each required child by id and builds the holder, or
 * throws if one is absent. The root LinearLayout is exposed both through getRoot and as
 * llDakaAlbumVideoList, so the two refer to the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityDubbingAlbumVideoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmSelect;

  /**
   * Same object as rootView: bind takes it from the cast of the root rather than from an id
   * lookup.
   */
  @NonNull
  public final LinearLayout llDakaAlbumVideoList;

  @NonNull
  public final RecyclerView rvAlbumVideoList;

  private ActivityDubbingAlbumVideoListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnConfirmSelect,
      @NonNull LinearLayout llDakaAlbumVideoList, @NonNull RecyclerView rvAlbumVideoList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirmSelect = btnConfirmSelect;
    this.llDakaAlbumVideoList = llDakaAlbumVideoList;
    this.rvAlbumVideoList = rvAlbumVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingAlbumVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingAlbumVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but the view is not
    // attached here. The addView below does that, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dubbing_album_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingAlbumVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById searches below rootView. A null result leaves id set to this view's id
      // for the error message.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_select;
      Button btnConfirmSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSelect == null) {
        break missingId;
      }

      LinearLayout llDakaAlbumVideoList = (LinearLayout) rootView;

      id = R.id.rv_album_video_list;
      RecyclerView rvAlbumVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbumVideoList == null) {
        break missingId;
      }

      return new ActivityDubbingAlbumVideoListBinding((LinearLayout) rootView, btnCancel,
          btnConfirmSelect, llDakaAlbumVideoList, rvAlbumVideoList);
    }
    // getResourceName turns the id that failed into its full resource name. For example, a missing
    // confirm button leaves id at R.id.btn_confirm_select, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
