/*
 * Binds the fragment_audio_play_phonics_content layout: a ConstraintLayout root holding a
 * LinearLayout, an ImageView, three TextViews and a plain View. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up all six children by id and builds the instance
 * through the private constructor, or throws naming the first id it cannot find.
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

public final class FragmentAudioPlayPhonicsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout phonicsContent;

  @NonNull
  public final ImageView phonicsContentAvatar;

  @NonNull
  public final TextView phonicsContentExtra;

  @NonNull
  public final TextView phonicsContentTitle;

  /**
   * Declared as a plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View phonicsDivider;

  @NonNull
  public final TextView phonicsVocabulary;

  /**
   * Private so instances come only from bind, which passes views already checked for null.
   */
  private FragmentAudioPlayPhonicsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout phonicsContent, @NonNull ImageView phonicsContentAvatar,
      @NonNull TextView phonicsContentExtra, @NonNull TextView phonicsContentTitle,
      @NonNull View phonicsDivider, @NonNull TextView phonicsVocabulary) {
    this.rootView = rootView;
    this.phonicsContent = phonicsContent;
    this.phonicsContentAvatar = phonicsContentAvatar;
    this.phonicsContentExtra = phonicsContentExtra;
    this.phonicsContentTitle = phonicsContentTitle;
    this.phonicsDivider = phonicsDivider;
    this.phonicsVocabulary = phonicsVocabulary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds an unattached tree; the caller can add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout's own root here because attachToRoot is false; passing true
    // would return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_audio_play_phonics_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when parent is null, so callers passing true must supply a
      // container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayPhonicsContentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // The six ids are checked in field order. With phonics_content_title missing, three views are
    // found, id stops at R.id.phonics_content_title, and the remaining two are not searched.
    missingId: {
      id = R.id.phonics_content;
      LinearLayout phonicsContent = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContent == null) {
        break missingId;
      }

      id = R.id.phonics_content_avatar;
      ImageView phonicsContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentAvatar == null) {
        break missingId;
      }

      id = R.id.phonics_content_extra;
      TextView phonicsContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentExtra == null) {
        break missingId;
      }

      id = R.id.phonics_content_title;
      TextView phonicsContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (phonicsContentTitle == null) {
        break missingId;
      }

      id = R.id.phonics_divider;
      View phonicsDivider = ViewBindings.findChildViewById(rootView, id);
      if (phonicsDivider == null) {
        break missingId;
      }

      id = R.id.phonics_vocabulary;
      TextView phonicsVocabulary = ViewBindings.findChildViewById(rootView, id);
      if (phonicsVocabulary == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a tree rooted in another class fails
      // here with ClassCastException.
      return new FragmentAudioPlayPhonicsContentBinding((ConstraintLayout) rootView, phonicsContent,
          phonicsContentAvatar, phonicsContentExtra, phonicsContentTitle, phonicsDivider,
          phonicsVocabulary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
