/*
 * Builds one contact row by inflating contact_child_item into itself and keeping references to its
 * parts. Callers then style the row through small show, hide and setter methods instead of
 * touching the children. A row can show an avatar from a URL or a resource, a class name, an
 * outdated label, an already-added label, a selection checkbox and a right arrow with or without
 * text. setItemViewHeight gives the row list-item layout params, so it is sized as a child of an
 * AbsListView.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactChildItemView extends RelativeLayout {

  View itemView;

  CircleImageView avatarImag;

  ImageView vipImag;

  TextView contactName;

  View topLine;

  View bottomLine;

  FrameLayout frameLayout;

  TextView contactClassName;

  TextView outdated;

  /*已在xxx班级*/
  TextView isAdded;

  TextView rightArrow;

  LinearLayout contactNameLayout;
  CheckBox selectCheckBox;
  private Context context;

  /**
   * Both shorter constructors funnel into the three-argument one, which does all inflation and
   * lookups.
   */
  public ContactChildItemView(Context context) {
    this(context, null);
  }

  public ContactChildItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContactChildItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    LayoutInflater mInflater = (LayoutInflater) 
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // With attachToRoot true, inflate returns this view itself, so itemView is this row, not the
    // layout's root child.
    itemView = mInflater.inflate(R.layout.contact_child_item, this, true);

    avatarImag = (CircleImageView) findViewById(R.id.contact_round_avatar);
    vipImag = (ImageView) findViewById(R.id.contact_vip_icon);
    contactName = (TextView) findViewById(R.id.contact_name);
    topLine = findViewById(R.id.contact_top_line);
    bottomLine = findViewById(R.id.contact_bottom_line);
    frameLayout = (FrameLayout) findViewById(R.id.contact_frame_layout);
    contactClassName = (TextView) findViewById(R.id.contact_class);
    outdated = (TextView) findViewById(R.id.contact_class_outdated);
    rightArrow = (TextView) findViewById(R.id.contact_child_item_right_arrow);
    contactNameLayout = (LinearLayout) findViewById(R.id.contact_name_ln);
    selectCheckBox = (CheckBox) findViewById(R.id.select_checkbox);
    isAdded = (TextView) findViewById(R.id.is_added);
  }

  /**
   * Two overloads: a URL loaded through ImageUtil, or a drawable resource set directly.
   */
  public void setValueToView(String imagUrl, String name) {
    ImageUtil.loadToImageView(imagUrl, avatarImag);
    contactName.setText(name);
  }

  public void setValueToView(int imagId, String name) {
    avatarImag.setImageResource(imagId);
    contactName.setText(name);
  }

  public void setVipImag(int vipImagId) {
    vipImag.setImageResource(vipImagId);
  }

  public void showTopLine() {
    topLine.setVisibility(View.VISIBLE);
  }

  public void showBottomLine() {
    bottomLine.setVisibility(View.VISIBLE);
  }

  public void hideBottomLine() {
    bottomLine.setVisibility(View.GONE);
  }

  /**
   * The height is in dp, converted by UnitUtil.dip2px. Fresh RelativeLayout params replace the old
   * ones, so any position rules the XML gave the top line are dropped.
   */
  public void setTopLineHeight(int topLineHeight) {
    LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
        UnitUtil.dip2px(topLineHeight));
    topLine.setLayoutParams(params);
  }

  public void hideAvatar() {
    ViewUtil.setGone(frameLayout);
  }

  public void showAvatar() {
    ViewUtil.setVisible(frameLayout);
  }

  public void setContactName(String contactNameStr) {
    contactName.setText(contactNameStr);
  }

  public void setContactClassName(String contactClassNameStr) {
    contactClassName.setText(contactClassNameStr);
  }

  public TextView getContactName() {
    return contactName;
  }

  public void showContactClassName() {
    contactClassName.setVisibility(View.VISIBLE);
  }

  public void hideContactClassName() {
    contactClassName.setVisibility(View.GONE);
  }

  public void showClazzOutdated() {
    outdated.setVisibility(View.VISIBLE);
  }

  public void hideClazzOutdated() {
    outdated.setVisibility(View.GONE);
  }

  /**
   * Takes a RelativeLayout rule verb such as CENTER_VERTICAL, not a Gravity value; addRule(int)
   * sets it to true, and rules pile up over repeated calls. The cast requires the name layout to
   * sit in a RelativeLayout.
   */
  public void setContactNameLayoutGravity(int gravity) {
    LayoutParams params = (LayoutParams) contactNameLayout.getLayoutParams();
    params.addRule(gravity);
    contactNameLayout.setLayoutParams(params);
  }

  /**
   * heightId is a dimension resource; getDimension returns pixels, truncated to int.
   * AbsListView.LayoutParams are the type a ListView or GridView parent expects of its children.
   */
  public void setItemViewHeight(int heightId) {
    itemView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) this.context.getResources().getDimension(heightId)));
  }

  public void setRightArrowText(String text) {
    rightArrow.setText(text);
  }

  /**
   * Hides the whole label, text and arrow; hideRightArrow instead only removes the drawable and
   * keeps the text.
   */
  public void hideRightArrowWithText() {
    ViewUtil.setGone(rightArrow);
  }

  public void hideRightArrow() {
    rightArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
  }

  public void showRightArrowWithText() {
    ViewUtil.setVisible(rightArrow);
  }

  /**
   * Puts the grey arrow on the right side of the text, sized to its intrinsic bounds.
   */
  public void showRightArrow() {
    rightArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_gray, 0);
  }

  public void showSelectCheckBox() {
    ViewUtil.setVisible(selectCheckBox);
  }

  public void hideSelectCheckBox() {
    ViewUtil.setGone(selectCheckBox);
  }

  /**
   * Exposed so the owner can read or set the checked state and attach listeners.
   */
  public CheckBox getSelectCheckBox() {
    return selectCheckBox;
  }

  /**
   * Shows the label with the given class name as its full text.
   */
  public void setAdded(String clazzName) {
    ViewUtil.setVisible(isAdded);
    isAdded.setText(clazzName);
  }

  public void setNotAdded() {
    ViewUtil.setGone(isAdded);
  }
}
