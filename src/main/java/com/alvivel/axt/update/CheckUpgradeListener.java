package com.alvivel.axt.update;

import android.content.Context;

public interface CheckUpgradeListener {
    void onUpdateReturned(int updateStatus, Context context, UpgradeConfig result);
}
