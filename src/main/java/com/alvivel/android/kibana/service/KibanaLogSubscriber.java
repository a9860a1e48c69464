/*
 * EventBus subscriber that writes each posted KibanaLogEvent through KibanaLogPersister, off the
 * main thread when posted from it.
 */
package com.alvivel.android.kibana.service;

import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.kibana.util.KibanaLogPersister;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KibanaLogSubscriber {

  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void persistLog(KibanaLogEvent log) {
    KibanaLogPersister.persist(log);
  }
}
