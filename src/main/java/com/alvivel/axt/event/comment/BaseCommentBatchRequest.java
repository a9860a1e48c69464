/*
 * Holds a single send-result flag, false until setSendSucc sets it, which every subclass inherits.
 */
package com.alvivel.axt.event.comment;

/**
 * 上次评语的最原始Class
 */
public class BaseCommentBatchRequest {
    private boolean isSendSucc = false;

    public boolean isSendSucc() {
        return isSendSucc;
    }
    public void setSendSucc(boolean isSendSucc) {
        this.isSendSucc = isSendSucc;
    }
}
