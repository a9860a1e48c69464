package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivel.android.alo7share.platform.ui.WeiBoAuthActivity;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 2: log in with phone and password; Weibo sign-in is not available on this host. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private static Activity typeAndLogin(String phone, String password) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number).findViewById(R.id.edit_text)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edit_text)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_terms)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void rightPasswordOpensHomeWithASession() {
        typeAndLogin("13800138000", "demo1234");

        assertTrue(Host.waitFor(() -> AxtApplication.getCurrentSession() != null
                && AxtApplication.getCurrentSession().isValid()));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", AxtApplication.getCurrentSession().getUser().getMobilePhone());
    }

    @Test
    public void wrongPasswordOrNoTermsStayOnLogin() {
        Activity login = typeAndLogin("13800138000", "wrong-password");
        Host.waitFor(() -> false, 3_000);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((CheckBox) login.findViewById(R.id.cb_terms)).setChecked(false);
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edit_text)).setText("demo1234");
        login.findViewById(R.id.login_button).performClick();
        Host.waitFor(() -> false, 3_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginFormReadsTopToBottomInsideTheWindow() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View window = login.getWindow().getDecorView();
        int bottom = 0;
        for (int id : new int[]{R.id.et_phone_number, R.id.et_password, R.id.terms, R.id.login_button, R.id.register_now}) {
            View field = login.findViewById(id);
            int[] at = new int[2];
            field.getLocationInWindow(at);
            String name = login.getResources().getResourceEntryName(id);
            assertTrue(name + " has room", field.getWidth() > 0 && field.getHeight() > 0);
            assertTrue(name + " lies below the one before it", at[1] >= bottom);
            bottom = at[1] + field.getHeight();
            assertTrue(name + " lies inside the window", at[0] >= 0 && at[0] + field.getWidth() <= window.getWidth()
                    && bottom <= window.getHeight());
        }
    }

    @Test
    public void weiboSignInAnswersItIsNotAvailable() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_by_weibo).performClick();
        Intent auth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeiBoAuthActivity.class.getName(), auth.getComponent().getClassName());

        Activity weibo = Robolectric.buildActivity(WeiBoAuthActivity.class, auth).setup().get();
        assertTrue(weibo.isFinishing());
        assertTrue(Host.waitFor(() -> errorToastShown(login.getString(R.string.oauth_login_getInfo_failed))));
        assertFalse(login.isFinishing());
    }

    /** Whether an error toast with this text was shown (ToastUtil shows it in its own view). */
    private static boolean errorToastShown(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView shown = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
            if (shown != null && text.contentEquals(shown.getText())) {
                return true;
            }
        }
        return false;
    }
}
