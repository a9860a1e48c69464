/*
 * Template click handler: each click first hands the view and the protection window to
 * ViewUtil.preventViewMultipleClick, then runs the subclass's onClickProcess.
 */
package com.alvivel.axt.listener;

import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;

public abstract class PreventMultipleClickListener implements View.OnClickListener {
    protected int protectionMilliseconds;

    public PreventMultipleClickListener(int protectionMilliseconds) {
        this.protectionMilliseconds = protectionMilliseconds;
    }

    @Override
    public void onClick(View v) {
        // Runs before onClickProcess, so the guard is applied ahead of the subclass's own work.
        ViewUtil.preventViewMultipleClick(v, protectionMilliseconds);
        onClickProcess(v);
    }

    protected abstract void onClickProcess(View v);
}
