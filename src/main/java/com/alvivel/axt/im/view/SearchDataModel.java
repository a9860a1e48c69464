/*
 * Marker type for entries of the search list, declaring no methods.
 */
package com.alvivel.axt.im.view;

public interface SearchDataModel {
}
