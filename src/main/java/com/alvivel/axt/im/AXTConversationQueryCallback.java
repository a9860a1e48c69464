/*
 * Callback that delivers the AXTIMConversation list found by a query together with the
 * AVIMException raised, if any.
 */
package com.alvivel.axt.im;

import com.alvivel.axt.im.model.AXTIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

import java.util.List;

/**
 * <p/>
 * description: 查询回调接口
 */
public interface AXTConversationQueryCallback {
    public abstract void done(List<AXTIMConversation> conversations, AVIMException e);
}
