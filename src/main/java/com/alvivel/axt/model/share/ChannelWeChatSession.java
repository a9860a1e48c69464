package com.alvivel.axt.model.share;
public class ChannelWeChatSession {}
