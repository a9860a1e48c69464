/*
 * Lets a screen expose its share board and open it.
 */
package com.alvivel.axt.activity.parent.homework;

import com.alvivel.axt.view.CustomeShareBoardView;

public interface IShareActivity {
    void showShareView();

    CustomeShareBoardView getShareView();
}
