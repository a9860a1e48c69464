/*
 * Field-less class; its type alone identifies the signal.
 */
package com.alvivel.axt.event;

public class BindPhone {
}
