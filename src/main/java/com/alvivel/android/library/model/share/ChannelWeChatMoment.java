package com.alvivel.android.library.model.share;

/**
 * What to share to WeChat Moments: the same fields as a WeChat chat share (the share type,
 * texts, page url and images).
 */
public class ChannelWeChatMoment extends ChannelWeChatSession {

    private static final long serialVersionUID = 1L;
}
