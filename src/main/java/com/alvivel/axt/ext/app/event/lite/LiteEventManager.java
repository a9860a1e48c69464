/*
 * An empty class: it holds no state and declares no members.
 */
package com.alvivel.axt.ext.app.event.lite;

public class LiteEventManager {
}
