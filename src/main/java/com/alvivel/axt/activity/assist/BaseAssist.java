/*
 * Abstract helper that holds a host Activity and lets subclasses wire click handlers and screen
 * jumps onto views through ActivityUtil. Each subclass puts its wiring in assist().
 */
package com.alvivel.axt.activity.assist;

import android.app.Activity;
import android.view.View;

import com.alvivel.android.lib.util.ActivityUtil;

public abstract class BaseAssist {

    protected Activity activity;

    public BaseAssist(Activity activity) {
        this.activity = activity;
    }

    public abstract void assist();

    /**
     * Looks the id up inside the given view rather than the whole activity, so it can reach a
     * child of an inflated row or header.
     */
    protected void setOnClickHandler(View view, int textViewId, Runnable runnable) {
        View linePoint = view.findViewById(textViewId);
        ActivityUtil.setClickHandlerOnView(activity, linePoint, runnable);
    }
    
    public void setOnClickHandler(int textViewId, Runnable runnable) {
        View view = activity.findViewById(textViewId);
        
        viewSetOnClickHandler(view, runnable);
    }
    
    private void viewSetOnClickHandler(View view, Runnable runnable) {
        ActivityUtil.setClickHandlerOnView(activity, view, runnable);
    }

    public void setOnClickJump(View view, int textViewId, Class<? extends Activity> cls) {
        View linePoint = view.findViewById(textViewId);
        ActivityUtil.clickJumpOnView(activity, linePoint, cls);
    }
    
    /**
     * Unlike the overload above, this passes the raw id to ActivityUtil instead of a view it has
     * already looked up.
     */
    public void setOnClickJump(int textViewId, Class<? extends Activity> cls) {
        ActivityUtil.clickJumpOnView(activity, textViewId, cls);
    }

    public final String getString(int resId) {
        return activity.getString(resId);
    }
}
