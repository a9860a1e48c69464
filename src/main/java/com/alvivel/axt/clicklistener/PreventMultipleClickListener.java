/*
 * Abstract click handler that first passes the clicked view and the millisecond window to
 * ViewUtil.preventViewMultipleClick, then runs the subclass's onClickProcess, where subclasses put
 * their own click logic.
 */
package com.alvivel.axt.clicklistener;

import android.view.View;

import com.alvivel.android.lib.util.ViewUtil;

public abstract class PreventMultipleClickListener implements View.OnClickListener {

    protected int protectionMilliseconds;

    public PreventMultipleClickListener(int protectionMilliseconds) {
        this.protectionMilliseconds = protectionMilliseconds;
    }

    @Override
    public void onClick(View v) {
        ViewUtil.preventViewMultipleClick(v, protectionMilliseconds);
        onClickProcess(v);
    }

    abstract protected void onClickProcess(View v);
}
