/*
 * Receives the upgrade status, the context, and the fetched config or null.
 */
package com.alvivel.axt.update;

import com.alvivel.android.library.update.UpgradeConfig;
import android.content.Context;

public interface CheckUpgradeListener {
    void onUpdateReturned(int updateStatus, Context context, UpgradeConfig result);
}
