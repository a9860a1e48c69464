package com.alvivel.axt.event.common;

/**
 * <p>进度事件</p>
 * <p>
 * <p>
 * 表示一个正在进行中的事件，注意：本事件可能重复接收到。
 * <p>
 * <p>
 * 通常在网络请求中，可估算的则使用max和progress标识进度，
 * 否则使用text标识当前进度信息
 * </p>
 */

public class ProgressEvent {
    /**
     * Both default to 0, so check max before dividing to get a fraction.
     */
    public long max;
    public long progress;
    // 事件描述
    public String text;
    public AbstractEvent<?> requestEvent;

}
