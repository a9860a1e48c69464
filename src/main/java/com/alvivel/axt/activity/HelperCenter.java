/*
 * Builds helper objects through their public no-argument constructor and points them at a target
 * name and object; the IHelper overload also attaches the dispatching activity.
 */
package com.alvivel.axt.activity;

import com.alvivel.axt.IHelper;
import com.alvivel.axt.ILiteDispatchActivity;
import com.alvivel.axt.service.retrofitservice.helper.ILiteHelper;

public class HelperCenter {
	public static <E extends IHelper> E get(Class<E> helperClass, ILiteDispatchActivity activity, String target){
		E helper = get(helperClass, (Object) activity, target);
		helper.setActivity(activity);

		return helper;
	}

	public static <E extends ILiteHelper> E get(Class<E> helperClass, Object targetObject, String target){
		ILiteHelper helper = null;
		try {
			// Any failure here is printed and null is returned, for example when there is no
			// public no-argument constructor; the IHelper overload then throws on setActivity.
			helper = helperClass.getConstructor().newInstance();
			helper.to(target);
			helper.setTargetObject(targetObject);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return (E) helper;
	}
}
