/*
 * Click handler that reacts to every click by calling disable() on the operation view it was built
 * with.
 */
package com.alvivel.axt.listener;

import android.view.View;

import com.alvivel.axt.model.dto.HomeworkResultDetailVo;
import com.alvivel.axt.view.ClazzTaskOperationBaseView;

public class ClazzTaskOperationBaseListener implements View.OnClickListener {
    private ClazzTaskOperationBaseView clazzTaskOperationBaseView;

    public ClazzTaskOperationBaseListener(ClazzTaskOperationBaseView clazzTaskOperationBaseView, HomeworkResultDetailVo homeworkResultDetailVo) {
        this.clazzTaskOperationBaseView = clazzTaskOperationBaseView;
    }

    @Override
    public void onClick(View v) {
        // Nothing else runs on click, so any further work after disabling has to live in a
        // subclass or the view itself.
        clazzTaskOperationBaseView.disable();
    }
}
