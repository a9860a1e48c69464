/*
 * Holds optional share payloads for three channels: qq, wechatSession and wechatMoment. The whole
 * object counts as shareable when at least one non-null channel reports itself valid.
 */
package com.alvivel.android.library.model.share;

import java.io.Serializable;

/**
 * Share 对各渠道分享数据
 *
 */

public class ShareChannelData implements Serializable {

    private static final long serialVersionUID = 9091873851321355003L;

    /**
     * 不同渠道的数据结构
     */
    private ChannelQQ qq;
    /**
     * 不同渠道的数据结构
     */
    private ChannelWeChatSession wechatSession;
    /**
     * 不同渠道的数据结构
     */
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
     * Channels are checked in the order qq, wechatSession, wechatMoment and the check stops at the
     * first valid one. If every channel is null or invalid, the result is false.
     */
    public boolean isValidForShare() {
        if (null != qq && qq.isValidForShare()) {
            return true;
        } else if (null != wechatSession && wechatSession.isValidForShare()) {
            return true;
        } else if (null != wechatMoment && wechatMoment.isValidForShare()) {
            return true;
        } else {
            return false;
        }
    }
}
