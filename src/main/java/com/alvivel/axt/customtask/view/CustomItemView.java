/*
 * Compound list-row view with a title, right-side text, an optional right icon and a divider line.
 * The constructor configures all of them from XML attributes at inflation time, and the setters
 * can change them later.
 */
package com.alvivel.axt.customtask.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alvivel.axt.R;

public class CustomItemView extends ConstraintLayout {

  private ImageView mRightIcon;
  private TextView mRightText;
  private TextView mTitle;
  private View mViewLine;

  public CustomItemView(Context context) {
    this(context, null);
  }

  public CustomItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CustomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Inflates the row layout into this view itself, so initView must run after it to find the
    // children.
    inflate(context, R.layout.item_view_custom_homework, this);
    setBackgroundResource(R.drawable.default_no_corner_clickable_bg);
    initView();
    // The numeric indexes below are positions in the CustomHomeworkItemView styleable array, so
    // they must match its declared attribute order; defaults apply when an attribute is absent.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomHomeworkItemView);
    Drawable rightIcon = ta.getDrawable(1);
    String rightText = ta.getString(3);
    String title = ta.getString(6);
    boolean showLine = ta.getBoolean(5, true);
    boolean rightIconVisibility = ta.getBoolean(2, true);
    boolean colorfulDot=ta.getBoolean(7, false);
    int rightTextColor=ta.getColor(4, getContext().getResources().getColor(R.color.black_alpha_60));
    setRightTextColor(rightTextColor);
    mTitle.setText(title);
    mRightText.setText(rightText);
    if (rightIcon != null) {
      mRightIcon.setImageDrawable(rightIcon);
    }
    // Applied through the setter so the right-text padding is set to match the icon state too.
    setRightIconVisibility(rightIconVisibility);
    mViewLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    ta.recycle();
  }

  private void initView() {
    mRightIcon = findViewById(R.id.ivi_right_icon);
    mRightText = findViewById(R.id.ivi_right_text);
    mTitle = findViewById(R.id.ivi_title);
    mViewLine = findViewById(R.id.view_line);
  }

  public void setRightText(String inputText){
    mRightText.setText(inputText);
  }
  public void setTitle(String inputText){
    mTitle.setText(inputText);
  }
  public void setRightIcon(@DrawableRes int res){
    mRightIcon.setImageDrawable(ContextCompat.getDrawable(mRightIcon.getContext(),res));
  }
  public void setRightIconVisibility(boolean visibility){
    mRightIcon.setVisibility(visibility?VISIBLE:GONE);
    // A visible icon gives the right text dp_8 of end padding and a hidden one dp_16; only the end
    // side is set, so the other sides are reset to zero.
    mRightText.setPadding(0, 0, getResources().getDimensionPixelOffset(visibility ? R.dimen.dp_8: R.dimen.dp_16), 0);
  }
  /**
   * Expects a resolved color value, not a resource id, since it goes straight to setTextColor.
   */
  public void setRightTextColor(int colorId){
    mRightText.setTextColor(colorId);
  }
}
