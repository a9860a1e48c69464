package com.alvivel.axt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alvivel.axt.CommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings store that the session, the terms and the per-user flags rest on. */
@RunWith(RobolectricTestRunner.class)
public class AxtSharePreferenceUtilTest {

    @Test
    public void valuesAreKeptPerKeyAndMissingKeysReadAsDefaults() {
        assertEquals("", AxtSharePreferenceUtil.getValueByKey("absent"));
        assertFalse(AxtSharePreferenceUtil.getBooleanValueByKey("absent"));
        assertEquals(0, AxtSharePreferenceUtil.getIntValueByKey("absent"));

        AxtSharePreferenceUtil.setLastFlushDate("42", "2026-12-01T00:00:00Z");
        AxtSharePreferenceUtil.setSuperviseLessonState("7", true);
        AxtSharePreferenceUtil.storeKeyValue("count", 3);

        assertEquals("2026-12-01T00:00:00Z", AxtSharePreferenceUtil.getLastFlushDate("42"));
        assertEquals("", AxtSharePreferenceUtil.getLastFlushDate("43"));
        assertTrue(AxtSharePreferenceUtil.getSuperviseLessonState("7"));
        assertFalse(AxtSharePreferenceUtil.getSuperviseLessonState("8"));
        assertEquals(3, AxtSharePreferenceUtil.getIntValueByKey("count"));
        assertEquals("2026-12-01T00:00:00Z", CommonApplication.getContext()
                .getSharedPreferences("shared_pref", Context.MODE_PRIVATE)
                .getString("42_KEY_LAST_FLUSH_DATE", null));
    }
}
