// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2), which no registry serves.
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {
    public AVIMException(int code, String message) {
        super(code, message);
    }
}
