/*
 * Base for screens that share content through a share board. onCreate creates the share board and
 * a conversation board after the parent's setup, so both are null until super.onCreate returns in
 * a subclass. Subclasses load the board in setShareContent, and shareAction calls it and then
 * shows the board. initTitle, when called, makes the right title icon run shareAction, ignoring
 * repeat taps within 1000 ms.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.view.CustomOpenConversationBoard;
import com.alvivel.axt.view.CustomShareBoard;

public abstract class ShareActivity extends MainFrameActivity {

  protected CustomShareBoard shareView;
  protected CustomOpenConversationBoard chatBoard;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initShareBoard();
  }

  protected void initShareBoard() {
    shareView = new CustomShareBoard(this);
    chatBoard = new CustomOpenConversationBoard(this);
  }

  protected void initTitle() {
    titleRightLayout.setVisibility(View.VISIBLE);
    setTitleRightIcon(R.drawable.ic_title_share);
    titleRightLayout.setOnClickListener(new RightTitleListener());
  }

  protected void processRightTitleClick(View v) {
    ViewUtil.preventViewMultipleClick(v, 1000);
    shareAction();
  }

  class RightTitleListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      processRightTitleClick(v);
    }
  }

  protected void shareAction() {
    setShareContent();
    shareView.show();
  }

  public CustomOpenConversationBoard getChatBoard() {
    return chatBoard;
  }

  /**
   * Must load the board's content; shareAction calls it right before showing the board.
   */
  protected abstract void setShareContent();

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
