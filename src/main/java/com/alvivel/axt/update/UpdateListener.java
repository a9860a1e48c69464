/*
 * Callback that receives an update-check result, which is one of the four status codes below,
 * together with the online configuration.
 */
package com.alvivel.axt.update;

public interface UpdateListener {
    static final int HAS_UPDATE = 0; // 有更新
    static final int NO_UPDATE = 1; // 无更新
    static final int FORCE_UPDATE = 2; //强制更新
    static final int TIME_OUT = 3; //超时

    void onUpdateReturned(int updateStatus, OnlineConfig onlineConfig);
}
