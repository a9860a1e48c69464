/*
 * Keeps direct references to the views of the fragment_audio_play layout so callers reach them
 * without repeated lookups. An inflate overload builds the view tree and passes its root to bind,
 * and bind can also be called on a tree that already exists. bind resolves each required id once,
 * and the private constructor stores the results in final fields that never change afterwards.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.view.MusicPlayView;

public final class FragmentAudioPlayBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Set only by the private constructor, which bind calls once every lookup has succeeded, so this
   * and the other view fields are never null.
   */
  @NonNull
  public final ImageView imgDetailBg;

  @NonNull
  public final LinearLayout storyContentContainer;

  @NonNull
  public final ImageView storyCoverImg;

  @NonNull
  public final MusicPlayView storyMusicPlayView;

  @NonNull
  public final TextView storyVoiceName;

  @NonNull
  public final TextView storyVoiceSubtitle;

  private FragmentAudioPlayBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imgDetailBg,
      @NonNull LinearLayout storyContentContainer, @NonNull ImageView storyCoverImg,
      @NonNull MusicPlayView storyMusicPlayView, @NonNull TextView storyVoiceName,
      @NonNull TextView storyVoiceSubtitle) {
    this.rootView = rootView;
    this.imgDetailBg = imgDetailBg;
    this.storyContentContainer = storyContentContainer;
    this.storyCoverImg = storyCoverImg;
    this.storyMusicPlayView = storyMusicPlayView;
    this.storyVoiceName = storyVoiceName;
    this.storyVoiceSubtitle = storyVoiceSubtitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attaching later lets the inflater build layout params that match the
    // parent's type before addView runs.
    View root = inflater.inflate(R.layout.fragment_audio_play, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and any miss breaks out of the block, past the return, to the
    // throw. If story_cover_img is absent, img_detail_bg and story_content_container are found
    // first, id is left at R.id.story_cover_img, and the later three ids are never checked.
    missingId: {
      id = R.id.img_detail_bg;
      ImageView imgDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailBg == null) {
        break missingId;
      }

      id = R.id.story_content_container;
      LinearLayout storyContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContentContainer == null) {
        break missingId;
      }

      id = R.id.story_cover_img;
      ImageView storyCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (storyCoverImg == null) {
        break missingId;
      }

      id = R.id.story_music_play_view;
      MusicPlayView storyMusicPlayView = ViewBindings.findChildViewById(rootView, id);
      if (storyMusicPlayView == null) {
        break missingId;
      }

      id = R.id.story_voice_name;
      TextView storyVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (storyVoiceName == null) {
        break missingId;
      }

      id = R.id.story_voice_subtitle;
      TextView storyVoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (storyVoiceSubtitle == null) {
        break missingId;
      }

      return new FragmentAudioPlayBinding((NestedScrollView) rootView, imgDetailBg,
          storyContentContainer, storyCoverImg, storyMusicPlayView, storyVoiceName,
          storyVoiceSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
