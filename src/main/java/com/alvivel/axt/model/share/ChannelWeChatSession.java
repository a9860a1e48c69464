package com.alvivel.axt.model.share;

/**
 * What a web page asks to share to a WeChat chat: a page, an image or a mini program, with the
 * page index the share reports back. type is "webPage" when the page gives none.
 */
public class ChannelWeChatSession extends com.alvivel.android.library.model.share.ChannelWeChatSession {
    private String pageIndex;

    public String getPageIndex() {
        return pageIndex;
    }
}
