/*
 * Previews a clazz work passed in by intent: it shows the inherited detail list plus a publish
 * button and fetches nothing remote. Publishing sends the work with the current clazz id through
 * TeacherHelper2; on success it posts a GradeChangeEvent and closes the screen.
 */
package com.alvivel.axt.activity.teacher.clazzwork;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.event.GradeChangeEvent;
import com.alvivel.axt.service.retrofitservice.helper.EmptyResponseObserver;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.utils.RxHelper;

import org.greenrobot.eventbus.EventBus;

public class BaseTeacherClazzWorkPreviewActivity extends BaseTeacherClazzWorkDetailActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewUtil.setVisible(binding.publishButtonLayout);
    binding.publishClazzWorkButton.setOnClickListener(this::publishClazzWork);
  }

  @Override
  protected void setTopTitleBar() {
    setDoubleLineMiddleTitle(getString(com.alvivel.axt.R.string.clazz_work_preview),
        currentClazz.getName());
  }

  /**
   * There is nothing to fetch here; the list shows only what came in the intent.
   */
  @Override
  protected void getClazzWorkRemote() {

  }

  /**
   * Re-enables the button before finishing, undoing the disable in publishClazzWork.
   */
  protected void publishedClazzWorkSucc() {
    binding.publishClazzWorkButton.setClickable(true);
    EventBus.getDefault().post(new GradeChangeEvent());
    finish();
  }

  protected void publishClazzWork(View view) {
    // Blocks repeat publishing. The button is re-enabled in publishedClazzWorkSucc or when the request fails.
    view.setClickable(false);
    // The work is sent with the id of the clazz shown on this screen, replacing any clazz id it
    // carried.
    currentClazzWork.setClazzId(currentClazz.getId());
    TeacherHelper2.getInstance()
        .createOrUpdateClazzWork(currentClazzWork)
        .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
        .doOnError(throwable -> view.setClickable(true))
        .subscribe(new EmptyResponseObserver(this) {
          @Override
          public void onSuccess() {
            publishedClazzWorkSucc();
          }
        });
  }
}
