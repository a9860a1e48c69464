/*
 * Holds the key, user and protocol for one reporting connection, plus a connection id stamped once
 * at creation. LogBusEventManager groups events by the first three and records the id with each
 * event.
 */
package com.lanvatia.aiengine.logbus;

public class LogBusContext {

    //应用的key
    private String mAppKey;

    //user id
    private String mUserId;

    //网络协议类型
    private int mProtocol;

    //connid
    private long connId;

    private LogBusContext(String appKey, String userId, int protocol) {
        mAppKey = appKey;
        mUserId = userId;
        mProtocol = protocol;

        connId = createConnId();
    }

    /**
     * 流水号规则：当天已过秒数乘以100w 加上当前微秒数的后6位
     * 即：{当天已过秒数a * 1000000 + 当前微妙数的后6位b}
     */
    private long createConnId() {
        // The sub-second part comes from nanoTime, whose digits mark no wall-clock instant, so it
        // only spreads ids apart; second-of-day 3600 with part 123456 gives 3600123456, well
        // within a long.
        long seconds = System.currentTimeMillis()/1000;
        long microseconds = System.nanoTime()% 1000000000/1000;
        long seconds2day = seconds%(24*60*60);
        return seconds2day * 1000000 + microseconds;
    }

    public static LogBusContext create(String appKey, String userId, int protocol) {
        // Nulls become empty strings, so a context with no key matches groups that were also
        // created with none.
        if (null == appKey) {
            appKey = "";
        }
        if (null == userId) {
            userId = "";
        }
        return new LogBusContext(appKey, userId, protocol);
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getUserId() {
        return mUserId;
    }

    public int getProcotol() {
        return mProtocol;
    }

    public String toString() {
        return String.format("{\"uid\":%s,\"applicationId\":%s,\"protocol\":%s,}",
                this.mUserId,
                this.mAppKey,
                this.mProtocol);
    }


    public long getConnId() {
        return connId;
    }
}
