// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2.messages), which no registry serves.
// A file message carrying an image.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMMessageType;

@AVIMMessageType(type = -2)
public class AVIMImageMessage extends AVIMFileMessage {
    public AVIMImageMessage() {
    }

    public AVIMImageMessage(AVFile file) {
        super(file);
    }
}
