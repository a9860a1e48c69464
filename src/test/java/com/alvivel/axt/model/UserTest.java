/*
 * Encoding the same token twice gives two different strings, and each decodes back to the token.
 * Changing only the last character makes decoding return an empty string instead of a token.
 */
package com.alvivel.axt.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The secure token as the app stores it after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

    @Test
    public void aStoredTokenDiffersEachTimeAndAChangedOneDoesNotDecode() {
        String first = User.encodeSecureToken("secure-token-of-user-1");
        String second = User.encodeSecureToken("secure-token-of-user-1");

        assertNotEquals(first, second);
        assertEquals("secure-token-of-user-1", User.decodeSecureToken(first));
        assertEquals("secure-token-of-user-1", User.decodeSecureToken(second));
        // The last character is swapped for "1" if it was "0" and for "0" otherwise, so the string
        // surely changes.
        String changed = first.substring(0, first.length() - 1) + (first.endsWith("0") ? "1" : "0");
        assertEquals("", User.decodeSecureToken(changed));
    }
}
