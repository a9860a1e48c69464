/*
 * Holds one batch of events sharing an app key, user id and protocol, serialized as a single JSON
 * object whose "body" array holds the events. The OS version is copied from LogBus when the group
 * is made. Source and wrap version are copied into each event as it is added, so later LogBus
 * changes affect only new groups or events. The event list is unsynchronized; LogBusEventManager
 * appends only while holding its queue lock.
 */
package com.lanvatia.aiengine.logbus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LogBusGroup
{
	private String mAppKey;
	private String mUserId;
	private int mProtocol;
	private String mOsVersion;

	private List<LogEvent> mLogEvents = new ArrayList<>();

	private LogBusGroup(String appKey, String userId, int protocol)
	{
		mAppKey = appKey;
		mUserId = userId;
		mProtocol = protocol;
		mOsVersion = LogBus.getInstance().getOsVersion();
	}

	static LogBusGroup create(String appKey, String userId, int protocol)
	{
		if(null == appKey)
		{
			appKey = "";
		}
		if(null == userId)
		{
			userId = "";
		}
		return new LogBusGroup(appKey, userId, protocol);
	}

	void addEvent(int est, String reason, long connId)
	{
		addEvent(createLogEvent(est, reason, connId));
	}

	private void addEvent(LogEvent event)
	{
		if(null == event){return;}
		mLogEvents.add(event);
	}

	boolean match(LogBusContext context, int maxGroupEventCount)
	{
		// The count limit makes full groups stop matching, so a new group starts once one reaches
		// the cap.
		return (mAppKey.equals(context.getAppKey())
						&& mUserId.equals(context.getUserId())
						&& mProtocol == context.getProcotol()
						&& getEventCount() < maxGroupEventCount);
	}

	private LogEvent createLogEvent(int estimate, String reason, long connid)
	{
		LogBus bus = LogBus.getInstance();
		long version = bus.getWrapVersion();
		int source = bus.getSource();
		long currentTimeMillis = System.currentTimeMillis();
		return new LogEvent(estimate, source, version, currentTimeMillis, reason, connid);
	}

	class LogEvent
	{
		private int est;
		private int source;
		private long wrapVersion;
		private long timestamp;
		private String reason;
		private long connId;

		LogEvent(int est, int source, long wrapVersion, long timestamp, String reason, long connId)
		{
			this.est = est;
			this.source = source;
			this.wrapVersion = wrapVersion;
			this.timestamp = timestamp;
			this.reason = reason;
			this.connId = connId;
		}

		public String toString()
		{

			// conn_id is written as a quoted decimal string, the other numbers bare.
			return String.format("{\"est\":%d,\"source\":%d,\"version\":%d,\"timestamp\":%d,\"reason\":\"%s\",\"conn_id\":\"%d\"}",
					est,
					source,
					wrapVersion,
					timestamp,
					null == reason ? "" : escapeJson(reason),
					connId
					);
		}
	}

	public int getEventCount()
	{
		return mLogEvents.size();
	}

	private static String escapeJson(String s)
	{
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '"' || c == '\\')
			{
				sb.append('\\').append(c);
			}
			else if (c < 0x20)
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public String toString()
	{
		// User id and app key are escaped, and the protocol is written as a quoted number.
		return String.format("{\"uid\":\"%s\",\"applicationId\":\"%s\",\"protocol\":\"%d\",\"os_version\":\"%s\",\"body\":%s}",
				escapeJson(mUserId),
				escapeJson(mAppKey),
				mProtocol,
				mOsVersion,
				eventsToString()
				);
	}

	private String eventsToString()
	{
		String result;
		Iterator<LogEvent> iter = mLogEvents.iterator();
		// An empty group serializes its body as [].
		if (! iter.hasNext())
		{
			return "[]";
		}

		StringBuilder sb = new StringBuilder();
		sb.append('[');

		for (;;)
		{
			LogEvent e = iter.next();
			sb.append(e);
			if (! iter.hasNext())
			{
				result = sb.append(']').toString();
				break;
			}
			sb.append(',');
		}

		return result;
	}
}
