/*
 * Builds the default share dialog from Panel params. It inflates a layout with WeChat session,
 * WeChat moment and QQ buttons, decides which to show, and attaches click handlers. Each handler
 * sends the share to params.chain or to the interceptor, then closes the dialog. Visibility and
 * click routing read the same shareModel and interceptChannels fields.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.alvivel.android.alo7share.model.CommonModel;

import java.util.List;

public class DefaultPanel implements Panel {

    private static final String TAG = "DefaultPanel";

    private DefaultPanel() {}

    public static DefaultPanel create() {
        return new DefaultPanel();
    }


    @Override
    public Dialog buildDialog(final Params params) {
        // Returns null when params or its context is missing, so callers must handle a null
        // dialog.
        if (!isValidParams(params)) {
            if (ShareClient.DEBUG) {
                Log.w(TAG, "build Dialog failed,your params is invalid");
            }
            return null;
        }

        final Dialog dialog = new Dialog(params.context, R.style.Theme_Light_Dialog);
        ViewGroup rootView = (ViewGroup) LayoutInflater.from(params.context).inflate(R.layout.dialog_share_contentview, null);
        View weChatContainer = rootView.findViewById(R.id.we_chat_container);
        View weChatCircleContainer = rootView.findViewById(R.id.we_chat_circle_container);
        View qqContainer = rootView.findViewById(R.id.qq_container);

        // These flags record only whether a channel has something to share or is intercepted; no
        // installation check happens here.
        boolean isWeChatInstall = false;
        boolean isWeChatMomentInstall = false;
        boolean isQQInstall = false;

        // A channel is shown when its own model is set, when the common model lists it, or when it
        // is intercepted. For example, a common model listing only qq, plus interceptChannels
        // containing wechatMoment, shows QQ and moment and hides WeChat session.
        if (params.shareModel != null) {
            isWeChatInstall = params.shareModel.getWechatModel() != null;
            isWeChatMomentInstall = params.shareModel.getWechatMoment() != null;
            isQQInstall = params.shareModel.getQqModel() != null;
            CommonModel commonModel = params.shareModel.getCommonModel();
            if (commonModel != null) {
                //Common优先级比Type model高
                if (commonModel.getChannels().contains("wechatSession")) {
                    isWeChatInstall = true;
                }
                if (commonModel.getChannels().contains("wechatMoment")) {
                    isWeChatMomentInstall = true;
                }
                if (commonModel.getChannels().contains("qq")) {
                    isQQInstall = true;
                }
            }
        }

        if (params.interceptChannels != null) {
            List<String> interceptList = params.interceptChannels;
            if (interceptList.contains("wechatSession")) {
                isWeChatInstall = true;
            }
            if (interceptList.contains("wechatMoment")) {
                isWeChatMomentInstall = true;
            }
            if (interceptList.contains("qq")) {
                isQQInstall = true;
            }
        }


        weChatContainer.setVisibility(isWeChatInstall ? View.VISIBLE : View.GONE);
        weChatCircleContainer.setVisibility(isWeChatMomentInstall ? View.VISIBLE : View.GONE);
        qqContainer.setVisibility(isQQInstall ? View.VISIBLE : View.GONE);

        weChatContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //专属拦截优先级比常规拦截高
                if (params.interceptChannels != null &&
                        params.interceptChannels.contains("wechatSession")) {
                    // Interception wins. params.interceptor must be non-null whenever the channel
                    // is listed, and it receives the chain so it can still trigger the share
                    // itself.
                    params.interceptor.intercept("wechatSession", params.chain);
                } else if (params.shareModel != null) {
                    // The channel-specific model is preferred; the common model is only a
                    // fallback, used even if its channel list does not name this channel.
                    if (params.shareModel.getWechatModel() != null) {
                        params.chain.shareWeChat(params.shareModel.getWechatModel());
                    } else if (params.shareModel.getCommonModel() != null) {
                        params.chain.shareCommon("wechatSession", params.shareModel.getCommonModel());
                    }
                } else if (ShareClient.DEBUG) {
                    Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                }
                // Dismissed after every click, whether a share was started, intercepted or nothing
                // happened.
                dialog.dismiss();
            }
        });

        weChatCircleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.interceptChannels != null &&
                        params.interceptChannels.contains("wechatMoment")) {
                    // Same routing as the WeChat session button, for the moment channel.
                    params.interceptor.intercept("wechatMoment", params.chain);
                } else if (params.shareModel != null) {
                    if (params.shareModel.getWechatMoment() != null) {
                        params.chain.shareWeChatMoment(params.shareModel.getWechatMoment());
                    } else if (params.shareModel.getCommonModel() != null) {
                        params.chain.shareCommon("wechatMoment", params.shareModel.getCommonModel());
                    }
                } else if (ShareClient.DEBUG) {
                    Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                }
                dialog.dismiss();
            }
        });
        qqContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (params.interceptChannels != null &&
                        params.interceptChannels.contains("qq")) {
                    // Same routing again, for QQ.
                    params.interceptor.intercept("qq", params.chain);
                } else if (params.shareModel != null) {
                    if (params.shareModel.getQqModel() != null) {
                        params.chain.shareQQ(params.shareModel.getQqModel());
                    } else if (params.shareModel.getCommonModel() != null) {
                        params.chain.shareCommon("qq", params.shareModel.getCommonModel());
                    }
                } else if (ShareClient.DEBUG) {
                    Log.w(TAG, "Alo7Share shareModel null Exception, Please check your setShareModel()");
                }
                dialog.dismiss();
            }
        });


        // A bottom-aligned, full-width, content-height window with no decor padding keeps the
        // panel flush along the bottom of the screen; this step is skipped if the dialog has no
        // window.
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置弹出的位置
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogStyle);
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }

        // The content view is set after the window attributes, and the dialog is returned unshown
        // for the caller to show.
        dialog.setContentView(rootView);

        return dialog;
    }

    /**
     * Only params and its context are checked; a null shareModel is allowed and is handled at
     * click time.
     */
    private boolean isValidParams(Params params) {
        return params != null && params.context != null;
    }
}
