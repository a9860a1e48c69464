/*
 * Stores a callback event name and a target object, and passes arguments to that target on the UI
 * thread. Set the target with setTargetObject and the event with to, which returns this, cast to
 * whatever helper type the caller expects, so calls can be chained. dispatch posts a task, and
 * that task calls Dispatcher.dispatch only if a target is set by the time it runs.
 */
package com.alvivel.axt.service;

import com.alvivel.axt.AXT;
import com.alvivel.axt.ext.Dispatcher;
import com.alvivel.axt.service.retrofitservice.helper.ILiteHelper;
import com.google.common.base.Preconditions;

public class BaseLiteHelper implements ILiteHelper {

    private String callBackEvent;
    private Object targetObj;

    @Override
    public <H extends ILiteHelper> H to(String callBackEvent) {
        Preconditions.checkNotNull(callBackEvent);
        this.callBackEvent = callBackEvent;
        return (H) this;
    }

    @Override
    public String getCallbackEvent() {
        return callBackEvent;
    }

    @Override
    public Object getTargetObject() {
        return targetObj;
    }

    @Override
    public void setTargetObject(Object target) {
        Preconditions.checkNotNull(target);
        this.targetObj = target;
    }

    @Override
    public void dispatch(final Object... arg) {
        AXT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task rather than before posting, so a target set after
                // dispatch but before the task runs still receives the call.
                if (targetObj != null) {
                    Dispatcher.dispatch(targetObj, callBackEvent, arg);
                }
            }
        });
    }
}
