/*
 * Marks a routable type; getId returns its identifier, typed as T.
 */
package com.alvivel.axt.ext.lib.route;

public interface Routeable<T> {
    T getId();
}
