/*
 * Wraps the view_music_play layout: five image buttons, a seek bar, two text views and an included
 * top section bound through ViewMusicPlayTopBinding. inflate builds the tree under a
 * ConstraintLayout root and passes it to bind, which looks up nine children by ID in a fixed
 * order. A binding is returned only when all of them are present. The first absent ID stops the
 * lookups and is reported by resource name in a NullPointerException. The nested top binding is
 * created from the found view during bind, so a failure inside it also comes out of this bind
 * call.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewMusicPlayBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so bind casts the passed view to that type at the end.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton musicCircle;

  @NonNull
  public final ImageButton musicList;

  @NonNull
  public final ImageButton musicNext;

  @NonNull
  public final ImageButton musicPause;

  @NonNull
  public final SeekBar musicPlaySeekBar;

  @NonNull
  public final ImageButton musicPre;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final TextView musicTimeCurrent;

  /**
   * Nested binding whose root is the view found under view_music_play_top.
   */
  @NonNull
  public final ViewMusicPlayTopBinding viewMusicPlayTop;

  private ViewMusicPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton musicCircle, @NonNull ImageButton musicList,
      @NonNull ImageButton musicNext, @NonNull ImageButton musicPause,
      @NonNull SeekBar musicPlaySeekBar, @NonNull ImageButton musicPre,
      @NonNull TextView musicTime, @NonNull TextView musicTimeCurrent,
      @NonNull ViewMusicPlayTopBinding viewMusicPlayTop) {
    this.rootView = rootView;
    this.musicCircle = musicCircle;
    this.musicList = musicList;
    this.musicNext = musicNext;
    this.musicPause = musicPause;
    this.musicPlaySeekBar = musicPlaySeekBar;
    this.musicPre = musicPre;
    this.musicTime = musicTime;
    this.musicTimeCurrent = musicTimeCurrent;
    this.viewMusicPlayTop = viewMusicPlayTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's layout attributes are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params; attaching is done by hand after inflation.
    View root = inflater.inflate(R.layout.view_music_play, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicPlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID being searched, so a break leaves the failing one for the message
      // after the block.
      id = R.id.music_circle;
      ImageButton musicCircle = ViewBindings.findChildViewById(rootView, id);
      if (musicCircle == null) {
        break missingId;
      }

      id = R.id.music_list;
      ImageButton musicList = ViewBindings.findChildViewById(rootView, id);
      if (musicList == null) {
        break missingId;
      }

      id = R.id.music_next;
      ImageButton musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = R.id.music_pause;
      ImageButton musicPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPause == null) {
        break missingId;
      }

      id = R.id.music_play_seekBar;
      SeekBar musicPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaySeekBar == null) {
        break missingId;
      }

      id = R.id.music_pre;
      ImageButton musicPre = ViewBindings.findChildViewById(rootView, id);
      if (musicPre == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.music_time_current;
      TextView musicTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCurrent == null) {
        break missingId;
      }

      id = R.id.view_music_play_top;
      View viewMusicPlayTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMusicPlayTop == null) {
        break missingId;
      }
      // Wrapped only after a successful lookup; an exception thrown by the nested bind escapes
      // here, before the outer binding is constructed.
      ViewMusicPlayTopBinding binding_viewMusicPlayTop = ViewMusicPlayTopBinding.bind(viewMusicPlayTop);

      // The root cast comes last, so missing children are reported ahead of a wrong root type.
      return new ViewMusicPlayBinding((ConstraintLayout) rootView, musicCircle, musicList, musicNext,
          musicPause, musicPlaySeekBar, musicPre, musicTime, musicTimeCurrent,
          binding_viewMusicPlayTop);
    }
    // Example: with music_time_current absent, the seven lookups before it succeed, id stays
    // R.id.music_time_current, view_music_play_top is never searched, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
