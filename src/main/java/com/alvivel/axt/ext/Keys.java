/*
 * Enum with exactly one constant, PASSPORT_ID.
 */
package com.alvivel.axt.ext;

public enum Keys {
    PASSPORT_ID;

}
