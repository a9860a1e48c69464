package com.alvivel.axt.model.share;

/**
 * What a web page asks to share to WeChat Moments: the same fields as a WeChat chat share.
 */
public class ChannelWeChatMoment extends ChannelWeChatSession {
}
