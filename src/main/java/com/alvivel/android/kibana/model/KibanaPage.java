/*
 * Map holding a page status string under the status key, attached to an event through
 * KibanaEvent.setPage.
 */
package com.alvivel.android.kibana.model;

/**
 * 类描述： 页面信息
 *
 */
public class KibanaPage extends KibanaLogMap {

	private static final String PAGE_STATUS = "status";

	public String getStatus() {
		return get(PAGE_STATUS).toString();
	}

	public KibanaPage setStatus(String status) {
		put(PAGE_STATUS, status);
		return this;
	}
}
