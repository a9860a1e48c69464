/*
 * Image button that toggles a gallery item's selection and keeps a caller-supplied list of
 * selected items within a limit of nine. controlDisByChooseLimit checks the list size and this
 * button's check flag. It then either shows an alert or flips the item's selected state, the
 * background icon, the item's list membership and the flag. Selecting also sets a Rebound spring's
 * end value to 0, and each spring update rescales the button from the spring's current value.
 */
package com.alvivel.axt.lib.image;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;

import java.util.Iterator;
import java.util.List;

public class ImageButtonWithAnim extends AppCompatImageButton {

  private boolean check;
  private Spring spring;
  private Context context;
  private int selectedLimit = 9;//可选图片的上限份数
  private static double TENSION = 800;
  private static double DAMPER = 20;

  public interface ControlSelectedCount {

    void addVideoCount();
    void cutVideoCount();
  }

  public ImageButtonWithAnim(Context context) {
    this(context, null);
  }

  public ImageButtonWithAnim(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageButtonWithAnim(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    spring = SpringSystem.create().createSpring();
    spring.addListener(new SimpleSpringListener() {
      @Override
      public void onSpringUpdate(Spring spring) {
        // Scale is 1 minus 0.2 times the spring value. A value of 1 gives 0.8 and a value of 0
        // gives full size, so driving the end value to 0 lets the button settle back at normal
        // size.
        float value = 1f - (float) spring.getCurrentValue() * 0.2f;
        setScaleX(value);
        setScaleY(value);
      }
    });

    spring.setSpringConfig(new SpringConfig(TENSION, DAMPER));
  }

  public boolean isCheck() {
    return check;
  }

  private void setVideoCheck(CustomGallery item) {
    item.setSeleted(true);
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

  public void setCheckStatus(boolean isChecked) {
    if (isChecked) {
      setChecked();
    } else {
      setUnCheck();
    }
  }

  public boolean isChecked() {
    return this.check;
  }

  public void controlDisByChooseLimit(CustomGallery item, List<CustomGallery> selectedPicList) {
    // Blocks when the list is at or over the limit, unless it holds exactly the limit and this
    // button is checked, so a deselect is still allowed. For example, with 9 selected and check
    // false the alert shows.
    if (selectedPicList.size() >= selectedLimit && !(selectedPicList.size() == selectedLimit && isCheck())) {
      if (getContext() instanceof Activity) {
        // The alert appears only when the view's context is an Activity; otherwise the click does
        // nothing.
        DialogUtil.showAlert(getContext(), "", context.getResources().getString(R.string.choose_photo_num_limit_notice));
      }
    } else {
      if (isCheck()) {
        setPicUnCheck(selectedPicList, item);
      } else {
        setPicCheck(selectedPicList, item);
      }
      // The flag flips only after the list and icon are updated, because the branch above reads
      // the old state.
      setCheck(!isCheck());
    }
  }

  private void setVideoUnCheck(CustomGallery item) {
    setUnCheck();
    item.setSeleted(false);
  }

  private void setPicUnCheck(List<CustomGallery> selectedPicList, CustomGallery item) {
    setUnCheck();
    item.setSeleted(false);
    remove(selectedPicList, item);
  }

  private void setPicCheck(List<CustomGallery> selectedPicList, CustomGallery item) {
    item.setSeleted(true);
    setEndValue(0);
    setChecked();
    selectedPicList.add(item);
  }

  private void remove(List<CustomGallery> customGalleries, CustomGallery item) {
    Iterator<CustomGallery> iterator = customGalleries.iterator();
    while (iterator.hasNext()) {
      // Removes every entry with the same sdcard path, not just the given instance, so duplicates
      // of that path are dropped too.
      if (iterator.next().getSdcardPath().equals(item.getSdcardPath())) {
        iterator.remove();
      }
    }
  }
}
