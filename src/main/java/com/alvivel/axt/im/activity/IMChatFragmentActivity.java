/*
 * Exposes a ChatFragment through a single getter for callers that hold this interface.
 */
package com.alvivel.axt.im.activity;

import com.alvivel.axt.im.ChatFragment;

public interface IMChatFragmentActivity {
    ChatFragment getChatFragment();
}
