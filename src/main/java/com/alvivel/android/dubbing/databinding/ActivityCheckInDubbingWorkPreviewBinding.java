/*
 * Gives typed access to the four child views of the activity_check_in_dubbing_work_preview layout
 * under a LinearLayout root. The inflate overloads build the tree and call bind. bind looks up
 * each child in order and throws on the first one that is missing. Otherwise it builds the binding
 * through the private constructor.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.view.EmptyView;

public final class ActivityCheckInDubbingWorkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyView content;

  @NonNull
  public final LinearLayout mediaContent;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final Button previewPublish;

  private ActivityCheckInDubbingWorkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull EmptyView content, @NonNull LinearLayout mediaContent,
      @NonNull DubbingMediaPlayer mediaPlayer, @NonNull Button previewPublish) {
    this.rootView = rootView;
    this.content = content;
    this.mediaContent = mediaContent;
    this.mediaPlayer = mediaPlayer;
    this.previewPublish = previewPublish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent's layout parameters apply while the add is done
    // explicitly; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_check_in_dubbing_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckInDubbingWorkPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null; if preview_publish is missing after the other three are
    // found, id holds R.id.preview_publish and the exception names it.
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

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityCheckInDubbingWorkPreviewBinding((LinearLayout) rootView, content,
          mediaContent, mediaPlayer, previewPublish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
