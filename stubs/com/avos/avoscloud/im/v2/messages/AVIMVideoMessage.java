// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2.messages), which no registry serves.
// A file message carrying a video.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMMessageType;

@AVIMMessageType(type = -4)
public class AVIMVideoMessage extends AVIMFileMessage {
    public AVIMVideoMessage() {
    }

    public AVIMVideoMessage(AVFile file) {
        super(file);
    }
}
