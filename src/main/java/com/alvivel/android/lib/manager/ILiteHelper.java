/*
 * Contract for a helper that holds a target object, dispatches varargs, names a callback event and
 * returns a typed helper from to(method).
 */
package com.alvivel.android.lib.manager;

public interface ILiteHelper {

	void setTargetObject(Object target);

	Object getTargetObject();

	void dispatch(Object... obj);

	String getCallbackEvent();

    @SuppressWarnings("unchecked")
	<H extends ILiteHelper> H to(String method);

}
