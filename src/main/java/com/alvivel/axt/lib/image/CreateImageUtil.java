/*
 * Shows a list dialog and, by the tapped position, opens ImageControllerActivity with a Bundle of
 * options for either gallery or camera. The shorter overloads fill in defaults and pass everything
 * to the full one: the first uses the update_avatar string as the title, and the second passes no
 * extras and USELESS_FLAG as the chosen-picture count. The gallery path may reuse the caller's
 * Bundle. The camera path always builds a new Bundle inside the Runnable handed to
 * JumpUtil.checkCameraBeforeJump.
 */
package com.alvivel.axt.lib.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.assist.JumpUtil;

public class CreateImageUtil {

    /**
     * Sentinel meaning no chosen-picture count was given; when chosenPicNum equals it,
     * KEY_CHOSEN_PIC_NUM is left out of the Bundle.
     */
    public static final int USELESS_FLAG = -1;

    public static void showImagePicterDialog(final Activity activity, final boolean isCorp,
            final boolean isMultiSelect, String target) {
        showImagePicterDialog(activity.getResources().getString(R.string.update_avatar), activity, isCorp,
                isMultiSelect, target);
    }

    public static void showImagePicterDialog(String dialogTitle, final Activity activity, final boolean isCorp,
            final boolean isMultiSelect, String target) {
        showImagePicterDialog(dialogTitle, activity, isCorp, isMultiSelect, null, target, USELESS_FLAG);
    }

    public static void showImagePicterDialog(String dialogTitle, final Activity activity, final boolean isCorp,
            final boolean isMultiSelect, final Bundle extras, final String target, final int chosenPicNum) {
        DialogUtil.showListDialog(activity,
                dialogTitle,
                activity.getResources().getStringArray(R.array.image_picter),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int position) {
                        // Only positions 0 and 1 are handled; any other position does nothing.
                        switch (position) {
                            case 0:
                                Bundle extraBundle = new Bundle();
                                // The caller's extras are reused, and then written into, only when
                                // they already hold KEY_MULTI_SELECT_LIMIT; otherwise they are
                                // ignored and the new empty Bundle is filled instead.
                                if (extras != null && extras.containsKey("KEY_MULTI_SELECT_LIMIT")) {
                                    extraBundle = extras;
                                }
                                extraBundle.putBoolean("KEY_IS_CORP", isCorp);
                                extraBundle.putBoolean("KEY_IS_MULTI_SELECT", isMultiSelect);
                                extraBundle.putInt("KEY_OPERATION_TYPE", ImageControllerActivity.fromGallary);
                                // For example, chosenPicNum 3 adds KEY_CHOSEN_PIC_NUM=3, while the
                                // default -1 adds nothing.
                                if (chosenPicNum != USELESS_FLAG) {
                                    extraBundle.putInt("KEY_CHOSEN_PIC_NUM", chosenPicNum);
                                }
                                extraBundle.putString("KEY_TARGET", target);
                                ActivityUtil.jump(activity, ImageControllerActivity.class, 1001, extraBundle);
                                break;
                            case 1:
                                JumpUtil.checkCameraBeforeJump(activity, new Runnable() {
                                    @Override
                                    public void run() {
                                        // The camera Bundle ignores both extras and chosenPicNum
                                        // and carries only the corp, multi-select, operation and
                                        // target values.
                                        Bundle bundle = new Bundle();
                                        bundle.putBoolean("KEY_IS_CORP", isCorp);
                                        bundle.putBoolean("KEY_IS_MULTI_SELECT", isMultiSelect);
                                        bundle.putInt("KEY_OPERATION_TYPE", ImageControllerActivity.fromCamera);
                                        bundle.putString("KEY_TARGET", target);
                                        ActivityUtil.jump(activity, ImageControllerActivity.class, 1001, bundle);
                                    }
                                });
                        }
                    }
                });
    }

}
