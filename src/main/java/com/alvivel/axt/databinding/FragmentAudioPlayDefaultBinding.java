/*
 * Gives typed access to the views of the fragment_audio_play_default layout, whose root is a
 * ConstraintLayout. Either inflate overload inflates the layout and delegates to bind, and bind
 * can also wrap a tree inflated elsewhere. bind finds the six required children once and hands
 * them to the private constructor, so every public field is final and non-null afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.mediacontent.audio.view.MusicPlayView;

public final class FragmentAudioPlayDefaultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return the concrete class; the cast in bind fixes
   * this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  private FragmentAudioPlayDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDetailBg, @NonNull LinearLayout storyContentContainer,
      @NonNull ImageView storyCoverImg, @NonNull MusicPlayView storyMusicPlayView,
      @NonNull TextView storyVoiceName, @NonNull TextView storyVoiceSubtitle) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because bind must run on the layout's own root;
    // with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_audio_play_default, parent, false);
    // A non-null parent is required whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayDefaultBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // A missing child jumps past the return to the throw below, with id naming it. If only
    // story_voice_name is absent, the first four lookups succeed, the fifth breaks out with id
    // equal to R.id.story_voice_name, and story_voice_subtitle is never checked.
    missingId: {
      id = R.id.img_detail_bg;
      // The lookup result is cast to the declared type, so a view with this id but of a different
      // class throws ClassCastException instead of being reported missing.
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

      return new FragmentAudioPlayDefaultBinding((ConstraintLayout) rootView, imgDetailBg,
          storyContentContainer, storyCoverImg, storyMusicPlayView, storyVoiceName,
          storyVoiceSubtitle);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
