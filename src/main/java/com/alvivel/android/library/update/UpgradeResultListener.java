package com.alvivel.android.library.update;

import java.io.File;

public interface UpgradeResultListener {

    int UPDATE_SUCCESS = 0;
    int UPDATE_FAILED = 1;

    /**
     * @param updateStatus UPDATE_SUCCESS or UPDATE_FAILED
     * @param file         down下来的Apk文件
     */
    void onUpdateReturned(int updateStatus, File file);
}
