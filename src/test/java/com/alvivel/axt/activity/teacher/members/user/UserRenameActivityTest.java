/*
 * Builds the rename screen with the start intent the Me tab's name row sends, a starting name, a
 * title and a max length of 8, and checks the screen it gets from BaseEditTextActivity: the field
 * is preloaded, the counter follows the typed text, and Save finishes with RESULT_OK and the name,
 * without its outer spaces, under KEY_CONTENT.
 */
package com.alvivel.axt.activity.teacher.members.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.tools.BaseEditTextActivity;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BaseEditTextActivity screens get their edit field and Save button: rename a user. */
@RunWith(RobolectricTestRunner.class)
public class UserRenameActivityTest {

    @Before
    public void setUp() {
        // This test starts Host only; no terms are agreed.
        Host.start();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void renameHandsBackTheTrimmedName() {
        // what the Me tab's name row passes
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserRenameActivity.class)
                .putExtra("KEY_USER_NAME", "Demo Teacher")
                .putExtra(BaseEditTextActivity.KEY_TITLE, "Name")
                .putExtra(BaseEditTextActivity.KEY_MAX_LENGTH, 8);
        UserRenameActivity rename = Robolectric.buildActivity(UserRenameActivity.class, intent).setup().get();
        EditText edit = rename.findViewById(R.id.edit);
        assertEquals("Demo Teacher", edit.getText().toString());

        edit.setText(" Mr Wu ");
        // " Mr Wu " is 7 characters counting both spaces, so the counter counts the untrimmed text
        // against the max of 8.
        assertEquals("7/8", ((TextView) rename.findViewById(R.id.text_num)).getText().toString());
        rename.findViewById(R.id.lib_title_right_layout).performClick();
        // Save finishes the screen inside the click, so no wait is needed before reading the
        // result.
        assertTrue(rename.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("Mr Wu", shadowOf(rename).getResultIntent().getStringExtra(BaseEditTextActivity.KEY_CONTENT));
    }
}
