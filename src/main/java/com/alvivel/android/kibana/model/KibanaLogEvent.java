/*
 * Base class for a log entry. The constructor creates the event section with a timestamp and
 * category, and the fluent setters fill it. send either posts this object on the default EventBus
 * or, when asked to post now, builds the full map and hands its JSON straight to KibanaLogSender.
 * toLogMap assembles that map from device, app, user and event parts, refreshing the shared OS,
 * device and app singletons from build constants and the core model each time.
 */
package com.alvivel.android.kibana.model;

import android.os.Build;

import com.alvivel.android.kibana.util.Kibana;
import com.alvivel.android.kibana.util.KibanaLogSender;
import com.alvivel.android.kibana.util.KibanaUtils;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.system.Device;
import com.google.common.collect.Lists;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述： 上报的日志
 *
 */
public class KibanaLogEvent {

	/**
	 * Only kibanaEvent is set at construction; the other four are assigned by toLogMap and stay
	 * null until it runs.
	 */
	protected KibanaApp kibanaApp;
	protected KibanaEvent kibanaEvent;
	protected KibanaDevice kibanaDevice;
	protected KibanaOS kibanaOS;
	protected KibanaUser kibanaUser;


	public static final String BUSINESS_CATEGORY = "business";
	public static final String CRASH_CATEGORY = "crash";
	public static final String PAGE_CATEGORY = "page";
	public static final String NETWORK_CATEGORY = "network";
	public static final String DEFAULT_CATEGORY = "default";
	public static final String METHOD_CATEGORY = "method";

	/**
	 * Computed once, when the class is initialized, so the first use of any KibanaLogEvent calls
	 * Device.getDeviceId and ScreenUtil.getResolution.
	 */
	public static final String DEVICE_ID = Device.getDeviceId();
	public static final String RESOLUTION = ScreenUtil.getResolution().toString();
	public static final String MANUFACTURER = Build.MANUFACTURER;
	public static final String DEVICE_MODEL = Build.MODEL;
	public static final String ANDROID_VERSION = Build.VERSION.RELEASE;

	public KibanaLogEvent(String category) {
		kibanaEvent = new KibanaEvent();
		kibanaEvent.setCtimestamp();
		// Any category that stringIsBlank accepts is replaced by default.
		kibanaEvent.setCategory(KibanaUtils.stringIsBlank(category) ? DEFAULT_CATEGORY : category);
	}

	public KibanaLogMap toLogMap() {
		// The outer map is new on each call, but the device, OS and app entries are shared
		// singletons, so maps built one after another hold the same objects and a later call
		// overwrites what an earlier map holds.
		KibanaLogMap kibanaLogMap = new KibanaLogMap();

		kibanaOS = KibanaOS.getInstance().setName("android").setVersion(ANDROID_VERSION);
		kibanaDevice =
				KibanaDevice
						.getInstance()
						.setOs(kibanaOS)
						.setManufacture(MANUFACTURER)
						.setModel(DEVICE_MODEL)
						.setType(Kibana.getCoreModel().getPlatform())
						.setResolution(RESOLUTION)
						.setName(DEVICE_MODEL)
						.setUid(DEVICE_ID);

		kibanaLogMap.put("device", kibanaDevice);

		// Build also receives the app version, so both keys carry the same value.
		kibanaApp = KibanaApp.getInstance()
				.setName(Kibana.getCoreModel().getAppName())
				.setEnvironment(Kibana.getCoreModel().getEnvironment())
				.setVersion(Kibana.getCoreModel().getAppVersion())
				.setBuild(Kibana.getCoreModel().getAppVersion());

		kibanaLogMap.put("app", kibanaApp);

		// The user part is a new object on each call, and the orgid is set only when the core
		// model has a non-null one.
		kibanaUser = new KibanaUser().setUid(Kibana.getCoreModel().getUserId()).setMobile(Kibana.getCoreModel().getUserMobile());
		if (Kibana.getCoreModel().getUserOrgid() != null) {
			kibanaUser.setOrgid(Kibana.getCoreModel().getUserOrgid());
		}
		kibanaLogMap.put("user", kibanaUser);

		// This is the same KibanaEvent the constructor created and the setters changed.
		kibanaLogMap.put("event", kibanaEvent);

		return kibanaLogMap;
	}


	/**
	 * Defaults to the deferred EventBus path.
	 */
	public void send() {
		send(false);
	}

	/**
	 * 发送刚生成的Event日志
	 *
	 */
	public void send(boolean shouldPostNow) {
		// Immediate path: the map is serialized with Kibana's Gson as a KibanaLogMap and sent as a
		// one-element list.
		if (shouldPostNow) {
			KibanaLogMap map = toLogMap();
			KibanaLogSender.send(Lists.newArrayList(Kibana.getGson().toJson(map, KibanaLogMap.class)), false);
		} else {
			// Deferred path: posts the event object itself and builds no map here.
			EventBus.getDefault().post(this);
		}
	}

	public KibanaLogEvent setDuration(Long duration) {
		// A null duration leaves any earlier value in place instead of storing null.
		if (duration != null) {
			kibanaEvent.setDuration(duration);
		}
		return this;
	}

	public KibanaLogEvent setName(String name) {
		kibanaEvent.setName(name);
		return this;
	}

	public KibanaLogEvent setCtimestamp() {
		kibanaEvent.setCtimestamp();
		return this;
	}

	public KibanaLogEvent setExtras(String extras) {
		kibanaEvent.setExtras(extras);
		return this;
	}

	/**
	 * 允许特殊情况下上报的数据为自定义数据
	 */
	public KibanaLogEvent setExtended(Map<String, Object> extended) {
		kibanaEvent.setExtended(extended);
		return this;
	}
}
