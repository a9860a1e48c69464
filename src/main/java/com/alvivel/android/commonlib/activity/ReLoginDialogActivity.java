/*
 * Shows a blocking alert when the session has ended. On creation it injects the routed message
 * extra, hides the toolbar, tells every registered kick-out listener to stop, and then offers two
 * buttons. The first button retries login through UserInfoTool. The second clears the login state
 * and routes to the login screen in a fresh task with back disabled.
 */
package com.alvivel.android.commonlib.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.commonlib.network.ErrorHandler;
import com.alvivel.android.library.R;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.annotation.IgnoreLogin;
import com.alvivel.android.library.util.UserInfoTool;
import com.alvivel.android.utils.widget.DialogUtil;

import java.util.List;

@IgnoreLogin
public class ReLoginDialogActivity extends BaseCompatActivity {

    /**
     * Extra key that ARouter maps onto the message field; a caller that omits it leaves message
     * null.
     */
    public static final String KEY_RELOGIN_MESSAGE = "message";

    @Autowired(name = KEY_RELOGIN_MESSAGE)
    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before showReLoginAlert, or message is still null when the dialog
        // reads it.
        ARouter.getInstance().inject(this);

        hideToolbar();

        showReLoginAlert();
    }

    private void showReLoginAlert() {
        // 通知各service结束运行
        List<ErrorHandler.KickOutListener> kickOutListenerList = ErrorHandler.getKickOutListeners();
        // A null or empty list skips notification, and null entries are skipped too; listeners run
        // on this thread before the dialog appears.
        if (kickOutListenerList != null && kickOutListenerList.size() > 0) {
            for (ErrorHandler.KickOutListener kickOutListener : kickOutListenerList) {
                if (kickOutListener != null) {
                    kickOutListener.onKickOut();
                }
            }
        }
        DialogUtil.showAlert(this,
                getString(R.string.network_dialog_tip_title), message,
                getString(R.string.login_again),
                getString(R.string.logout),
                (d, clickedIndex) -> {
                    //被踢后第一个点的是确定的位置
                    try {
                        // Dismiss can throw IllegalArgumentException, which is swallowed so the
                        // login retry below still runs.
                        d.dismiss();
                    } catch (IllegalArgumentException e) {
                        // do nothing
                    }
                    UserInfoTool.tryLoginAgain(this);
                },
                (d, clickedIndex) -> {
                    //被踢后第二个点的是取消的位置
                    try {
                        d.dismiss();
                    } catch (IllegalArgumentException e) {
                        // do nothing
                    }
                    // Clears login state before navigating. The four flags open the login route in
                    // a new task and clear the old one, and disable_back is passed as true to the
                    // login screen.
                    UserInfoTool.performKickOut();
                    ARouter.getInstance().build("/mine/login")
                            .withFlags(
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withBoolean("disable_back", true)
                            .navigation(this);
                });
    }

}
