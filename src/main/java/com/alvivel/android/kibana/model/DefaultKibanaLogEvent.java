/*
 * Log event preset to the default category, the same one KibanaLogEvent falls back to for a blank
 * category; create just calls the constructor.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述： 默认上报事件，用于手动注册上报日志
 *
 */
public class DefaultKibanaLogEvent extends KibanaLogEvent {

	public DefaultKibanaLogEvent() {
		super(KibanaLogEvent.DEFAULT_CATEGORY);
	}

	public static DefaultKibanaLogEvent create() {
		return new DefaultKibanaLogEvent();
	}

}
