/*
 * Tests the screen that publishes a study plan course to a class. setUp logs a teacher in against
 * the local server and creates a new class, whose id and name then feed every intent. A test opens
 * the publish screen, chooses a course in a chooser screen and hands its result back by hand,
 * picks the unlock mode and lock condition in a picker sheet, then presses publish. Each test
 * checks the toasts shown and the finished screen, and reads the courses on the server to see what
 * was actually published.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.StudyPlanPublishSuccessActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.activity.teacher.studyplan.model.StudyPlanCourse;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import localserver.LocalServer;

/** Publish a study plan to a class (course, unlock mode, lock condition). */
@RunWith(RobolectricTestRunner.class)
public class StudyPlanPublishActivityTest {

    /**
     * Each test gets its own class from setUp; its id keys the publish intent, the server's class
     * configuration and the course query.
     */
    private ClazzV2 clazz;

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        // Logs in by mobile number and password, then fetches the user's info. blockingFirst waits
        // for the first result and throws if either call fails, which fails setup.
        UserV2 user = JWTHandler.loginByMobilePassword("13800138000", "TPUSER", "axt-api", "demo1234")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst();
        UserV2.setCurrentUserSession(user);
        // The draft carries only a name; the class that comes back from the server has the id used
        // below.
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    private Activity openPublish() {
        // ClazzDetailActivityV2's "+" dialog -> study plan.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyPlanPublishActivity.class)
                .putExtra("KEY_CLAZZ_FINISHED", false)
                .putExtra("KEY_CLAZZ_TYPE", "OFFLINE")
                .putExtra("KEY_CLAZZ_NAME", clazz.getName())
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        Activity publish = Robolectric.buildActivity(StudyPlanPublishActivity.class, intent).setup().get();
        // Right after setup, the latest dialog is the loading dialog, and it closes once the
        // courses have loaded.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("the screen's courses arrive", Host.waitFor(() -> !loading.isShowing()));
        return publish;
    }

    /** A person's tap after a pause (the button ignores taps within 500 ms of the last): the device's clock moves on first. */
    private static void tapLater(View button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        button.performClick();
    }

    /**
     * Resolves the string resource, then asks the Host whether a toast with that text was shown.
     */
    private static boolean toastShown(Activity screen, int text) {
        return Host.toastShown(screen.getString(text));
    }

