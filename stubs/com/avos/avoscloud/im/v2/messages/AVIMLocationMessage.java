// Stand-in for the LeanCloud IM SDK (com.avos.avoscloud.im.v2.messages), which no registry serves.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

@AVIMMessageType(type = -5)
public class AVIMLocationMessage extends AVIMTypedMessage {
}
