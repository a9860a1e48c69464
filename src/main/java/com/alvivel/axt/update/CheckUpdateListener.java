/*
 * A callback for an update check, reporting one of four status codes together with the fetched
 * OnlineConfig.
 */
package com.alvivel.axt.update;

import android.content.Context;

public interface CheckUpdateListener {

  int HAS_UPDATE = 0;
  int NO_UPDATE = 1;
  int FORCE_UPDATE = 2;
  int TIME_OUT = 3;

  void onUpdateReturned(int updateStatus, OnlineConfig updateInfo, Context context);
}
