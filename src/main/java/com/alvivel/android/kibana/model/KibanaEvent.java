/*
 * Map for the event section of a log: a creation timestamp, category, name, duration, free-text
 * extras and optional nested network, crash, page and extended maps, each under a fixed key.
 * Setters return this for chaining. String getters call toString on the stored value, so their
 * keys must be set first, and the nested getters cast back to the type their setter takes.
 */
package com.alvivel.android.kibana.model;

import com.alvivel.android.utils.date.DateTimeUtil;

import java.util.Map;

/**
 * 类描述： 事件相关道具
 *
 */
public class KibanaEvent extends KibanaLogMap {

	private static final String EVENT_CTIME = "ctimestamp";

	private static final String EVENT_CATEGORY = "category";

	private static final String EVENT_NAME = "name";

	private static final String EVENT_DURATION = "duration";

	private static final String EVENT_EXTRAS = "extras";

	private static final String EVENT_NETWORK = "network";

	private static final String EVENT_CRASH = "crash";

	private static final String EVENT_PAGE = "page";

	private static final String EVENT_EXTENDED = "extended";

	public String getCtimestamp() {
		return get(EVENT_CTIME).toString();
	}

	/**
	 * Stamps the current time in ISO 8601 through DateTimeUtil; calling it again replaces the
	 * earlier value.
	 */
	public KibanaEvent setCtimestamp() {
		put(EVENT_CTIME, DateTimeUtil.toIso8601FormatStr(DateTimeUtil.getNow()));
		return this;
	}

	public String getCategory() {
		return get(EVENT_CATEGORY).toString();
	}

	public KibanaEvent setCategory(String category) {
		put(EVENT_CATEGORY, category);
		return this;
	}

	public String getName() {
		return get(EVENT_NAME).toString();
	}

	public KibanaEvent setName(String name) {
		put(EVENT_NAME, name);
		return this;
	}

	/**
	 * Stored as a Long but read back as decimal text, e.g. 1500L gives "1500".
	 */
	public String getDuration() {
		return get(EVENT_DURATION).toString();
	}

	public KibanaEvent setDuration(Long duration) {
		put(EVENT_DURATION, duration);
		return this;
	}

	public String getExtras() {
		return get(EVENT_EXTRAS).toString();
	}

	public KibanaEvent setExtras(String extras) {
		put(EVENT_EXTRAS, extras);
		return this;
	}

	public KibanaNetwork getNetwork() {
		return (KibanaNetwork) get(EVENT_NETWORK);
	}

	public KibanaEvent setNetwork(KibanaNetwork network) {
		put(EVENT_NETWORK, network);
		return this;
	}

	public KibanaCrash getCrash() {
		return (KibanaCrash) get(EVENT_CRASH);
	}

	public KibanaEvent setCrash(KibanaCrash crash) {
		put(EVENT_CRASH, crash);
		return this;
	}

	public KibanaPage getPage() {
		return (KibanaPage) get(EVENT_PAGE);
	}

	public KibanaEvent setPage(KibanaPage page) {
		put(EVENT_PAGE, page);
		return this;
	}

	/**
	 * An unchecked cast: the map stored by setExtended comes back typed as Map<String, Object>.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> getExtended() {
		return (Map<String, Object>) get(EVENT_EXTENDED);
	}

	public KibanaEvent setExtended(Map<String, Object> extended) {
		put(EVENT_EXTENDED, extended);
		return this;
	}
}
