/*
 * Int codes for upgrade outcomes; OTHERS is the dialog's default when the status extra is missing.
 */
package com.alvivel.axt.update;

interface UpgradeStatus {
    int RECOMMEND_UPGRADE = 0;
    int NO_UPGRADE = 1;
    int FORCE_UPGRADE = 2;
    int OTHERS = 3;
}
