/*
 * Log event preset to the business category; create is shorthand for the constructor, and sending
 * works as in KibanaLogEvent.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述：业务操作类日志
 *
 */
public class BusinessKibanaLogEvent extends KibanaLogEvent {

	public BusinessKibanaLogEvent() {
		super(KibanaLogEvent.BUSINESS_CATEGORY);
	}

	public static BusinessKibanaLogEvent create() {
		return new BusinessKibanaLogEvent();
	}


}
