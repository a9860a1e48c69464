/*
 * Runs the actual share and login calls behind a share panel. Builder creates an instance and
 * stores it as params.chain along with the context, model and interceptor settings; share() then
 * passes those params to a custom Panel or to DefaultPanel, which builds and shows a dialog. The
 * panel, or an interceptor handed this object as its chain, then calls one of the share methods.
 * Each share method first pushes the current listener into the ShareEngine and checks that the
 * target app is installed. It then either forwards to the engine or reports error code -2 with a
 * NotInstalledException through ShareEngineListenerManager.
 */
package com.alvivel.android.alo7share;

import android.app.Dialog;
import android.content.Context;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.NotInstalledException;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;

import java.util.Arrays;
import java.util.List;

/**
 * 分享客户端 负责落地Alo7Share，执行实际分享操作，由{@link Panel}持有
 */
public class Alo7Share implements ShareInterceptor.Chain {

    /**
     * Each instance owns its own ShareEngineImp; the listener is copied into it on every call, not
     * when it is set.
     */
    private ShareEngine shareEngine = new ShareEngineImp();
    private ShareEngineListener shareEngineListener;

    private Alo7Share() {

    }

    /**
     * Returns a bare instance with no listener, unlike createBuilder, which also wires the
     * instance into the panel params.
     */
    public static Alo7Share create() {

        return new Alo7Share();
    }

    public static Builder createBuilder(Context context) {
        return new Builder(context);
    }


    public Alo7Share setShareEngineListener(ShareEngineListener shareEngineListener) {
        this.shareEngineListener = shareEngineListener;
        return this;
    }

    /**
     * Converts a CommonModel into the per-platform model for the named channel. An unknown channel
     * does nothing and reports nothing, and a null channel makes the string switch throw
     * NullPointerException.
     */
    @Override
    public void shareCommon(String channel, CommonModel model) {
        switch (channel) {
            case "wechatSession":
                // Only the WeChat session model also receives the mini program fields: path, user
                // name and type.
                shareWeChat(new WechatModel.WechatTypeBuilder(model.getType()).
                        setImageData(model.getImageData()).
                        setImagePath(model.getImagePath()).
                        setImageUrl(model.getImageUrl()).
                        setText(model.getText()).
                        setTitle(model.getTitle()).
                        setUrl(model.getUrl()).
                        setWxPath(model.getWxPath()).
                        setWxUserName(model.getWxUserName()).
                        setWxMiniProgramType(model.getWxMiniProgramType()).
                        build());
                break;
            case "wechatMoment":
                shareWeChatMoment(new WechatMomentModel.WechatMomentTypeBuilder(model.getType()).
                        setImageData(model.getImageData()).
                        setImagePath(model.getImagePath()).
                        setImageUrl(model.getImageUrl()).
                        setText(model.getText()).
                        setTitle(model.getTitle()).
                        setUrl(model.getUrl()).
                        build());
                break;
            case "qq":
                // QQ takes the common url as its title url and gets no image data.
                shareQQ(new QQModel.QQTypeBuilder(model.getType())
                        .setImagePath(model.getImagePath())
                        .setImageUrl(model.getImageUrl())
                        .setText(model.getText())
                        .setTitle(model.getTitle())
                        .setTitleUrl(model.getUrl())
                        .build());
                break;

            default:
        }
    }

    @Override
    public void shareWeChat(WechatModel model) {
        // Setting the listener before anything else means a listener changed between calls takes
        // effect on the next call.
        shareEngine.setShareEngineListener(shareEngineListener);
        // The installed check goes through the engine; when it fails, nothing is forwarded and the
        // error is reported with code -2 against the WeChat session platform.
        if (!isPlatformInstalled("wechatSession")) {
            ShareEngineListenerManager.getInstance()
                    .onError(WeChatSessionPlatform.getInstance(),
                            -2,
                            NotInstalledException.create());
        } else {
            shareEngine.shareWeChat(model);
        }
    }

