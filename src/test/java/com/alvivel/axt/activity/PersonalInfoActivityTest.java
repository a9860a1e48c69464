/*
 * Tests the teacher profile screen against the local host: renaming, choosing the school area and
 * starting an avatar photo. Robolectric does not carry results between separately built
 * activities. Each test therefore builds the child screen from the intent the profile started for
 * a result, drives it, and hands its result code and intent back with receiveResult. Host.waitFor
 * polls until asynchronous loads and server round trips show up in the views before the test
 * asserts.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.clazz.create.SchoolAreaActivity;
import com.alvivel.axt.activity.tools.EditTextActivity;
import com.alvivel.axt.host.DeviceApps;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.lib.image.ImageControllerActivity;
import com.alvivel.axt.model.Area;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/** Mine header -> profile; renaming the teacher, picking the area. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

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
    public void renamingTheTeacherSavesTheNameOnTheServer() {
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.chiv_name).findViewById(R.id.ivi_right_text);
        // The profile fills the name row from a request, so it is polled until the starting name
        // "Demo Teacher" appears.
        assertTrue(Host.waitFor(() -> "Demo Teacher".contentEquals(name.getText())));

        profile.findViewById(R.id.chiv_name).performClick();
        // The profile starts the editor for a result, so the launch is read from the activity's
        // shadow rather than the application's.
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());

        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        assertEquals("Demo Teacher", ((EditText) editor.findViewById(R.id.edit)).getText().toString());
        ((EditText) editor.findViewById(R.id.edit)).setText("  Wang Fang ");
        // The padded input "  Wang Fang " is saved from the title's right button. Later assertions
        // expect the trimmed "Wang Fang" on screen, in the current user and on the server.
        editor.findViewById(R.id.lib_title_right_text).performClick();
        assertTrue(editor.isFinishing());
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Delivers the editor's result to the profile as if the editor had returned; the checks
        // below show the new name reached the server.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertTrue(Host.waitFor(() -> "Wang Fang".contentEquals(name.getText())));
        assertEquals("Wang Fang", AxtApplication.getCurrentUser().getName());
        // The user info request answers asynchronously, so its result goes into an AtomicReference
        // that the lambda can set and the poll can read.
        AtomicReference<UserV2> onServer = new AtomicReference<>();
        TeacherHelper2.getInstance().getUserInfo().subscribe(onServer::set, Throwable::printStackTrace);
        assertTrue(Host.waitFor(() -> onServer.get() != null));
        assertEquals("Wang Fang", onServer.get().getName());
    }

    @Test
    public void areaIsPickedFromTheBundledProvincesAndCitiesAndSaved() {
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        profile.findViewById(R.id.chiv_area).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // resolveActivity returns null for an intent no declared activity can handle, so this
        // shows the area picker is a registered screen.
        assertNotNull("a declared screen", profile.getPackageManager().resolveActivity(pick.intent, 0));

        SchoolAreaActivity areas = Robolectric.buildActivity(SchoolAreaActivity.class, pick.intent).setup().get();
        ListView rows = areas.findViewById(R.id.region_list);
        // The picker is walked level by level: province, then city, then district. Each name is
        // found by scanning the same ListView's adapter rows from 0, and the last click finishes
        // the picker.
        for (String name : new String[]{"Zhejiang", "Hangzhou", "Xihu"}) {
            int row = 0;
            while (!name.equals(((Area) rows.getAdapter().getItem(row)).getName())) row++;
            // The row position is passed as both position and id; no row view is needed for the
            // click.
            rows.performItemClick(null, row, row);
        }
        assertTrue(areas.isFinishing());
        // Forwards whatever code and intent the picker set, rather than assuming RESULT_OK.
        shadowOf(profile).receiveResult(pick.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        TextView area = profile.findViewById(R.id.chiv_area).findViewById(R.id.ivi_right_text);
        // The three picked names are shown joined by single spaces.
        assertTrue(Host.waitFor(() -> "Zhejiang Hangzhou Xihu".contentEquals(area.getText())));
    }

    @Test
    public void takePhotoForTheAvatarOpensTheCameraThenTheCrop() {
        // DeviceApps is given an image from the app's resources; DeviceApps.answer below builds
        // the camera's reply from the camera intent.
        DeviceApps.install(new File("src/main/res/drawable/default_clazz_icon_1.png"));
        // the person allowed the camera before
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.chiv_name).findViewById(R.id.ivi_right_text);
        assertTrue(Host.waitFor(() -> "Demo Teacher".contentEquals(name.getText())));

        profile.findViewById(R.id.rl_avatar).performClick();
        // Picks the second item of the avatar chooser, the take-photo entry this test follows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult take = shadowOf(profile).getNextStartedActivityForResult();
        // The image controller starts the camera itself. It is built from the profile's request,
        // and its own next started activity is the camera.
        ImageControllerActivity controller = Robolectric.buildActivity(ImageControllerActivity.class, take.intent).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(controller).getNextStartedActivityForResult();
        assertNotNull("the camera app opens", camera);

        // A successful camera result moves the controller on to cropping with UCropActivity.
        shadowOf(controller).receiveResult(camera.intent, Activity.RESULT_OK, DeviceApps.answer(camera.intent, new StringBuilder()));
        ShadowActivity.IntentForResult crop = shadowOf(controller).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
    }
}
