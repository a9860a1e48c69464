/*
 * Logs each scheduled broadcast it receives. A private helper picks a class id from the unfinished
 * classes with the most students.
 */
package com.alvivel.axt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.LogUtil;
import com.alvivel.axt.ext.app.data.local.ClazzManager;
import com.alvivel.axt.model.Clazz;

import java.util.List;

public class NotificationScheduleReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.e("Received scheduled broadcast.");
    }

    /**
     * A single class is taken directly, and two or more go through getRecommendClazz. The result
     * is null for a null or empty list, or when no recommendation comes back.
     */
    private String getJumpClazzId() {
        List<Clazz> clazzes = ClazzManager.getInstance().getUnfinishedHaveMostStudentsClazzs();
        String jumpClazzId = null;
        if (CollectionUtils.isNotEmpty(clazzes)) {
            if (clazzes.size() == 1) {
                jumpClazzId = clazzes.get(0).getId();
            } else {
                Clazz jumpClazz = Clazz.getRecommendClazz(clazzes);
                if (null != jumpClazz) {
                    jumpClazzId = jumpClazz.getId();
                }
            }
        }
        return jumpClazzId;
    }
}
