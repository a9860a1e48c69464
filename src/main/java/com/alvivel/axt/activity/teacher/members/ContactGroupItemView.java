/*
 * Header row for a class group of contacts: inflates contact_group_item into itself and lets
 * callers toggle the class name, arrow, divider lines and outdated label.
 */
package com.alvivel.axt.activity.teacher.members;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivel.axt.R;

public class ContactGroupItemView extends LinearLayout{

	TextView clazzName;

	/**
	 * Public, so callers may change the arrow directly beyond what showArrow does.
	 */
	public ImageView arrow;

	View topLine;

	View bottomLine;

	TextView clazzOutdated;

	public ContactGroupItemView(Context context) {
		// Unlike the child row, the one-argument constructor goes straight to the three-argument
		// one.
		this(context, null, 0);
	}

	public ContactGroupItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ContactGroupItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// With attachToRoot true, inflate returns this layout, so view.findViewById and
		// findViewById search the same tree.
		View view = mInflater.inflate(R.layout.contact_group_item, this, true);

		clazzName = (TextView) findViewById(R.id.contact_group_clazz_name);
		arrow = (ImageView) findViewById(R.id.contact_group_arrow);
		topLine = view.findViewById(R.id.contact_group_item_top_line);
		bottomLine = view.findViewById(R.id.contact_group_item_bottom_line);
		clazzOutdated = (TextView) view.findViewById(R.id.contact_group_clazz_outdated);
	}

	/**
	 * Only sets the class name; lines, arrow and outdated label keep whatever state earlier calls
	 * left.
	 */
	public void setValueToView(String clazzNameStr) {
		clazzName.setText(clazzNameStr);
	}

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

	public void showClazzOutdated(){
		clazzOutdated.setVisibility(View.VISIBLE);
	}
	
	public void hideClazzOutdated(){
		clazzOutdated.setVisibility(View.GONE);
	}
}
