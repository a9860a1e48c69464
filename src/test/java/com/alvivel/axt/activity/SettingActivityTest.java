/*
 * Exercises the settings area with a logged-in teacher: logging out, the safety centre, changing
 * the phone and setting a new password. Each test builds its screen either directly or from the
 * intent the previous screen started. Launches are read from the application shadow.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.view.Alo7EditText;

import org.apache.commons.lang3.StringUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Mine -> Settings: the safety centre and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_logout).performClick();

        // The test reads the login launch right after the click, without polling.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AxtApplication.getCurrentSession().isValid());
        // Logging out also empties the access token JWTHandler saved.
        assertTrue(StringUtils.isEmpty(JWTHandler.getSavedAccessToken()));
    }

    @Test
    public void safeCenterShowsTheMaskedPhoneAndLeadsToPhoneChange() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.chiv_safe_center).performClick();
        Intent safe = shadowOf(app).getNextStartedActivity();
        assertEquals(SafeCenterActivity.class.getName(), safe.getComponent().getClassName());

        SafeCenterActivity center = Robolectric.buildActivity(SafeCenterActivity.class, safe).setup().get();
        String shown = ((TextView) center.findViewById(R.id.phone_number)).getText().toString();
        // The mask keeps the first three and last four digits, here 138 and 8000, and shows four
        // asterisks between them.
        assertEquals("138****8000", shown);
        center.findViewById(R.id.modifyPhone).performClick();
        assertEquals(ModifyPhoneActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeOnPhoneChangeMarksTheCodeField() {
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        Alo7EditText phone = modify.findViewById(R.id.modify_phone_account);
        Alo7EditText code = modify.findViewById(R.id.modify_phone_code);
        phone.getEditText().setText("13900000009");
        // The test expects the local server to reject 000000 for 13900000009.
        code.getEditText().setText("000000");
        modify.findViewById(R.id.modify_phone_btn).performClick();

        TextView error = modify.findViewById(R.id.error_text);
        // The error text appears only after the server's reply, so it is polled.
        assertTrue(Host.waitFor(() -> modify.getString(R.string.verify_code_err).equals(error.getText().toString())));
        // Drawables loaded from the same resource share one constant state, so comparing constant
        // states checks that the code field switched to the error background.
        assertEquals(ContextCompat.getDrawable(modify, R.drawable.alo7_edit_text_error_bg).getConstantState(),
                code.getBackground().getConstantState());
    }

    @Test
    public void passwordScreenWithoutOwnPasswordFlagLeavesNoLoadingDialogOnSave() {
        // Built without any intent extras, so the screen has none of the flags it could be given.
        NewPasswordModifyActivity modify = Robolectric.buildActivity(NewPasswordModifyActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.new_password).findViewById(R.id.password_for_edit)).setText("abc12345");
        ((EditText) modify.findViewById(R.id.confirm_password).findViewById(R.id.password_for_edit)).setText("abc12345");
        modify.findViewById(R.id.lib_title_right_layout).performClick();

        Dialog shown = ShadowDialog.getLatestDialog();
        // A null dialog also passes, since then none was ever shown.
        assertTrue("no request is sent, so no loading dialog stays up", shown == null || !shown.isShowing());
    }
}
