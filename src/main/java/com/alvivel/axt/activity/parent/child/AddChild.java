/*
 * Callback that submits a child account identifier and password for binding.
 */
package com.alvivel.axt.activity.parent.child;

public interface AddChild {
    void addChild(String passportId,String password);
}
