/*
 * Integer status codes shared by the checker, controller and dialog; the values are not ordered by
 * severity, so compare them only with ==.
 */
package com.alvivel.android.library.update;

interface UpgradeStatus {

    /**
     * 宣传更新
     */
    int RECOMMEND_UPGRADE = 0;
    /**
     * 强制更新
     */
    int FORCE_UPGRADE = 2;
    /**
     * 已是最新版本
     */
    int NO_UPGRADE = 1;
    /**
     * 其他问题
     */
    int OTHERS = 3;

}
