/*
 * Checks the debug menu's transparent web view entry. The menu starts the H5 test page with the
 * transparent type extra. The page's go button then starts the transparent web view with the typed
 * URL as its sourceUrl extra, and does nothing while the field is empty. Started intents are read
 * from the application's shadow.
 */
package com.alvivel.axt.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug menu opens the H5 test page, which opens a typed URL in the chosen web view. */
@RunWith(RobolectricTestRunner.class)
public class MainTestListActivityTest {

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
    public void transparentWebViewEntryOpensTheTypedUrl() {
        Application app = RuntimeEnvironment.getApplication();
        MainTestListActivity menu = Robolectric.buildActivity(MainTestListActivity.class).setup().get();
        menu.findViewById(R.id.transparent_webview).performClick();
        // The application's shadow records activities started from any context, so the menu's
        // intent is found here.
        Intent h5 = shadowOf(app).getNextStartedActivity();
        assertEquals(TestH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals(TestH5Activity.H5_TYPE_TRANSPARENT, h5.getStringExtra(TestH5Activity.KEY_H5_TYPE));

        TestH5Activity page = Robolectric.buildActivity(TestH5Activity.class, h5).setup().get();
        page.findViewById(R.id.btn_go).performClick();
        // Pressing go before typing must start nothing, so there is no next started intent.
        assertNull("an empty URL opens nothing", shadowOf(app).getNextStartedActivity());

        ((EditText) page.findViewById(R.id.task_url)).setText("http://127.0.0.1:8089/h5/task.html");
        page.findViewById(R.id.btn_go).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(TransparentWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The typed URL reaches the web view unchanged, under the sourceUrl key.
        assertEquals("http://127.0.0.1:8089/h5/task.html", web.getStringExtra("sourceUrl"));
    }
}
