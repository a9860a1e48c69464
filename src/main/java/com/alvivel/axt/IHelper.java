/*
 * A lite helper that can also be attached to a dispatching activity.
 */
package com.alvivel.axt;

import com.alvivel.axt.service.retrofitservice.helper.ILiteHelper;

public interface IHelper extends ILiteHelper {
  void setActivity(ILiteDispatchActivity activity);
}
