/*
 * Activity-side contract that helpers report network errors to, send named actions through, and
 * fetch keyed, typed helpers from.
 */
package com.alvivel.axt;

import com.alvivel.axt.service.retrofitservice.helper.IHelperError;

public interface ILiteDispatchActivity {
  void networkErrorHandler(IHelper helper, IHelperError error);

  void dispatch(String actionName);

  <F> void dispatch(String actionName, F ... args);

  boolean isActive();

  public <E extends IHelper> E getHelper(String key, Class<E> helperClass);
}
