/*
 * Collects typed references to the eleven required children of the
 * fragment_audio_play_talesofchina_content layout under a ConstraintLayout root: eight TextViews,
 * a RelativeLayout, an ImageView and a plain View. Both inflate overloads end in bind, which is
 * also the entry point for an existing tree. bind resolves every id in a fixed order and only then
 * calls the private constructor, so an instance either has all eleven views or is never created.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class FragmentAudioPlayTalesofchinaContentBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type comes from the cast in bind, not from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView storyContentBackground;

  @NonNull
  public final TextView storyContentBackgroundTitle;

  @NonNull
  public final TextView storyContentExtra;

  @NonNull
  public final RelativeLayout storyContentGraph;

  @NonNull
  public final ImageView storyContentGraphConnect;

  @NonNull
  public final TextView storyContentOriginalText;

  @NonNull
  public final TextView storyContentOriginalTitle;

  @NonNull
  public final TextView storyContentQuestion;

  @NonNull
  public final TextView storyContentTitle;

  @NonNull
  public final TextView storyContentWords;

  /**
   * A plain View field, so the layout may use any view class for story_divider.
   */
  @NonNull
  public final View storyDivider;

  /**
   * Parameter order matches the lookup order in bind and the assignments below; swapping two
   * TextView arguments would still compile but bind the wrong views.
   */
  private FragmentAudioPlayTalesofchinaContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView storyContentBackground,
      @NonNull TextView storyContentBackgroundTitle, @NonNull TextView storyContentExtra,
      @NonNull RelativeLayout storyContentGraph, @NonNull ImageView storyContentGraphConnect,
      @NonNull TextView storyContentOriginalText, @NonNull TextView storyContentOriginalTitle,
      @NonNull TextView storyContentQuestion, @NonNull TextView storyContentTitle,
      @NonNull TextView storyContentWords, @NonNull View storyDivider) {
    this.rootView = rootView;
    this.storyContentBackground = storyContentBackground;
    this.storyContentBackgroundTitle = storyContentBackgroundTitle;
    this.storyContentExtra = storyContentExtra;
    this.storyContentGraph = storyContentGraph;
    this.storyContentGraphConnect = storyContentGraphConnect;
    this.storyContentOriginalText = storyContentOriginalText;
    this.storyContentOriginalTitle = storyContentOriginalTitle;
    this.storyContentQuestion = storyContentQuestion;
    this.storyContentTitle = storyContentTitle;
    this.storyContentWords = storyContentWords;
    this.storyDivider = storyDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's root, which bind needs; the parent,
    // when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_audio_play_talesofchina_content, parent, false);
    // Attaching is done here by hand, so a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioPlayTalesofchinaContentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw with id holding the missing view. If
    // story_content_question were absent, seven lookups succeed, the eighth leaves id at
    // R.id.story_content_question, and story_content_title, story_content_words and story_divider
    // are never searched.
    missingId: {
      id = R.id.story_content_background;
      // The generic lookup casts to the assigned type, so a view with this id that is not a
      // TextView throws ClassCastException rather than being reported missing.
      TextView storyContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (storyContentBackground == null) {
        break missingId;
      }

      id = R.id.story_content_background_title;
      TextView storyContentBackgroundTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentBackgroundTitle == null) {
        break missingId;
      }

      id = R.id.story_content_extra;
      TextView storyContentExtra = ViewBindings.findChildViewById(rootView, id);
      if (storyContentExtra == null) {
        break missingId;
      }

      id = R.id.story_content_graph;
      RelativeLayout storyContentGraph = ViewBindings.findChildViewById(rootView, id);
      if (storyContentGraph == null) {
        break missingId;
      }

      id = R.id.story_content_graph_connect;
      ImageView storyContentGraphConnect = ViewBindings.findChildViewById(rootView, id);
      if (storyContentGraphConnect == null) {
        break missingId;
      }

      id = R.id.story_content_original_text;
      TextView storyContentOriginalText = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOriginalText == null) {
        break missingId;
      }

      id = R.id.story_content_original_title;
      TextView storyContentOriginalTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentOriginalTitle == null) {
        break missingId;
      }

      id = R.id.story_content_question;
      TextView storyContentQuestion = ViewBindings.findChildViewById(rootView, id);
      if (storyContentQuestion == null) {
        break missingId;
      }

      id = R.id.story_content_title;
      TextView storyContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (storyContentTitle == null) {
        break missingId;
      }

      id = R.id.story_content_words;
      TextView storyContentWords = ViewBindings.findChildViewById(rootView, id);
      if (storyContentWords == null) {
        break missingId;
      }

      id = R.id.story_divider;
      View storyDivider = ViewBindings.findChildViewById(rootView, id);
      if (storyDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups are non-null; the root is cast, not searched, and
      // must be a ConstraintLayout.
      return new FragmentAudioPlayTalesofchinaContentBinding((ConstraintLayout) rootView,
          storyContentBackground, storyContentBackgroundTitle, storyContentExtra,
          storyContentGraph, storyContentGraphConnect, storyContentOriginalText,
          storyContentOriginalTitle, storyContentQuestion, storyContentTitle, storyContentWords,
          storyDivider);
    }
    // Converts the failing int id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
