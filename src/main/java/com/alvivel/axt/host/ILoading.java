package com.alvivel.axt.host;

/**
 * Controls a page's loading dialog. The overloads take an optional tip text and an optional
 * cancelable flag.
 */
public interface ILoading {

    /**
     * Show loading dialog
     */
    public void showLoadingDialog();

    /**
     * Show loading dialog with tip
     *
     * @param loadTip loadTip
     */
    public void showLoadingDialog(String loadTip);

    /**
     * show loading dialog with loadTip and cancelable
     *
     * @param loadTip loadTip
     * @param cancelable 是否可取消
     */
    public void showLoadingDialog(String loadTip, boolean cancelable);

    /**
     * show loading dialog with cancelable
     *
     * @param cancelable 是否可取消
     */
    public void showLoadingDialog(boolean cancelable);

    /**
     * Hide loading dialog.
     */
    public void hideLoadingDialog();
}
