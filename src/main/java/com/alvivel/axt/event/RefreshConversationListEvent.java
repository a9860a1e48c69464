/*
 * Adds nothing to AbstractEvent<Object>, so only its type tells receivers apart.
 */
package com.alvivel.axt.event;

import com.alvivel.axt.event.common.AbstractEvent;

public class RefreshConversationListEvent extends AbstractEvent<Object>{
}
