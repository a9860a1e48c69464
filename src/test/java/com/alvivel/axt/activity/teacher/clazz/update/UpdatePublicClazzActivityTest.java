/*
 * Renames a class through the generic text-edit screen and checks that the new name is both shown
 * and stored on the server. It then opens the class QR code from two places and checks that each
 * shows the class code. As in the other screen tests, the host runs only between setUp and
 * tearDown, and child screens are built from the intents their parents fire. Results are carried
 * back by hand with receiveResult.
 */
package com.alvivel.axt.activity.teacher.clazz.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.ClazzQRCodeActivity;
import com.alvivel.axt.activity.teacher.clazz.create.ClazzTwoDemensionCodeActivity;
import com.alvivel.axt.activity.teacher.members.AddMembersActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Edit a class from the hub's settings (rename reaches the server) and show the class QR code. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePublicClazzActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /**
     * Checks that the intent targets the expected class, then builds and resumes that screen from
     * the intent.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Passes when the code label contains the class code and the image view holds a
     * BitmapDrawable; no drawable, or a drawable of another type, fails it.
     */
    private static void assertShowsQrCodeOf(ClazzTwoDemensionCodeActivity qr, ClazzV2 clazz) {
        assertTrue(((TextView) qr.findViewById(R.id.tv_clazz_id)).getText().toString().contains(clazz.getCode()));
        ImageView code = qr.findViewById(R.id.iv_two_dimension_code);
        assertTrue("the QR image is drawn", code.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void renameClassReachesServerAndQrCodeShowsItsCode() {
        TeacherSession.login();
        // The class made here supplies both the id compared after the rename and the code the QR
        // screens must show.
        ClazzV2 clazz = TeacherSession.createClazz("Class 6E");

        // what the hub's settings item passes
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), UpdatePublicClazzActivity.class)
                .putExtra("KEY_CLAZZ", clazz)
                .putExtra(ClazzDetailActivityV2.KEY_IS_FROM_CLAZZ_DETAIL, true);
        // Built directly with the extras the hub's settings item would send, so the hub itself is
        // never opened.
        UpdatePublicClazzActivity update = Robolectric.buildActivity(UpdatePublicClazzActivity.class, edit).setup().get();

        update.findViewById(R.id.clazz_name).performClick();
        Intent nameIntent = shadowOf(update).getNextStartedActivity();
        EditTextActivity name = open(EditTextActivity.class, nameIntent);
        ((EditText) name.findViewById(R.id.edit)).setText("Class 6E Reading");
        name.findViewById(R.id.lib_title_right_text).performClick();
        assertTrue(name.isFinishing());
        // Forwards whatever result code and intent the edit screen set, rather than forcing
        // RESULT_OK.
        shadowOf(update).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        ViewDisplayInfoClickable shown = update.findViewById(R.id.clazz_name);
        // The shown name changes only after the server accepts the rename, so the test polls the
        // displayed value.
        assertTrue("the server's answer shows the new name", Host.waitFor(() -> "Class 6E Reading".equals(shown.getValueText())));
        // Index 0 is the class created above, and the id check confirms it.
        ClazzV2 onServer = TeacherSession.clazzesOnServer().get(0);
        assertEquals(clazz.getId(), onServer.getId());
        assertEquals("Class 6E Reading", onServer.getName());
        // Both the name and the display name must follow the rename.
        assertEquals("Class 6E Reading", onServer.getDisplayName());

        update.findViewById(R.id.two_dimension_code_layout).performClick();
        // open also checks that the click started ClazzTwoDemensionCodeActivity.
        ClazzTwoDemensionCodeActivity qr = open(ClazzTwoDemensionCodeActivity.class, shadowOf(update).getNextStartedActivity());
        assertShowsQrCodeOf(qr, clazz);

        // the members screen's "QR code" button shows the same code
        Intent addIntent = new Intent(RuntimeEnvironment.getApplication(), AddMembersActivity.class).putExtra("KEY_CLAZZ", clazz);
        AddMembersActivity add = Robolectric.buildActivity(AddMembersActivity.class, addIntent).setup().get();
        add.findViewById(R.id.qr_code).performClick();
        // This line compiles only because ClazzQRCodeActivity is a ClazzTwoDemensionCodeActivity,
        // so both QR screens share the views the helper checks.
        assertShowsQrCodeOf(open(ClazzQRCodeActivity.class, shadowOf(add).getNextStartedActivity()), clazz);
    }
}
