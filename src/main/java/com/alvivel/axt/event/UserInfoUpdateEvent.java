/*
 * Empty class; its type is all it conveys.
 */
package com.alvivel.axt.event;

public class UserInfoUpdateEvent{

}
