/*
 * Field-less marker class; only its type carries meaning here.
 */
package com.alvivel.axt.event;

public class ActivityOnResumeEvent {

}
