/*
 * Lets a screen expose its share board and show it on request.
 */
package com.alvivel.axt.activity.teacher.homework;

import com.alvivel.axt.view.CustomShareBoard;

public interface IShareActivity {
    CustomShareBoard getShareView();
    void showShareView();
}
