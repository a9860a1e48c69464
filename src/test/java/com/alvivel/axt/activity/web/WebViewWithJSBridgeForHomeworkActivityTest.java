/*
 * Opens the homework web screen the way the parent app does, passing one package and one student
 * in the intent, and checks that finishing it twice still leaves it finishing. Robolectric
 * instruments the speech utility package, so that its class is loaded through the shadow below.
 * setUp switches the application's client type, and tearDown resets it.
 */
package com.alvivel.axt.activity.web;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvivel.androiddsr.DSRUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.Student;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** The parent's homework, package by package, in the web page with the speech bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.alvivel.androiddsr", shadows = WebViewWithJSBridgeForHomeworkActivityTest.ShadowDSRUtil.class)
public class WebViewWithJSBridgeForHomeworkActivityTest {

    /** The speech library is native code built for devices only; here its calls answer 0. */
    @Implements(DSRUtil.class)
    public static class ShadowDSRUtil {
        /**
         * Only the static initializer is replaced, so loading the class runs none of its own
         * static setup; listing the package in instrumentedPackages is what lets this shadow
         * apply.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }
    }

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
        // the parent app: its package is not the teacher's
        ReflectionHelpers.setStaticField(AxtApplication.class, "clientType", "com.alvivel.axt.parent");
    }

    @After
    public void tearDown() {
        // Puts back the static client type that setUp changed, because a static field is not
        // cleared when the activity goes away.
        ReflectionHelpers.setStaticField(AxtApplication.class, "clientType", null);
        Host.stop();
    }

    /**
     * Builds what the screen reads from its intent: one package with an id, a name and a group id,
     * held in an ArrayList so that it goes in as a serializable extra, and a student with only a
     * passport id.
     */
    private static WebViewWithJSBridgeForHomeworkActivity open() {
        HomeworkPackage homeworkPackage = new HomeworkPackage();
        homeworkPackage.setId("p1");
        homeworkPackage.setName("Unit 1");
        homeworkPackage.setPackageGroupId("g1");
        ArrayList<HomeworkPackage> packages = new ArrayList<>();
        packages.add(homeworkPackage);
        Student student = new Student();
        student.setPassportId("s1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewWithJSBridgeForHomeworkActivity.class)
                .putExtra("KEY_PACKAGES", packages)
                .putExtra("KEY_STUDENT", student);
        return Robolectric.buildActivity(WebViewWithJSBridgeForHomeworkActivity.class, intent).setup().get();
    }

    @Test
    public void closingTwiceClosesTheScreen() {
        WebViewWithJSBridgeForHomeworkActivity screen = open();

        // a quick second back press
        screen.finish();
        // The assertion only requires the screen to be finishing after both calls, whatever the
        // second one does.
        screen.finish();

        assertTrue(screen.isFinishing());
    }
}
