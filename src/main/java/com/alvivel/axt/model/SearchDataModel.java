/*
 * Declares no members and serves only as a type that classes can share.
 */
package com.alvivel.axt.model;

public interface SearchDataModel {
}
