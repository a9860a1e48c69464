/*
 * Shows a child avatar with the progress number and two description images, one on each side, of
 * which only one is visible. setProgress writes the number, sets the left image's margin from the
 * given offset and current widths, and then picks the side. Progress outside 0 to 100 makes
 * Preconditions throw IllegalArgumentException.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.utils.system.Os;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.databinding.LayoutRemindAvatorAndDescBinding;
import com.google.common.base.Preconditions;

public class RemindAvatarAndDesc extends BaseRelativeLayout {

    private LayoutRemindAvatorAndDescBinding binding;

    public RemindAvatarAndDesc(Context context) {
        this(context, null);
    }

    public RemindAvatarAndDesc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemindAvatarAndDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutRemindAvatorAndDescBinding.inflate(Os.getLayoutInflater(context), this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when inflated from XML, before layout, so the widths read in setProgress are still
        // zero here.
        setProgress(0, 0);
    }

    public void setProgress(int progress, int marginLeft) {
        binding.progressRateText.setText(String.valueOf(progress));
        // Computes marginLeft plus half the text width minus the left image width, for example 100
        // + 40/2 - 60 = 60; both widths are the last laid-out values, not those of the number just
        // set.
        setLeftLayoutMargins(binding.leftDialog, marginLeft + binding.progressRateText.getWidth() / 2 - binding.leftDialog.getWidth());
        // The range check runs after the text and margin are already set.
        switchDescLocation(progress);
    }

    private void switchDescLocation(int progress) {
        Preconditions.checkArgument(progress >= 0 && progress <= 100);
        // Below 50 the right image shows, and from 50 up the left image shows.
        if (progress < 50) {
            ViewUtil.setInVisible(binding.leftDialog);
            ViewUtil.setVisible(binding.rightDialog);
        } else {
            ViewUtil.setInVisible(binding.rightDialog);
            ViewUtil.setVisible(binding.leftDialog);
        }
    }

    public void setAvatar(int resId) {
        binding.childAvatar.setImageResource(resId);
    }

    public void setDesc(int resId) {
        // Both sides get the same image, so a change of side keeps the description the same.
        binding.leftRemindDesc.setImageResource(resId);
        binding.rightRemindDesc.setImageResource(resId);
    }

    public void setAvatarAndDesc(int avatarResId, int descResId) {
        setAvatar(avatarResId);
        setDesc(descResId);
    }
}
