package com.alvivel.axt.wheel;

public interface OnWheelClickedListener {

	// Call when item is clicked.
	void onItemClicked(WheelView wheel, int itemIndex);
}
