/*
 * Stores Emoji rows keyed by String id through BaseManager, adding only a typed getInstance.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.Emoji;

import java.sql.SQLException;

public class EmojiManager extends BaseManager<Emoji, String> {
    protected EmojiManager(Class<Emoji> clazz) throws SQLException {
        super(clazz);
    }

    public static EmojiManager getInstance() {
        return (EmojiManager) BaseManager.getInstance();
    }

}
