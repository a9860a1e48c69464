/*
 * Groups the optional share settings for the QQ, WeChat session and WeChat moment channels.
 * CommShareData asks it for validity whenever it is attached, and it counts as shareable as soon
 * as any one channel is.
 */
package com.alvivel.axt.model.share;

import java.io.Serializable;

public class ShareChannelData implements Serializable {

    private static final long serialVersionUID = 9091873851321355003L;
    private ChannelQQ qq;
    private ChannelWeChatSession wechatSession;
    private ChannelWeChatMoment wechatMoment;

    public ChannelQQ getQq() {
        return qq;
    }

    public void setQq(ChannelQQ qq) {
        this.qq = qq;
    }

    public ChannelWeChatSession getWechatSession() {
        return wechatSession;
    }

    public void setWechatSession(ChannelWeChatSession wechatSession) {
        this.wechatSession = wechatSession;
    }

    public ChannelWeChatMoment getWechatMoment() {
        return wechatMoment;
    }

    public void setWechatMoment(ChannelWeChatMoment wechatMoment) {
        this.wechatMoment = wechatMoment;
    }

    /**
     * Checks run in the order QQ, session, moment and stop at the first valid channel. Null
     * channels are skipped, so with all three null the result is false.
     */
    public boolean isValidForShare(){
        if (qq != null && qq.isValidForShare()){
            return true;
        }else if (wechatSession != null && wechatSession.isValidForShare()){
            return true;
        }else if (wechatMoment != null && wechatMoment.isValidForShare()){
            return true;
        }
        return false;
    }
}
