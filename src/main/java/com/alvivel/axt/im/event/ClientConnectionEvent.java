package com.alvivel.axt.im.event;

/**
 * Carries one of the CONNECTION_* codes, and the constructor accepts any int without checking it.
 */
public class ClientConnectionEvent {

    public static final int CONNECTION_PAUSED = 1;
    public static final int CONNECTION_RESUMED = 2;
    public static final int CONNECTION_OFFLINE = 3;

    /**
     * 应用连接 Leancloud 状态
     * <br>1 -- 终止
     * <br>2 -- 恢复
     * <br>3 -- 断开
     */
    public int status;

    public ClientConnectionEvent(int status) {
        this.status = status;
    }

}
