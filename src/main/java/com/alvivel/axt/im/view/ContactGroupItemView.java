/*
 * A group header row that inflates contact_group_item into itself, binds its children, and offers
 * show, hide and text setters for the class name, arrow, divider lines and outdated label. Its
 * fields stay null until the constructor's ButterKnife.inject runs, and that call has to follow
 * the inflate. Each method changes one child and leaves the others as the layout or earlier calls
 * set them.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvivel.axt.R;

public class ContactGroupItemView extends LinearLayout {

	@InjectView(R.id.contact_group_clazz_name) TextView clazzName;
	@InjectView(R.id.contact_group_arrow) ImageView arrow;
	@InjectView(R.id.contact_group_item_top_line) View topLine;
	@InjectView(R.id.contact_group_item_bottom_line) View bottomLine;
	@InjectView(R.id.contact_group_clazz_outdated) TextView clazzOutdated;

	public ContactGroupItemView(Context context) {
		this(context, null);
	}

	public ContactGroupItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors land here with null attrs and defStyle 0. Inflating with
	 * attachToRoot true puts the layout's views under this LinearLayout before inject searches for
	 * them.
	 */
	public ContactGroupItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.contact_group_item, this, true);
		ButterKnife.inject(this);
    }

    public void setValueToView(String clazzNameText) {
        clazzName.setText(clazzNameText);
    }

    /**
     * Nothing in this class hides the arrow again, so once shown it stays visible until something
     * else changes it.
     */
    public void showArrow() {
        arrow.setVisibility(View.VISIBLE);
    }

	public void showTopLine() {
		topLine.setVisibility(View.VISIBLE);
	}

	public void hideTopLine() {
		topLine.setVisibility(View.GONE);
	}

	public void showBottomLine() {
		bottomLine.setVisibility(View.VISIBLE);
	}

	public void hideBottomLine() {
		bottomLine.setVisibility(View.GONE);
	}

	public void showClazzOutdated() {
		clazzOutdated.setVisibility(View.VISIBLE);
	}

	public void hideClazzOutdated() {
		clazzOutdated.setVisibility(View.GONE);
	}


}
