package com.alvivel.android.library.update;

import android.content.Context;

public interface CheckUpgradeListener {

    /**
     * @param updateStatus  取值有：
     *                      UpgradeStatus.RECOMMEND_UPGRADE，推荐升级
     *                      UpgradeStatus.FORCE_UPGRADE，强制升级
     *                      UpgradeStatus.NO_UPGRADE，已经是最新版本
     * @param context       context
     * @param upgradeConfig UpgradeConfig对象
     */
    void onUpdateReturned(int updateStatus, Context context, UpgradeConfig upgradeConfig);
}
