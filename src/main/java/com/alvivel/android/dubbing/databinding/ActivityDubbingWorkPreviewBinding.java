/*
 * Binds the activity_dubbing_work_preview layout to five typed child views under a LinearLayout
 * root. inflate builds the tree and passes it to bind, which resolves content, mediaContent,
 * mediaPlayer, previewPublish and previewSave in that order. The first lookup that returns null
 * ends the labeled block, and the method throws a NullPointerException naming that ID, so a
 * returned binding always holds all five views.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.EmptyView;

public final class ActivityDubbingWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * content is typed as the app's EmptyView, so the view with this ID in the layout must be that
   * class, or the lookup's implicit cast fails.
   */
  @NonNull
  public final EmptyView content;

  @NonNull
  public final LinearLayout mediaContent;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final Button previewPublish;

  /**
   * A TextView rather than a Button, so any click behavior has to be attached by the caller.
   */
  @NonNull
  public final TextView previewSave;

  private ActivityDubbingWorkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView content, @NonNull LinearLayout mediaContent,
      @NonNull DubbingMediaPlayer mediaPlayer, @NonNull Button previewPublish,
      @NonNull TextView previewSave) {
    this.rootView = rootView;
    this.content = content;
    this.mediaContent = mediaContent;
    this.mediaPlayer = mediaPlayer;
    this.previewPublish = previewPublish;
    this.previewSave = previewSave;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to the parent only when asked; the parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_dubbing_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingWorkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it identifies the missing view.
    missingId: {
      id = R.id.content;
      EmptyView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.media_content;
      LinearLayout mediaContent = ViewBindings.findChildViewById(rootView, id);
      if (mediaContent == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.preview_publish;
      Button previewPublish = ViewBindings.findChildViewById(rootView, id);
      if (previewPublish == null) {
        break missingId;
      }

      id = R.id.preview_save;
      TextView previewSave = ViewBindings.findChildViewById(rootView, id);
      if (previewSave == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root is cast to LinearLayout and becomes
      // rootView.
      return new ActivityDubbingWorkPreviewBinding((LinearLayout) rootView, content, mediaContent,
          mediaPlayer, previewPublish, previewSave);
    }
    // The resource name, rather than the bare integer, makes the message readable, for example
    // ending in id/preview_save when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
