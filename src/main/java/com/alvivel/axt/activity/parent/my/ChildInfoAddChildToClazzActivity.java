/*
 * Reuses the register-flow add-child-to-class screen, but shows the left title area as a clickable
 * cancel button.
 */
package com.alvivel.axt.activity.parent.my;

import com.alvivel.android.lib.util.ViewUtil;

public class ChildInfoAddChildToClazzActivity extends AddChildToClazzFromRegisterActivity{

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        ViewUtil.setVisible(lib_title_left_layout);
        setLeftTitleToCancel();
        lib_title_left_layout.setClickable(true);
    }
}
