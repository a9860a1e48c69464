/*
 * A main-setting row variant that inflates an extra layout into itself once its XML children
 * exist, relabels setText, and hands out one view from that layout on request, fetched once and
 * then cached.
 */
package com.alvivel.axt.view.custom.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alvivel.axt.R;

public class ParentMainSetting extends BaseMainSetting {

    View childrenManager;

    public ParentMainSetting(Context context) {
        this(context, null);
    }

    public ParentMainSetting( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentMainSetting(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The extra layout is attached to this view only after the base class's own finish step
        // has run.
        LayoutInflater.from(getContext()).inflate(com.alvivel.axt.R.layout.widget_setting_mainsetting_parent_logout, this);
        setText.setText(com.alvivel.axt.R.string.child_management);
    }

    public View getChildrenManagerView() {
        // The view returned by $ is cached in childrenManager, and a null result is fetched again
        // on the next call.
        if(childrenManager == null) {
            childrenManager = $(com.alvivel.axt.R.id.parent_teacher);
        }
        return childrenManager;
    }

}
