/*
 * Runs as a heartbeat handler that sends persisted log entries once there are enough of them and
 * the device is online. Entries are fetched on every run, even when nothing is sent.
 */
package com.alvivel.axt.subscriber;

import com.alvivel.android.lib.app.HeartBeatService;
import com.alvivel.android.lib.system.Device;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.event.kibana.utils.KibanaLogPersister;
import com.alvivel.axt.event.kibana.utils.KibanaLogSendHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class KibanaLogHBSubscriber extends HeartBeatService.SafeHeartBeatEventHandler {
	private static final int LOG_SEND_MIN_LIMIT = 30;

	public KibanaLogHBSubscriber() {
		// The heartbeat base is given a one-minute setting.
		super(1L, TimeUnit.MINUTES);
	}

	@Override
	public void run() {
		List<String> files = KibanaLogPersister.fetch();
		if (Device.isNetworkConnected() && isLogSizeGraterThanMinLimit(files)) {
			KibanaLogSendHelper.send(files);
		}
	}

	private boolean isLogSizeGraterThanMinLimit(List<String> files) {
		// The check is strictly greater than: with 30 entries nothing is sent, and with 31 the
		// batch goes out.
		return !CollectionUtils.isEmpty(files) && files.size() > LOG_SEND_MIN_LIMIT;
	}
}
