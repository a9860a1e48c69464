/*
 * Passes an activity and its success and error event names to the base helper, for work on Order
 * objects.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.app.Activity;

import com.alvivel.axt.model.Order;
import com.alvivel.axt.service.BaseCustomHelper;

public class AlipayOrderHelper extends BaseCustomHelper {

    public AlipayOrderHelper(Activity activity, String succCallbackEvent,
            String errorCallbackEvent) {
        super(activity, succCallbackEvent, errorCallbackEvent);
    }

    public void send(Order order) {

    }
}
