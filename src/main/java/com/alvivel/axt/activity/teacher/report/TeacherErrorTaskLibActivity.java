/*
 * Web screen for a class's error bank, built on ReportBaseActivity. getUrl assembles the preview
 * address from the current base URL, the class and an optional passport id. Sharing is driven by
 * the page: a tap on the right title asks it for share parameters through jsAPI, and its answer
 * arrives in willShareWithURL, which loads a URL share into the board and shows it.
 */
package com.alvivel.axt.activity.teacher.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.view.CustomShareBoard;

import org.apache.commons.lang3.StringUtils;

public class TeacherErrorTaskLibActivity extends ReportBaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTitle();
  }

  /**
   * With a clazz the result is base +
   * "/wv/errorbanks/preview_exercises?clazz_id=ID&timestamp=MILLIS", and "&passport_id=P" is added
   * when a passport id is given. Without a clazz there is no query string.
   */
  @Override
  protected String getUrl() {
    String passportId = getIntent().getStringExtra("passport_id");
    StringBuilder url = new StringBuilder();
    url.append(Service.Url.getBaseUrlCurrent())
        .append("/wv/errorbanks/preview_exercises");
    if (clazz != null) {
      url.append("?clazz_id=").append(clazz.getId());
      // The current time makes each URL built here differ from the last.
      url.append("&timestamp=").append(System.currentTimeMillis());
      if (StringUtils.isNotBlank(passportId)) {
        url.append("&passport_id=").append(passportId);
      }
    }
    Log.e("错题库URL:", url.toString());
    return url.toString();
  }

  protected void initTitle() {
    setAlo7Title(R.string.error_task_lib);
    titleRightLayout.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Ignores repeat taps within 1000 ms before asking the page for its share parameters.
            ViewUtil.preventViewMultipleClick(v, 1000);
            jsAPI.callGetSharePageParameters();
          }
        });
  }

  @Override
  protected void initData() {

  }

  @Override
  public void willShareWithURL(int type, String title, String description, String path) {
    shareView.setShareContent(CustomShareBoard.SHARE_TYPE.SHARE_URL, title, path, description, null);
    shareView.show();
  }
}
