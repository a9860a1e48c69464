/*
 * Inflates or wraps the voice player button layout and binds its two required children, an icon
 * and a label, beneath a LinearLayout root. bind either returns both or throws naming the first id
 * it could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutVoicePlayerButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on the icon unless they cast it
   * themselves.
   */
  @NonNull
  public final View playerIcon;

  @NonNull
  public final TextView playerText;

  private LayoutVoicePlayerButtonBinding(@NonNull LinearLayout rootView, @NonNull View playerIcon,
      @NonNull TextView playerText) {
    this.rootView = rootView;
    this.playerIcon = playerIcon;
    this.playerText = playerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoicePlayerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoicePlayerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's root, not the parent.
    View root = inflater.inflate(R.layout.layout_voice_player_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoicePlayerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If player_icon is missing, the break leaves id at R.id.player_icon, so the message names
      // it even when player_text is also absent.
      id = R.id.player_icon;
      View playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.player_text;
      TextView playerText = ViewBindings.findChildViewById(rootView, id);
      if (playerText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutVoicePlayerButtonBinding((LinearLayout) rootView, playerIcon, playerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
