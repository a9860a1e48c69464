/*
 * Tracks read status of voice messages by key; a key with no stored status counts as unread.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.im.model.VoiceMessageReadStatus;

import java.sql.SQLException;

public class VoiceMessageManager extends BaseManager<VoiceMessageReadStatus, String> {

    protected VoiceMessageManager(Class<VoiceMessageReadStatus> dataClass) throws SQLException {
        super(dataClass);
    }

    public static VoiceMessageManager getInstance() {
        return (VoiceMessageManager) BaseManager.getInstance();
    }

    public boolean isUnread(String voiceKey) {
        VoiceMessageReadStatus status = queryForId(voiceKey);
        if (status == null) {
            return true;
        }
        return !status.isReadStatus();
    }
}
