/*
 * Placeholder for empty content: an icon, a primary message and an optional second message. They
 * are inflated from one layout and filled through updateUI.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

public class EmptyView extends FrameLayout {

  ImageView icon;
  TextView emptyText;
  TextView emptyTextSecond;

  public EmptyView(@NonNull Context context) {
    this(context, null);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.empty_view_with_icon, this);
    icon = this.findViewById(R.id.icon);
    emptyText = this.findViewById(R.id.empty_text);
    emptyTextSecond = this.findViewById(R.id.empty_text_second);
  }

  public void updateUI(@DrawableRes int resId, String text) {
    // Passes an empty second text, which leaves the second line exactly as it was.
    updateUI(resId, text, "");
  }

  public void updateUI(@DrawableRes int resId, String text, String secondText) {
    // The drawable is set as the icon's background, not its image source.
    icon.setBackgroundResource(resId);
    // A null or empty text leaves the current message in place.
    if (text != null && text.length() > 0) {
      emptyText.setText(text);
    }
    // The second line is only ever made visible here. A later call without a second text leaves
    // any earlier second text still showing.
    if (secondText != null && secondText.length() > 0) {
      emptyTextSecond.setText(secondText);
      emptyTextSecond.setVisibility(VISIBLE);
    }
  }
}
