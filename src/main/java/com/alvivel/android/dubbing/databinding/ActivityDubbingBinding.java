/*
 * Binds the activity_dubbing layout to fields for a guide view, a RawMediaPlayer and a subtitle
 * recycler view. Both inflate overloads build the view tree and call bind. bind finds the three
 * children by id in that order and throws NullPointerException naming the first one missing. When
 * all three are found it builds the binding with the LinearLayout root.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.RawMediaPlayer;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityDubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dubbingGuideView;

  @NonNull
  public final RawMediaPlayer mediaPlayer;

  @NonNull
  public final Alo7RecyclerView subtitleRecyclerview;

  private ActivityDubbingBinding(@NonNull LinearLayout rootView, @NonNull View dubbingGuideView,
      @NonNull RawMediaPlayer mediaPlayer, @NonNull Alo7RecyclerView subtitleRecyclerview) {
    this.rootView = rootView;
    this.dubbingGuideView = dubbingGuideView;
    this.mediaPlayer = mediaPlayer;
    this.subtitleRecyclerview = subtitleRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDubbingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the failed lookup; if subtitle_recyclerview is the only one missing,
    // the message names R.id.subtitle_recyclerview.
    missingId: {
      id = R.id.dubbing_guide_view;
      View dubbingGuideView = ViewBindings.findChildViewById(rootView, id);
      if (dubbingGuideView == null) {
        break missingId;
      }

      id = R.id.media_player;
      RawMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.subtitle_recyclerview;
      Alo7RecyclerView subtitleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subtitleRecyclerview == null) {
        break missingId;
      }

      // Needs the layout root to be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDubbingBinding((LinearLayout) rootView, dubbingGuideView, mediaPlayer,
          subtitleRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
