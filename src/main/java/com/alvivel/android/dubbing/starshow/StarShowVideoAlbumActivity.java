/*
 * Star-show album list: takes the album id and source info from the router extras, hands them to
 * the base list screen, and opens the star-show video detail screen.
 */
package com.alvivel.android.dubbing.starshow;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.library.annotation.IgnoreLogin;

@IgnoreLogin
public class StarShowVideoAlbumActivity extends AlbumVideoListActivity {

  public String entityId;
  public String type;
  protected String activityId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection has to run before the assignments below, and they have to run before
    // super.onCreate, so the base screen starts with albumId, sourceType and sourceId already set.
    ARouter.getInstance().inject(this);
    albumId = entityId;
    sourceType = type;
    sourceId = activityId;

    super.onCreate(savedInstanceState);
  }

  @Override
  protected boolean isOperationMode() {
    return true;
  }

  @Override
  protected Class<? extends Activity> getVideoDetailClass() {
    // Video rows open the star-show detail screen, which leads into star-show dubbing.
    return StarShowVideoDetailActivity.class;
  }
}
