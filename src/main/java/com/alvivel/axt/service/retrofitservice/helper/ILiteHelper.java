/*
 * Contract for a helper that dispatches results to a target object under a callback event name.
 */
package com.alvivel.axt.service.retrofitservice.helper;

public interface ILiteHelper {

    Object getTargetObject();

    void setTargetObject(Object targetObject);

    void dispatch(Object... data);

    String getCallbackEvent();

    <H extends ILiteHelper> H to(String event);
}
