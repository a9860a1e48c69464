/*
 * Adds nothing to BaseChildActivity and only passes the helper type through.
 */
package com.alvivel.axt.activity.parent.my;

import com.alvivel.axt.service.retrofitservice.helper.AxtBaseHelper;

public class BaseChildClazzActivity<T extends AxtBaseHelper> extends BaseChildActivity<T> {

}
