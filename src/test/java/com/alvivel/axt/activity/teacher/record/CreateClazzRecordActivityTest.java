/*
 * Drives the teacher's class-record editor end to end against the local host. setUp logs in,
 * creates a class with two invited students and loads it back, so every test's editor works on a
 * class with known members. The tests cover four cases: attendance signed in its own screen, a
 * blank text rejected, a picked photo uploaded and read back over HTTP, and a gallery video
 * uploaded. After publishing, each test reads the record from the server by the id the success
 * screen carries.
 */
package com.alvivel.axt.activity.teacher.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.host.DeviceMedia;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.VideoRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import localserver.MediaRoutes;

/** Class record - sign attendance, write the record, publish it to the class. */
@RunWith(RobolectricTestRunner.class)
public class CreateClazzRecordActivityTest {

    /**
     * Set in setUp and reused by openEditor and by the assertions that compare the published
     * record's class id.
     */
    private ClazzV2 clazz;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        UserV2 user = JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst();
        UserV2.setCurrentUserSession(user);
        // Only a name is set; the server assigns the id that the invites and the reload below use.
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        String id = TeacherHelper2.getInstance().createClazz(draft).blockingFirst().getId();
        // Two invites give the attendance list its two rows, which the publish test turns into one
        // present and one absent.
        TeacherHelper2.getInstance().inviteStudent(id, null, "13900000001").blockingFirst();
        TeacherHelper2.getInstance().inviteStudent(id, null, "13900000002").blockingFirst();
        // As TeacherSearchStudentResultActivity invites by number: (clazzId, passportId, mobile).
        // What the class hub does when it opens: the members land in the local tables.
        clazz = TeacherHelper2.getInstance().getClazzById(id).blockingFirst();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private Activity openEditor() {
        // ClazzDetailActivityV2's "+" dialog -> record passes the class under KEY_CLAZZ.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClazzRecordActivity.class)
                .putExtra("KEY_CLAZZ", clazz);
        // Each call builds a new editor that is already resumed, so the tests can click its views
        // straight away.
        return Robolectric.buildActivity(CreateClazzRecordActivity.class, intent).setup().get();
    }

