/*
 * Sort direction with exactly two values, ascending and descending.
 */
package com.alvivel.axt.ext.app.common;

public enum SortOrder {
    ASC,
    DESC

}
