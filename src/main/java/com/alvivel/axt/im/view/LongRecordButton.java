/*
 * Declares an empty class with no fields or methods.
 */
package com.alvivel.axt.im.view;

public class LongRecordButton {
}