    @Override
    public void shareWeChatMoment(WechatMomentModel model) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled("wechatMoment")) {
            ShareEngineListenerManager.getInstance()
                    .onError(WeChatMomentPlatform.getInstance(),
                            -2,
                            NotInstalledException.create());
        } else {
            shareEngine.shareWeChatMoment(model);
        }
    }

    @Override
    public void shareQQ(QQModel model) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled("qq")) {
            ShareEngineListenerManager.getInstance()
                    .onError(QQPlatform.getInstance(),
                            -2,
                            NotInstalledException.create());
        } else {
            shareEngine.shareQQ(model);
        }
    }

    @Override
    public void openWeChatMiniProgram(WechatModel model) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled("wechatSession")) {
            ShareEngineListenerManager.getInstance()
                    .onError(WeChatSessionPlatform.getInstance(),
                            -2,
                            NotInstalledException.create());
        } else {
            shareEngine.openWeChatMiniProgram(model);
        }
    }

    /**
     * Returns false after reporting the not-installed error; otherwise it returns whatever the
     * engine's weChatLogin returns.
     */
    public boolean weChatLogin(String scope, String state) {
        shareEngine.setShareEngineListener(shareEngineListener);
        if (!isPlatformInstalled("wechatSession")) {
            ShareEngineListenerManager.getInstance()
                    .onError(WeChatSessionPlatform.getInstance(),
                            -2,
                            NotInstalledException.create());
            return false;
        } else {
            return shareEngine.weChatLogin(scope, state);
        }
    }

    /**
     * Unlike the other entry points, this does no installed check before delegating.
     */
    public void weiBoLogin() {
        shareEngine.setShareEngineListener(shareEngineListener);
        shareEngine.weiBoLogin();
    }

    public boolean isPlatformInstalled(String channel) {
        return shareEngine.isPlatformInstalled(channel);
    }


    /**
     * {@link Builder} 分享构造器 配置信息与面板构建。
     */
    public static final class Builder {

        @SuppressWarnings("FieldCanBeLocal")
        private Alo7Share shareInst;
        /**
         * Collects the context, chain, model and interceptor settings that share() hands to the
         * panel.
         */
        private Panel.Params params;
        private Panel panel;


        /**
         * Creates the Alo7Share that serves as the panel's chain; the context is checked only
         * later, when DefaultPanel validates the params.
         */
        public Builder(Context context) {
            this.params = new Panel.Params();
            this.shareInst = new Alo7Share();
            params.chain = shareInst;
            params.context = context;
        }

        public Builder setShareModel(ShareModel shareModel) {
            params.shareModel = shareModel;
            return this;
        }


        @Deprecated
        public Builder setInterceptor(List<String> interceptChannel, ShareInterceptor shareInterceptor) {
            this.params.interceptChannels = interceptChannel;
            this.params.interceptor = shareInterceptor;
            return this;
        }

        /**
         * Wraps the varargs in a fixed-size list backed by the array. DefaultPanel shows the
         * listed channels and sends them to the interceptor when clicked.
         */
        public Builder setInterceptor(ShareInterceptor shareInterceptor, String... interceptChannels) {
            this.params.interceptChannels = Arrays.asList(interceptChannels);
            this.params.interceptor = shareInterceptor;
            return this;
        }


        public Builder setPanel(Panel panel) {
            this.panel = panel;
            return this;
        }


        /**
         * Forwards to the inner Alo7Share, so the listener reaches the engine on the next share
         * call.
         */
        public Builder setShareEngineListener(ShareEngineListener shareEngineListener) {
            shareInst.setShareEngineListener(shareEngineListener);
            return this;
        }

        /**
         * Uses the custom panel when one was set, otherwise a new DefaultPanel. A null dialog,
         * which DefaultPanel returns for missing params or context, means nothing is shown.
         */
        public void share() {

            if (panel != null) {
                Dialog dialog = panel.buildDialog(params);
                if (dialog != null) {
                    dialog.show();
                }
            } else {
                Dialog dialog = DefaultPanel.create().buildDialog(params);
                if (dialog != null) {
                    dialog.show();
                }
            }


        }

    }

}
