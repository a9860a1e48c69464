/*
 * Wraps the player_button layout: a LinearLayout root with an icon view and a text label. inflate
 * builds the tree and passes its root to bind, which looks up both children in turn and throws on
 * the first one absent.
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

public final class PlayerButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class placed under player_icon is accepted.
   */
  @NonNull
  public final View playerIcon;

  @NonNull
  public final TextView playerText;

  private PlayerButtonBinding(@NonNull LinearLayout rootView, @NonNull View playerIcon,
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
  public static PlayerButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; for example, if player_icon is found but player_text
    // is not, id holds R.id.player_text when control reaches the exception below.
    missingId: {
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

      return new PlayerButtonBinding((LinearLayout) rootView, playerIcon, playerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException with the resource name appended, instead of returning a
    // binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
