/*
 * Stores each incoming log map with the persister, which KibanaLogHBSubscriber later fetches from.
 */
package com.alvivel.axt.subscriber;

import com.alvivel.axt.event.kibana.model.KibanaLogMap;
import com.alvivel.axt.event.kibana.utils.KibanaLogPersister;

public class NewKibanaLogSubscriber {
	public void onEvent(KibanaLogMap params) {
		KibanaLogPersister.persist(params);
	}
}
