/*
 * A list row view that inflates the contact_child_item layout into itself and then offers setters
 * that change the avatar, name, class name and several indicators on it. The constructor inflates
 * first and binds the child fields second, and the fields stay null until that ButterKnife.inject
 * call fills them. Most methods toggle the visibility or text of one child. setTopLineHeight and
 * setItemViewHeight install new layout params and so replace what the layout file set. Choices
 * made through these methods persist on a reused row until they are changed again.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import androidx.annotation.DrawableRes;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.android.lib.util.UnitUtil;
import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactChildItemView extends RelativeLayout {

	/**
	 * Filled by ButterKnife.inject in the constructor. ContactChildItemView$$ViewInjector writes
	 * these fields directly by name, so they stay package-private and their names and types must
	 * match it.
	 */
	@InjectView(R.id.contact_round_avatar) CircleImageView avatarImag;
	@InjectView(R.id.contact_vip_icon) ImageView vipImag;
	@InjectView(R.id.contact_name) TextView contactName;
	@InjectView(R.id.contact_top_line) View topLine;
	@InjectView(R.id.contact_bottom_line) View bottomLine;
	@InjectView(R.id.contact_frame_layout) FrameLayout frameLayout;
	@InjectView(R.id.contact_class) TextView contactClassName;
	@InjectView(R.id.contact_class_outdated) TextView outdated;
	@InjectView(R.id.contact_child_item_right_arrow) TextView rightArrow;
	@InjectView(R.id.contact_name_ln) LinearLayout contactNameLayout;
	@InjectView(R.id.select_checkbox) CheckBox selectCheckBox;
	@InjectView(R.id.is_added) TextView isAdded;
	/**
	 * Holds what inflate returns; with attachToRoot true that is the root passed in, this view
	 * itself, so setItemViewHeight sizes the whole row.
	 */
	View itemView;
	/**
	 * Kept so that setItemViewHeight can resolve a dimension resource.
	 */
	private Context context;

	/**
	 * The two shorter constructors delegate with null attrs and defStyle 0, so all three take the
	 * same inflate and inject path.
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
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this makes the layout's views children of this RelativeLayout; inflation
		// must finish before inject, which searches this view for the ids.
		itemView = inflater.inflate(R.layout.contact_child_item, this, true);
		ButterKnife.inject(this);
	}

	public void setValueToView(String avatarImageUrl, String nameText) {
		ImageUtil.loadToImageView(avatarImageUrl, avatarImag);
		contactName.setText(nameText);
	}

	/**
	 * Same as the url overload, but the avatar comes from a drawable resource set directly on the
	 * image view.
	 */
	public void setValueToView(@DrawableRes int avatarImageId, String nameText) {
		avatarImag.setImageResource(avatarImageId);
		contactName.setText(nameText);
	}

	public void setVipImag(int resId) {
		vipImag.setImageResource(resId);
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

	// set topLine height in dp
	public void setTopLineHeight(int height) {
		// A fresh LayoutParams carries no relative rules or margins, so any positioning the layout
		// file gave topLine is replaced and only full width plus the new height remain.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				UnitUtil.dip2px(height));
		topLine.setLayoutParams(layoutParams);
	}

	public void hideAvatar() {
		// Acts on frameLayout rather than avatarImag, so the image's own visibility is untouched
		// and showAvatar brings it back as it was.
		ViewUtil.setGone(frameLayout);
	}

	public void showAvatar() {
		ViewUtil.setVisible(frameLayout);
	}

	public void setContactName(String contactNameStr) {
		contactName.setText(contactNameStr);
	}

	public void setContactClassName(String className) {
		contactClassName.setText(className);
	}

	/**
	 * Returns the live TextView, so callers can change its style or listeners directly, outside
	 * this class's setters.
	 */
	public TextView getContactName() {
		return contactName;
	}

	public void showContactClassName() { contactClassName.setVisibility(View.VISIBLE);}

	public void hideContactClassName() { contactClassName.setVisibility(View.GONE); }

	public void showClazzOutdated() {
		outdated.setVisibility(View.VISIBLE);
	}

	public void hideClazzOutdated() {
		outdated.setVisibility(View.GONE);
	}

	/**
	 * The argument is used as a RelativeLayout rule verb such as RelativeLayout.CENTER_VERTICAL,
	 * not as a Gravity value. The cast needs contactNameLayout's parent to be a RelativeLayout.
	 * addRule(verb) adds the rule with anchor TRUE and keeps the existing rules, so repeated calls
	 * accumulate. Passing the params back through setLayoutParams requests a new layout.
	 */
	public void setContactNameLayoutGravity(int center_vertical) {
		LayoutParams layoutParams = (LayoutParams) contactNameLayout.getLayoutParams();
		layoutParams.addRule(center_vertical);
		contactNameLayout.setLayoutParams(layoutParams);

  }

	public void setItemViewHeight(int height) {
		// height is a dimension resource id, not pixels. getDimension returns pixels as a float
		// that is truncated, e.g. 48.75 becomes 48. AbsListView.LayoutParams is the params type an
		// AbsListView expects on its children.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(height));
		itemView.setLayoutParams(layoutParams);
	}

	public void setRightArrowText(String text){
		rightArrow.setText(text);
	}

	public void hideRightArrowWithText(){
		ViewUtil.setGone(rightArrow);
	}

	/**
	 * Only clears the compound drawables, so the TextView and its text stay visible, unlike
	 * hideRightArrowWithText, which hides the whole view.
	 */
	public void hideRightArrow() {
		rightArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	public void showRightArrowWithText() {
		ViewUtil.setVisible(rightArrow);
	}

	public void showRightArrow() {
		// Places right_arrow_gray on the right side at its intrinsic size; the zeros mean no
		// drawable on the left, top or bottom.
		rightArrow.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_arrow_gray, 0);
	}

	public void showSelectCheckBox(){
		ViewUtil.setVisible(selectCheckBox);
	}

	public void hideSelectCheckBox(){
		ViewUtil.setGone(selectCheckBox);
	}

	/**
	 * Returns the checkbox itself so callers can read or set its checked state and attach
	 * listeners.
	 */
	public CheckBox getSelectCheckBox() {
		return selectCheckBox;
	}

	/**
	 * Makes the label visible before setting its text, so one call both shows and fills it;
	 * setNotAdded hides it but leaves the old text in place.
	 */
	public void setAdded(String text){
		ViewUtil.setVisible(isAdded);
		isAdded.setText(text);
	}

	public void setNotAdded(){
		ViewUtil.setGone(isAdded);
	}
}
