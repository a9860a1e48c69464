package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;

/**
 * Takes over the click on an intercepted channel of the panel. The interceptor builds its own
 * model and goes on through the {@link Chain} it is given (or does not share at all).
 */
public interface ShareInterceptor {

    /**
     * @param platform the clicked channel: "wechatSession", "wechatMoment" or "qq"
     * @param proceed  the share client that carries out the share
     */
    void intercept(String platform, Chain proceed);

    /**
     * The share operations an interceptor may call; implemented by {@link Alo7Share}.
     */
    interface Chain {

        void shareCommon(String channel, CommonModel model);

        void shareWeChat(WechatModel model);

        void shareWeChatMoment(WechatMomentModel model);

        void shareQQ(QQModel model);

        void openWeChatMiniProgram(WechatModel model);
    }
}
