/*
 * A selection toggle for gallery pictures whose scale is driven by a spring.
 * controlDisByChooseLimit enforces the limit, updates the caller's image list and the
 * CustomGallery's selected flag, swaps the background drawable and flips the check field.
 * setCheckStatus changes only the drawable, so restoring state also needs setCheck to keep the
 * field in step.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.image.CustomGallery;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.Iterator;
import java.util.List;

public class ImageButtonWithAnim extends ImageButton {

	public interface  ControlSelectedCount{
		public void addVideoCount();
		public void cutVideoCount();
	}

	/**
	 * Maximum number of selections, checked against the size of the caller's list rather than a
	 * count kept here.
	 */
	private int selectedLimit = 9;
	private Context context;
	private boolean check;
	private Spring spring;
	private static double DAMPER = 20.0;
	private static double TENSION = 800.0;


	public ImageButtonWithAnim(Context context) {
		this(context, null);
	}

	public ImageButtonWithAnim(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageButtonWithAnim(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		spring = SpringSystem.create().createSpring();

		// Scale is 1 - 0.2 * value: value 1 gives 0.8, value 0 gives full size, so setEndValue(0)
		// springs the button back to normal.
		spring.addListener(new SimpleSpringListener() {
			@Override
			public void onSpringUpdate(Spring spring) {
				float mappedValue = (float) spring.getCurrentValue();
				float scale = 1f - (mappedValue * 0.2f);
				setScaleX(scale);
				setScaleY(scale);
			}
		});
		spring.setSpringConfig(new SpringConfig(TENSION, DAMPER));
	}

	public boolean isCheck() {
		return check;
	}

	private void setVideoCheck(CustomGallery cg) {
		cg.setSeleted(true);
		setEndValue(0);
		setChecked();
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public void setEndValue(double endValue) {
		spring.setEndValue(endValue);
	}

	public void setUnCheck() {
		setBackgroundResource(R.drawable.icon_unchoose_image);
	}

	public void setChecked() {
		setBackgroundResource(R.drawable.icon_choose_image);
	}

	public void setCheckStatus(boolean isCheck) {
		if (isCheck) {
			setChecked();
		}else{
			setUnCheck();
		}
	}

	public boolean isChecked() {
		return check;
	}

	public void controlDisByChooseLimit(CustomGallery cg ,List<CustomGallery> imgList){
		// Blocks only when the list is full and this tap is not a removal. With limit 9, nine
		// items and this button unchecked shows the alert; nine items and it checked lets it
		// uncheck.
		if (imgList.size() >= selectedLimit &&	!(imgList.size() == selectedLimit && isCheck())) {
			DialogUtil.showAlert("", context.getResources().getString(R.string.choose_photo_num_limit_notice));
		}else {
			if (isCheck()) {
				setPicUnCheck(imgList, cg);
			}else{
				setPicCheck(imgList, cg);
			}
			setCheck(!isCheck());
		}
	}

	private void setVideoUnCheck(CustomGallery cg) {
		setUnCheck();
		cg.setSeleted(false);
	}

	private void setPicUnCheck(List<CustomGallery> imgList, CustomGallery cg) {
		setUnCheck();
		cg.setSeleted(false);
		remove(imgList, cg);
	}

	private void setPicCheck(List<CustomGallery> imgList, CustomGallery cg) {
		cg.setSeleted(true);
		setEndValue(0);
		setChecked();
		imgList.add(cg);
	}

	/**
	 * Drops every entry whose sdcard path equals cg's, so all duplicates of one file go; the
	 * iterator allows removal while looping.
	 */
	private void remove(List<CustomGallery> imgList, CustomGallery cg){
		Iterator<CustomGallery> iter = imgList.iterator();
		while(iter.hasNext()){
			CustomGallery gallery = iter.next();
			if(gallery.getSdcardPath().equals(cg.getSdcardPath())){
				iter.remove();
			}
		}
	}
}
