/*
 * Runs a login under Robolectric, after starting the host and agreeing to its terms. The password
 * is given as its SHA-256 hash, and the test expects the answer to be a JsonApiObject.
 */
package com.alvivel.android.alo7jwt;

import static org.junit.Assert.assertTrue;

import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import at.rags.morpheus.JsonApiObject;

/** Log in with a password the caller has already hashed. */
@RunWith(RobolectricTestRunner.class)
public class JWTHandlerTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void anAlreadyHashedPasswordLogsIn() {
        AtomicReference<Object> answer = new AtomicReference<>();
        // Success and error both go into the same reference, so the wait ends either way and the
        // failing assert prints the error.
        JWTHandler.loginByEncryptedPassword("13800138000", "TPUSER", "axt-api", "device-1", JWTUtil.sha256Hash("demo1234"))
                .subscribe(answer::set, answer::set);
        assertTrue(Host.waitFor(() -> answer.get() != null));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof JsonApiObject);
    }
}
