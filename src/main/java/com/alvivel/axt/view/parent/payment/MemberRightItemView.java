/*
 * A row view that inflates its own layout of an icon, a label and a divider line, then offers
 * setters to fill it in. Each setter returns the same instance, so a row can be set up in one
 * chained expression.
 */
package com.alvivel.axt.view.parent.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;

public class MemberRightItemView extends LinearLayout {

  @InjectView(R.id.right_item_icon) ImageView rightItemIcon;
  @InjectView(R.id.right_item_text) TextView rightItemText;
  @InjectView(R.id.line) View line;

  public MemberRightItemView(Context context) {
    this(context, null);
  }

  public MemberRightItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MemberRightItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Inflation must come before inject, because the injector looks the three ids up among this
    // view's children and throws if any is absent.
    LayoutInflater.from(context).inflate(R.layout.view_member_right_item, this);
    ButterKnife.inject(this);
  }

  public MemberRightItemView setText(String text) {
    rightItemText.setText(text);
    return this;
  }

  public MemberRightItemView setIcon(int resId) {
    rightItemIcon.setImageResource(resId);
    return this;
  }

  public MemberRightItemView hideLine() {
    ViewUtil.setGone(line);
    return this;
  }
}
