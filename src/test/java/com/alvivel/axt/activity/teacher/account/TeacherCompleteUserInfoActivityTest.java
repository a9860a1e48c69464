/*
 * Robolectric tests of the two steps after sign-in that come before home. A teacher signed in by
 * SMS code, with no password yet, is sent by the splash to set one and is then sent to profile
 * completion. A teacher with a password but no profile, after logging in on the login screen,
 * lands on profile completion. That screen can be saved only once an avatar and a name are handed
 * back. The helpers sign in by SMS code, poll for a started screen, write a small PNG, and feed
 * picker and rename results into the profile screen.
 */
package com.alvivel.axt.activity.teacher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.CreatePictureActivity;
import com.alvivel.axt.activity.LoginActivity;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.base.account.SetPasswordAfterBindMobileActivity;
import com.alvivel.axt.activity.base.entry.SplashActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.lib.image.ImageResult;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.view.text.EditTextForPasswordWithEyes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import localserver.LocalServer;

/** After sign-in, a teacher without a password sets one; one without a profile completes it and reaches home. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCompleteUserInfoActivityTest {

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
     * Polls the application's started-activity queue until an intent for screen appears,
     * discarding intents for other screens. It fails with "<SimpleName> opens" if none appears
     * before waitFor gives up.
     */
    private static Intent waitForStart(Class<?> screen) {
        AtomicReference<Intent> found = new AtomicReference<>();
        Host.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        assertNotNull(screen.getSimpleName() + " opens", found.get());
        return found.get();
    }

    /** A new number signed in with an SMS code: the account has no password and no name yet. */
    private static void signInWithSmsCode(String phone) {
        // blockingAwait makes the code request complete before the store is read on the next line,
        // so lastSmsCode finds the code just sent.
        JWTHandler.requestSmsCode(phone, "REGISTER_AND_LOGIN", "axt-api", "TPUSER", "captcha-ok").blockingAwait();
        String code = LocalServer.start().store().lastSmsCode(phone);
        AtomicReference<UserV2> user = new AtomicReference<>();
        // The SMS-code login's tokens feed straight into getUserInfo; errors are only printed, so
        // a failure shows as the waitFor timing out.
        JWTHandler.loginByMobileSmsCode(phone, "TPUSER", "axt-api", code)
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo())
                .subscribe(user::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> user.get() != null));
        // The splash built later resumes this session, and the missing password is what routes it
        // to the set-password screen.
        UserV2.setCurrentUserSession(user.get());
    }

    private static File photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap saved as PNG makes a valid image file; PNG is lossless, so the
            // quality value of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What the image picker and the rename screen hand back. */
    private static void pickAvatarAndName(TeacherCompleteUserInfoActivity screen, String name) throws IOException {
        // Builds the picker result by hand: statusCode 1, the screen's hashCode as target, and the
        // photo's path as its one data entry. It is then passed straight to onActivityResult under
        // the picker's request code.
        ImageResult picked = new ImageResult();
        picked.statusCode = 1;
        picked.target = String.valueOf(screen.hashCode());
        picked.data = Collections.singletonList(photo().getPath());
        screen.onActivityResult(CreatePictureActivity.REQUEST_CODE_CREATE_PICTURE, Activity.RESULT_OK,
                new Intent().putExtra(CreatePictureActivity.KEY_IMAGE_RESULT, picked));

        // Tapping user_name starts EditTextActivity for a result; receiveResult then delivers the
        // name under KEY_CONTENT as if that screen had returned it.
        screen.findViewById(R.id.user_name).performClick();
        Intent rename = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(EditTextActivity.class.getName(), rename.getComponent().getClassName());
        shadowOf(screen).receiveResult(rename, Activity.RESULT_OK,
                new Intent().putExtra(EditTextActivity.KEY_CONTENT, name));
    }

    @Test
    public void teacherWithoutPasswordSetsOneThenIsSentToCompleteProfile() throws IOException {
        String phone = "13700000021";
        signInWithSmsCode(phone);

        // Building the splash after the SMS sign-in must route to the set-password screen first.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class)).setup();
        Intent setPassword = waitForStart(SetPasswordAfterBindMobileActivity.class);

        Activity passwordScreen = Robolectric.buildActivity(SetPasswordAfterBindMobileActivity.class, setPassword).setup().get();
        EditTextForPasswordWithEyes field = passwordScreen.findViewById(R.id.password_edit_text);
        // The password field is a compound view; the text goes into its inner EditText.
        field.getEditText().setText("first123");
        passwordScreen.findViewById(R.id.set_password_button).performClick();
        Intent complete = waitForStart(TeacherCompleteUserInfoActivity.class);
        // The completion screen receives the signed-in user under KEY_USER, still carrying the
        // same phone.
        assertEquals(phone, ((UserV2) complete.getSerializableExtra("KEY_USER")).getMobilePhone());
        assertTrue(passwordScreen.isFinishing());

        AtomicReference<UserV2> onServer = new AtomicReference<>();
        // Signs in with the new password and reads the user back. Success proves the password was
        // stored, and isHasPassword must now report it.
        JWTHandler.loginByMobilePassword(phone, "TPUSER", "axt-api", "first123")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo())
                .subscribe(onServer::set, Throwable::printStackTrace);
        assertTrue("the password set here signs in", Host.waitFor(() -> onServer.get() != null));
        assertTrue(onServer.get().isHasPassword());
    }

    @Test
    public void loginWithoutProfileOpensCompletionWhichCanSaveOnlyWithAvatarAndName() throws IOException {
        // Adds a teacher with password pass1234 whose login the test expects to route to profile
        // completion rather than home.
        LocalServer.start().store().addTeacher("13700000022", "pass1234", "", "Riverside Primary School");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_number).findViewById(R.id.edit_text)).setText("13700000022");
        ((EditText) login.findViewById(R.id.et_password).findViewById(R.id.edit_text)).setText("pass1234");
        ((CheckBox) login.findViewById(R.id.cb_terms)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        Intent complete = waitForStart(TeacherCompleteUserInfoActivity.class);

        TeacherCompleteUserInfoActivity profile = Robolectric.buildActivity(TeacherCompleteUserInfoActivity.class, complete).setup().get();
        assertFalse("save needs an avatar and a name", profile.findViewById(R.id.lib_title_right_layout).isClickable());
        // Back is pressed before anything is picked; the screen must stay open so the profile
        // cannot be skipped.
        profile.onBackPressed();
        assertFalse("the profile screen cannot be left by back", profile.isFinishing());

        pickAvatarAndName(profile, "Mr Wu");
        assertTrue(profile.findViewById(R.id.lib_title_right_layout).isClickable());
        // Runs pending main-looper tasks so that anything posted while handling the two results
        // finishes before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.lib_title_right_layout).performClick();
        // Home opening is asserted inside waitForStart; the current user's name then shows the
        // save reached the session.
        waitForStart(MainActivity.class);
        assertEquals("Mr Wu", AxtApplication.getCurrentUser().getName());
    }
}