    /** Picks a course in the chooser the publish screen opens; false when the row cannot be tapped. */
    private static boolean chooseCourse(Activity publish, String title) {
        publish.findViewById(R.id.civ_select_course).performClick();
        // The screen starts the chooser for a result; the same intent builds the chooser, so it
        // gets the screen's extras.
        ShadowActivity.IntentForResult choose = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(ChooseCourseForStudyPlanActivity.class.getName(), choose.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(ChooseCourseForStudyPlanActivity.class, choose.intent).setup().get();
        ListView list = chooser.findViewById(R.id.course_list);
        // getChildCount counts the rows on screen rather than adapter items, so only visible
        // courses can be chosen.
        assertTrue("the courses show", Host.waitFor(() -> list.getChildCount() >= 3));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.name_passport_id)).getText().toString())) {
                // Every row with the title is tapped; a refused row leaves the chooser open.
                row.findViewById(R.id.child_item_list).performClick();
            }
        }
        // The chooser finishes only when a course is accepted, which makes an open chooser the
        // sign of a refused row.
        if (!chooser.isFinishing()) {
            return false;
        }
        // Hands the chooser's result code and data back to the publish screen, the way the
        // framework would when the chooser closes.
        shadowOf(publish).receiveResult(choose.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        return true;
    }

    /** Taps the row with this text in the picker sheet the screen shows. */
    private static void pick(Activity screen, String text) {
        // Running the main looper's pending tasks lets the sheet's fragment transaction, started
        // by the tap, finish before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag(StudyPlanPickerFragment.class.getName());
        assertNotNull(sheet);
        RecyclerView rows = sheet.requireView().findViewById(R.id.recycler_view_speed_list);
        // An exact width and at-most height, followed by a layout, make the sheet's rows real
        // children that can be searched.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (text.equals(((TextView) row.findViewById(R.id.tv_reason)).getText().toString())) {
                row.performClick();
                // Idling after the tap lets the sheet apply the choice to the screen before the
                // caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private List<StudyPlanCourse> coursesOnServer() {
        // Reads the class's courses straight from the server rather than from the screen, so the
        // checks see what was actually stored.
        return TeacherHelper2.getInstance().getStudyPlanCourse(clazz.getId(), "ALL").blockingFirst().getData();
    }

    @Test
    public void publishedPlanIsMarkedPublishedForTheClassAndListedInItsHub() {
        // the school has study plans on for the class: the class hub opens on its plans tab
        JsonObject entrance = new JsonObject();
        // The class configuration holds a single name and value entry that turns on the plans tab
        // for this class.
        entrance.addProperty("name", "TEACH_PLAN_ENTRANCE");
        entrance.addProperty("value", "true");
        JsonArray config = new JsonArray();
        config.add(entrance);
        // The store is locked while the configuration is written, and it is written before the hub
        // is built so the hub sees it.
        synchronized (LocalServer.start().store()) {
            LocalServer.start().store().clazzConfigurations.put(clazz.getId(), config);
        }
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        // The hub is open before anything is published; the later check of its list then needs the
        // hub to pick up the new plans by itself.
        assertTrue(Host.waitFor(() -> plans(hub) != null));

        Activity publish = openPublish();
        assertTrue(chooseCourse(publish, "Reading Starter 2"));
        publish.findViewById(R.id.civ_select_mode).performClick();
        pick(publish, "Unlock automatically");
        publish.findViewById(R.id.civ_unlock_condition).performClick();
        pick(publish, "Unlock by correct rate");
        // The correct rate row becomes visible once unlocking by correct rate is picked.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.civ_correct_rate).getVisibility());
        publish.findViewById(R.id.btn_publish).performClick();

        assertTrue(Host.waitFor(publish::isFinishing));
        // The success screen is started through the application, so the intent is taken from the
        // application's queue and not from the publish screen's.
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StudyPlanPublishSuccessActivity.class.getName(), success.getComponent().getClassName());
        for (StudyPlanCourse c : coursesOnServer()) {
            // The expected value is whether this is the chosen title, so only the chosen course
            // may be published and every other one must not be.
            assertEquals(c.getTitle(), "Reading Starter 2".equals(c.getTitle()), c.isPublished());
            if (c.isPublished()) {
                assertEquals("automatic unlocking", 1, c.getMode());
            }
        }
        // the hub lists the plans of the course, with no error shown
        assertTrue(Host.waitFor(() -> plans(hub).getWrappedAdapter().getItemCount() == 16));
        assertFalse(toastShown(hub, R.string.operate_failed));
    }

    /** The plans list of the hub's study plan tab, once it is there. */
    private static Alo7RecyclerAdapter<?> plans(ClazzDetailActivityV2 hub) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof StudyPlanUnitFragment && f.getView() != null) {
                return (Alo7RecyclerAdapter<?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
            }
        }
        return null;
    }

    @Test
    public void rePickingTheConditionShowsTheRateItPublishes() {
        Activity publish = openPublish();
        assertTrue(chooseCourse(publish, "Reading Starter 2"));
        publish.findViewById(R.id.civ_select_mode).performClick();
        pick(publish, "Unlock automatically");
        publish.findViewById(R.id.civ_unlock_condition).performClick();
        pick(publish, "Unlock by correct rate");
        publish.findViewById(R.id.civ_correct_rate).performClick();
        pick(publish, "60%");
        publish.findViewById(R.id.civ_unlock_condition).performClick();
        pick(publish, "Unlock by correct rate");

        TextView rate = publish.findViewById(R.id.civ_correct_rate).findViewById(R.id.ivi_right_text);
        assertEquals("80%", rate.getText().toString());
    }

    @Test
    public void incompleteChoicesOrAPublishedCourseAreNotSent() {
        Activity publish = openPublish();
        View button = publish.findViewById(R.id.btn_publish);
        // tapLater is used even for the first tap, so every tap here comes at least 500 ms after
        // the one before it.
        tapLater(button);
        // Each missing choice has its own toast, checked in the order course, unlock mode, lock
        // condition.
        assertTrue(Host.waitFor(() -> toastShown(publish, R.string.selected_course_first)));
        assertFalse("no course chosen", publish.isFinishing());

        assertTrue(chooseCourse(publish, "Phonics Level 1"));
        tapLater(button);
        assertTrue(Host.waitFor(() -> toastShown(publish, R.string.selected_unlock_mode)));
        assertFalse("no unlock mode chosen", publish.isFinishing());

        publish.findViewById(R.id.civ_select_mode).performClick();
        pick(publish, "Unlock manually");
        tapLater(button);
        assertTrue(Host.waitFor(() -> toastShown(publish, R.string.selected_lock_mode)));
        assertFalse("no lock condition chosen", publish.isFinishing());
        // While a choice is missing, nothing reaches the server: no course of the class is
        // published.
        for (StudyPlanCourse c : coursesOnServer()) {
            assertFalse(c.isPublished());
        }

        publish.findViewById(R.id.civ_unlock_condition).performClick();
        pick(publish, "Unlock one by one");
        tapLater(button);
        assertTrue(Host.waitFor(publish::isFinishing));

        // Once published, the course cannot be chosen again for the class.
        Activity again = openPublish();
        // The chooser stays open for the course just published, so chooseCourse returns false.
        assertFalse(chooseCourse(again, "Phonics Level 1"));
        // No result is set on the new publish screen.
        assertNull(shadowOf(again).getResultIntent());
    }
}
