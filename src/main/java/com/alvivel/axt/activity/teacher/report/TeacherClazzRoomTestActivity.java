/*
 * Reuses the error-bank web screen for a classroom test: the page URL comes unchanged from the
 * "sourceUrl" extra, the title is replaced, the right title area is hidden, and no data is loaded.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.R;

public class TeacherClazzRoomTestActivity extends TeacherErrorTaskLibActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected String getUrl() {
    return getIntent().getStringExtra("sourceUrl");
  }

  @Override
  protected void initTitle() {
    super.initTitle();
    setAlo7Title(R.string.classroom_test);
    titleRightLayout.setVisibility(View.GONE);
  }

  @Override
  protected void initData() {
  }
}
