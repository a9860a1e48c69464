/*
 * Teacher-themed version of the guide walkthrough. It supplies three page images, shows them
 * aligned to the top, and styles the guide button with the teacher colour. Page dots use the
 * teacher or normal drawable. Tapping the button sends the user to the login screen and closes the
 * guide.
 */
package com.alvivel.axt.activity.teacher.guide;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvivel.android.utils.activity.ActivityUtil;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.base.GuideActivity;

public class TeacherGuideActivity extends GuideActivity {
    @Override
    protected void addPhotoResource() {
        photoResource.add(R.drawable.teacher_guide_1);
        photoResource.add(R.drawable.teacher_guide_2);
        photoResource.add(R.drawable.teacher_guide_3);
    }

    @Override
    protected void setButtonCustom(View guideItemView) {
        Button accessApp = guideItemView.findViewById(R.id.register_account);
        accessApp.setText(R.string.use_now);
        // The colour comes from the teacher theme resource, so the button matches the teacher dot
        // drawable used by setDotSelected.
        accessApp.setTextColor(getResources().getColor(R.color.teacher_theme_color));
    }


    @Override
    protected void setAccessAppButton(View guideItemView) {
        Button accessApp = guideItemView.findViewById(R.id.register_account);
        accessApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeat taps are throttled for 1000 ms before the jump, so a double tap does not
                // open login twice.
                ViewUtil.preventViewMultipleClick(view, 1000);
                jumpLoginActivity();
            }
        });
    }

    private void jumpLoginActivity() {
        ActivityUtil.jump(this, LoginActivity.class, -1, null, true);
        // Finishing after the jump removes the guide from the back stack, so pressing back from
        // login does not return to it.
        finish();
    }

    @Override
    protected void setDotSelected(View dot) {
        dot.setBackgroundResource(R.drawable.dot_teacher_focused);
    }

    @Override
    protected void setDotUnselected(View dot) {
        dot.setBackgroundResource(R.drawable.dot_normal);
    }

    @Override
    protected void setGuideImage(int resourceId, ImageView guideImage) {
        // FIT_START keeps the image's aspect ratio and aligns it to the top-left instead of
        // centring it.
        guideImage.setScaleType(ImageView.ScaleType.FIT_START);
        guideImage.setImageResource(resourceId);
    }
}
