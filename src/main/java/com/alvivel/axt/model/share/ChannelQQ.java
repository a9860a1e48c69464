package com.alvivel.axt.model.share;

/**
 * What a web page asks to share to QQ: the same fields as a WeChat chat share.
 */
public class ChannelQQ extends ChannelWeChatSession {
}
