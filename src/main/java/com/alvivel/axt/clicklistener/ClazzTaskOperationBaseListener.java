/*
 * Base click handler for a class-task operation view: every click calls disable() on the view
 * given to the constructor.
 */
package com.alvivel.axt.clicklistener;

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
        clazzTaskOperationBaseView.disable();
    }


}
