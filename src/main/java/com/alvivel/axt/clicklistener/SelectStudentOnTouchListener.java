/*
 * Touch listener that hides the picker's student list once a touch has moved vertically more than
 * 20 pixels from where it went down.
 */
package com.alvivel.axt.clicklistener;

import android.view.MotionEvent;
import android.view.View;

import com.alvivel.axt.view.custom.clazz.SelectStudentView;

public class SelectStudentOnTouchListener implements View.OnTouchListener {

    private SelectStudentView selectStudentView;

    public SelectStudentOnTouchListener(SelectStudentView selectStudentView) {
        this.selectStudentView = selectStudentView;
    }

    float y1 = 0, y2= 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN: // 按下
                y1 = event.getY();
                // Setting y2 to y1 makes each new press start at zero distance, so the previous
                // gesture's end point cannot trigger hiding.
                y2 = y1;
                break;
            case MotionEvent.ACTION_MOVE: // 移动
            case MotionEvent.ACTION_UP: // 抬起
                y2 = event.getY();
                break;
        }

        float ySubtract = y2-y1;
        // For example, down at y=100 and move to y=125 gives 25 > 20, so the list is hidden.
        if(Math.abs(ySubtract)>20) {
            selectStudentView.goneStudentsContainerParentLayout();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
