/*
 * Declares actions an implementing screen carries out for a page, taking primitive or JSON-string
 * arguments. isShowingTitleBar is the only method that returns a value; every other method returns
 * nothing.
 */
package com.alvivel.axt.web;

public interface H5Action {
    void setPageTitle(String title, int titleStyle);

    void openRecorder(String recorderJson);

    void takePicture(String pictureJson);

    void setPageOrientation(String orientation);

    void setNaviBarStyle(int color, boolean pageNeedShare);

    void toggleTitleBar(boolean showTitleBar);

    void toggleShareButton(boolean showShareButton);

    void notifyLoadingFinished();

    void openAppStore(String appId);

    void openWXMiniApp(String userName, String path, int miniProgramType);

    void openActivity(String activityCode);

    boolean isShowingTitleBar();
}
