/*
 * Shows the become-member screen with a gray title bar and an icon close button. It offers a
 * setSubtitle hook that subclasses override to change the subtitle text.
 */
package com.alvivel.axt.activity.parent.payment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;

public class BecomeMemberActivity extends MainFrameActivity {

    @InjectView(R.id.upgrade_to_member_subtitle)
    protected TextView subTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_become_member);
        // Runs after the layout is set, because overrides such as the DaQiao one write to
        // subTitle.
        setSubtitle();
    }

    @Override
    protected void setTopTitleBar() {
        lib_title_layout.setBackgroundColor(getColorByResId(R.color.bg_color_gray));
        makeLeftButtonToIconButton(R.drawable.close_button);
        lib_title_left_icon.setBackgroundColor(getColorByResId(R.color.transparence));
    }

    /**
     * Left empty here, so the subtitle keeps whatever the layout gives it.
     */
    protected void setSubtitle(){

    }


}