    @Test
    public void publishedRecordCarriesTextAndAttendance() {
        Activity editor = openEditor();

        editor.findViewById(R.id.chiv_sign).performClick();
        // Robolectric records the request instead of starting the attendance screen, so the test
        // builds that screen itself from the recorded intent.
        ShadowActivity.IntentForResult sign = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(TeacherClazzRecordAttendanceActivity.class.getName(), sign.intent.getComponent().getClassName());
        Activity attendance = Robolectric.buildActivity(TeacherClazzRecordAttendanceActivity.class, sign.intent).setup().get();
        ViewGroup rows = attendance.findViewById(R.id.attend_list);
        assertEquals("one row per student, all present at first", 2, rows.getChildCount());
        rows.getChildAt(0).performClick();   // the first student is absent
        // The title's right button ends attendance; the screen finishes with a result that has to
        // be delivered back by hand.
        attendance.findViewById(R.id.lib_title_right_layout).performClick();
        assertTrue(attendance.isFinishing());
        // Delivers the attendance screen's result code and data to the editor, as the system would
        // when it returns, so the editor holds the present and absent students before publishing.
        shadowOf(editor).receiveResult(sign.intent, shadowOf(attendance).getResultCode(), shadowOf(attendance).getResultIntent());

        ((EditText) editor.findViewById(R.id.et_content)).setText("We read chapter 3 aloud.");
        editor.findViewById(R.id.btn_publish).performClick();

        assertTrue(Host.waitFor(editor::isFinishing));
        // The success screen is started from the application, not the editor, and its extra is the
        // only link to the new record's id.
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PublishClazzRecordSuccessActivity.class.getName(), success.getComponent().getClassName());
        String recordId = success.getStringExtra("KEY_CLAZZ_RECORD_ID");
        ClazzRecordV2 published = TeacherHelper2.getInstance().getClazzRecordById(recordId).blockingFirst();
        assertEquals(clazz.getId(), published.getClazzId());
        assertEquals("We read chapter 3 aloud.", published.getDescription());
        // Two rows with the first clicked give 1 present and 1 absent.
        assertEquals(1, published.getAttendanceCount());
        assertEquals(1, published.getNoAttendanceCount());
        assertFalse(published.isDraft());
    }

    @Test
    public void emptyRecordIsNotPublished() {
        Activity editor = openEditor();
        ((EditText) editor.findViewById(R.id.et_content)).setText("   ");
        editor.findViewById(R.id.btn_publish).performClick();
        // Whitespace-only text counts as empty: the validation toast shows instead of a publish.
        assertTrue(Host.waitFor(() -> Host.toastShown(editor.getString(R.string.create_clazz_status_validation))));
        assertFalse(editor.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Page 0 of the class's records being empty proves no request reached the server.
        assertTrue(TeacherHelper2.getInstance().getClazzRecords(clazz.getId(), 0).blockingFirst().isEmpty());
    }

    /** Uploads: a photo picked for the record lands on the upload server, and the record keeps its address there. */
    @Test
    public void photoOfTheRecordIsUploadedAndReadBack() throws Exception {
        Activity editor = openEditor();
        // Writes a 64 by 48 PNG filled with blue into the cache directory, giving the picker
        // result a real file to point at.
        File photo = new File(editor.getCacheDir(), "blackboard.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.tv_picture).performClick();
        // the system photo picker hands the chosen photo back
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // A file Uri handed back with RESULT_OK stands in for the system picker's answer.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) editor.findViewById(R.id.et_content)).setText("Our drawings on the blackboard.");
        // the editor's loading dialog is up while the photo compresses
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Publish is tapped only once compression has ended and the dialog is gone.
        assertTrue("the photo is compressed", Host.waitFor(() -> !loading.isShowing()));
        editor.findViewById(R.id.btn_publish).performClick();

        assertTrue(Host.waitFor(editor::isFinishing));
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ClazzRecordV2 published = TeacherHelper2.getInstance()
                .getClazzRecordById(success.getStringExtra("KEY_CLAZZ_RECORD_ID")).blockingFirst();
        assertEquals(1, published.getPhotoResources().size());
        String address = published.getPhotoResources().get(0).getUrl();
        // The address is checked against the local upload server's path for record files, and the
        // message shows the actual address if it does not match.
        assertTrue(address, address.startsWith("http://127.0.0.1:8089/upload/files/clazzroom_record/"));
        HttpURLConnection read = (HttpURLConnection) new URL(address).openConnection();
        assertEquals(200, read.getResponseCode());
        assertTrue(read.getContentType().startsWith("image/"));
        // Opening the address and decoding the body as a bitmap shows the uploaded bytes are an
        // image, not just that a URL was stored.
        assertNotNull("the uploaded photo reads back as an image", BitmapFactory.decodeStream(read.getInputStream()));
    }

    /** A short video from the gallery: the published record keeps the uploaded video's address. */
    @Test
    public void videoOfTheRecordIsUploadedAsAVideo() throws Exception {
        Activity editor = openEditor();
        File movie = new File(editor.getCacheDir(), "reading.mp4");
        // The file holds the bytes returned by MediaRoutes.movie(3000).
        Files.write(movie.toPath(), MediaRoutes.movie(3000));
        // Registers DeviceMedia under the MediaStore authority so that the content Uri
        // DeviceMedia.add returns can be resolved by the editor.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        editor.findViewById(R.id.tv_video).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(DeviceMedia.add(movie)));
        ((EditText) editor.findViewById(R.id.et_content)).setText("Our reading.");
        editor.findViewById(R.id.btn_publish).performClick();

        assertTrue(Host.waitFor(editor::isFinishing));
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ClazzRecordV2 published = TeacherHelper2.getInstance()
                .getClazzRecordById(success.getStringExtra("KEY_CLAZZ_RECORD_ID")).blockingFirst();
        assertEquals(1, published.getVideoResources().size());
        VideoRes video = published.getVideoResources().get(0);
        assertNotNull("the video's address", video.getUrl());
        // The suffix check shows the record kept a video address rather than a photo or thumbnail
        // one.
        assertTrue(video.getUrl(), video.getUrl().endsWith(".mp4"));
    }
}
