/*
 * Supplies the parent flavour of the guide screen through the hooks of GuideActivity: four guide
 * images, dot and button styling, and the action of the button that leaves the guide. That button
 * starts SplashActivity in a fresh task, passing on the extras this activity was started with, and
 * then finishes this one.
 */
package com.alvivel.axt.activity.parent;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.base.GuideActivity;
import com.alvivel.axt.activity.base.entry.SplashActivity;

public class ParentGuideActivity extends GuideActivity {

    /**
     * Extra key exposed for other screens; this class never reads it.
     */
    public static final String IS_FROM_GUID = "IS_FROM_GUID";

    @Override
    protected void addPhotoResource() {
        photoResource.add(R.drawable.parent_guide_1);
        photoResource.add(R.drawable.parent_guide_2);
        photoResource.add(R.drawable.parent_guide_3);
        photoResource.add(R.drawable.parent_guide_4);
    }

    @Override
    protected void setButtonCustom(View guideLayout) {
        Button registerAccountBt = (Button) guideLayout.findViewById(R.id.register_account);
        registerAccountBt.setText(R.string.use_now);
        registerAccountBt.setTextColor(getResources().getColor(R.color.parent_guide_button_text));
    }

    @Override
    protected void setDotSelected(View dot) {
        dot.setBackgroundResource(R.drawable.parent_dot_focus);
    }

    @Override
    protected void setDotUnselected(View dot) {
        dot.setBackgroundResource(R.drawable.dot_normal);
    }

    @Override
    protected void setGuideImage(int imageResource, ImageView imageView) {
        imageView.setImageResource(imageResource);
        // FIT_START scales the image to fit while keeping its aspect ratio and aligns it to the
        // top-left.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
    }

    @Override
    protected void setAccessAppButton(View buttonView) {
        Button btn = (Button) buttonView.findViewById(R.id.register_account);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1000 ms to the repeated-click guard before the splash launch.
                ViewUtil.preventViewMultipleClick(v, 1000);
                final Intent intent = new Intent(ParentGuideActivity.this, SplashActivity.class);
                // Forwards the extras this guide was started with to the splash screen.
                intent.putExtras(getIntent().getExtras());
                // NEW_TASK with CLEAR_TASK removes every existing activity in the task, so back
                // from the splash cannot return to the guide.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

}
