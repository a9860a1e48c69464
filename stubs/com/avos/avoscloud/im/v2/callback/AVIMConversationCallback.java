// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2.callback), which no registry serves.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
