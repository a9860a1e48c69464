/*
 * Holds the app and user identity values that KibanaLogEvent.toLogMap reads through
 * Kibana.getCoreModel each time it builds a log. Setters return this so they can be chained. Every
 * getter except getUserOrgid passes its field through getValue.
 */
package com.alvivel.android.kibana.model;

import com.alvivel.android.kibana.util.KibanaUtils;

/**
 * 类描述：Kibana必要的基础参数
 *
 */
public class CoreModel {

	@SuppressWarnings("CheckStyle")
	private String appName; // no_check
	@SuppressWarnings("CheckStyle")
	private String appVersion; // no_check
	@SuppressWarnings("CheckStyle")
	private String environment; // no_check
	@SuppressWarnings("CheckStyle")
	private String platform; // no_check
	@SuppressWarnings("CheckStyle")
	private String userId; // no_check
	@SuppressWarnings("CheckStyle")
	private String userMobile; // no_check
	@SuppressWarnings("CheckStyle")
	private String userOrgid;

	public String getAppName() {
		return getValue(appName);
	}

	public CoreModel setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public String getAppVersion() {
		return getValue(appVersion);
	}

	public CoreModel setAppVersion(String appVersion) {
		this.appVersion = appVersion;
		return this;
	}

	public String getEnvironment() {
		return getValue(environment);
	}

	public CoreModel setEnvironment(String environment) {
		this.environment = environment;
		return this;
	}

	public String getPlatform() {
		return getValue(platform);
	}

	public CoreModel setPlatform(String platform) {
		this.platform = platform;
		return this;
	}

	public String getUserId() {
		return getValue(userId);
	}

	public CoreModel setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public String getUserMobile() {
		return getValue(userMobile);
	}

	public CoreModel setUserMobile(String userMobile) {
		this.userMobile = userMobile;
		return this;
	}

	/**
	 * Unlike the other getters, this one returns the raw field, so null stays null; toLogMap
	 * relies on that to skip the orgid.
	 */
	public String getUserOrgid() {
		return userOrgid;
	}

	public CoreModel setUserOrgid(String userOrgid) {
		this.userOrgid = userOrgid;
		return this;
	}

	/**
	 * Any string that stringIsBlank accepts becomes the empty string; other values are returned
	 * unchanged, so these getters never pass a blank value into a log.
	 */
	private String getValue(String original) {
		return KibanaUtils.stringIsBlank(original) ? "" : original;
	}
}
