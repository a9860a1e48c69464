/*
 * Text view whose default look comes from the VideoTagStyle theme attribute when no other default
 * style is given.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alvivel.android.dubbing.R;

public class VideoTag extends AppCompatTextView {
  public VideoTag(Context context) {
    this(context, null);
  }

  public VideoTag(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public VideoTag(Context context, AttributeSet attrs, int defStyleAttr) {
    // A defStyleAttr of 0 is swapped for VideoTagStyle, so both shorter constructors pick it up.
    super(context, attrs, defStyleAttr == 0 ? R.attr.VideoTagStyle : defStyleAttr);
  }


}
