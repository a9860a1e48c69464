/*
 * Callback that delivers a newly created AXTIMConversation together with the AVIMException raised,
 * if any.
 */
package com.alvivel.axt.im;

import com.alvivel.axt.im.model.AXTIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

/**
 * <p/>
 * description: 回调接口
 */
public interface AXTConversationCreatedCallback {
    public abstract void done(AXTIMConversation conversation, AVIMException e);
}
