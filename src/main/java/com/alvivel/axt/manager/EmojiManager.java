/*
 * Persistence manager for Emoji rows keyed by string, adding only a typed getInstance over
 * BaseManager.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.Emoji;

import java.sql.SQLException;

public class EmojiManager extends BaseManager<Emoji, String>{

    protected EmojiManager(Class<Emoji> clazz) throws SQLException {
        super(clazz);
    }
    
    public static EmojiManager getInstance() {
        EmojiManager emojiManager = (EmojiManager) BaseManager.getInstance();
        return emojiManager;
    }

}
