/*
 * Runs the on-time publishing flow end to end under Robolectric. Each test creates a class with
 * course "61001", reaches the assign screen from the hub's "+" overlay, ticks the first package
 * group, and turns on the on-time switch in the confirm screen. The first test publishes with the
 * default date and time, then checks the pending entry in the hub's homework list and the on-time
 * detail screen against those same strings. The second test picks 20:30 in the time dialog and
 * checks the confirm screen's own list. The helpers rest on Robolectric's record of started
 * activities and on a recursive view walk.
 */
package com.alvivel.axt.activity.teacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.view.AssignTaskPackageItem;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Publishing on time: the homework waits in the class list and its detail shows when it goes out. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmClazzHomeworkAssignActivityTest {

    /**
     * setUp only starts the host and agrees the terms; each test logs in and creates its own class
     * itself.
     */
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
     * The assertion message names the expected screen, so a timeout reports which step never
     * navigated. The Intent is then consumed, its target class checked, and the activity built
     * with setup.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue(type.getSimpleName() + " opens", Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        // Only VISIBLE views are collected, but the children of a non-visible group are still
        // visited, so a visible view inside a hidden parent is still counted.
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Visible texts under the view in pre-order; the tests use the result both as a set to search
     * and, via toString, as an assertion message.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        for (TextView t : all(view, TextView.class, new ArrayList<>())) {
            out.add(t.getText().toString());
        }
        return out;
    }

    /** The package group rows of the assign screen (type headers have no arrow). */
    private static List<AssignTaskPackageItem> packageRows(Activity assign) {
        List<AssignTaskPackageItem> out = new ArrayList<>();
        for (AssignTaskPackageItem item : all(assign.findViewById(R.id.unit_list), AssignTaskPackageItem.class, new ArrayList<>())) {
            if (item.getArrow().getVisibility() == View.VISIBLE) {
                out.add(item);
            }
        }
        return out;
    }

    @Test
    public void scheduledHomeworkWaitsUntilItsTime() {
        TeacherSession.login();
        ClazzV2 draft = new ClazzV2();   // made with its course, as the create screen does
        draft.setName("Class 3A");
        draft.setSchoolName(TeacherSession.SCHOOL);
        draft.setCourseId("61001");
        ClazzV2 clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
        // Invites one student by mobile number, with null passed as the second argument, so the
        // class is not empty when the hidden completion count is checked later.
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();

        // the hub's "+" -> homework -> Exercises: the assign screen, Unit 1's "Listen and answer" ticked
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.findViewById(R.id.fab_button).performClick();
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
        hub.findViewById(R.id.dialog_tv_homework).performClick();
        SelectExerciseTypeActivity select = next(hub, SelectExerciseTypeActivity.class);
        ViewGroup courses = select.findViewById(R.id.student_container_layout);
        assertTrue("the class's course and \"+\"", Host.waitFor(() -> courses.getChildCount() == 2));
        select.findViewById(R.id.exercise_layout).performClick();
        TeacherAssignClazzHomeworkActivity assign = next(select, TeacherAssignClazzHomeworkActivity.class);
        // Only waits for at least one package row. The first row is ticked through its checkbox,
        // and confirm then opens the confirm screen.
        assertTrue(Host.waitFor(() -> !packageRows(assign).isEmpty()));
        packageRows(assign).get(0).getCheckBox().performClick();
        assign.findViewById(R.id.confirm_btn).performClick();

        // the confirm screen: on time, tomorrow at this hour
        ConfirmClazzHomeworkAssignActivity confirm = next(assign, ConfirmClazzHomeworkAssignActivity.class);
        // The date and time fields are read after switch1 is turned on, so they hold the values
        // the screen shows for on-time publishing.
        confirm.findViewById(R.id.switch1).performClick();
        String day = ((ViewDisplayInfoClickable) confirm.findViewById(R.id.publish_date)).getValueText();
        String time = ((ViewDisplayInfoClickable) confirm.findViewById(R.id.publish_time)).getValueText();
        // Keeps the time text from its last space onward, space included. For example, "Tomorrow
        // 08:00" gives " 08:00", which is later matched at the end of the list entry and appended
        // to day for the detail screen.
        String hour = time.substring(time.lastIndexOf(' '));
        confirm.findViewById(R.id.confirm_publish_btn).performClick();
        // The publish button opens a dialog; clicking btn_right in the latest dialog accepts it,
        // and only then is the confirm screen expected to finish.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue("publishing closes the confirmation", Host.waitFor(confirm::isFinishing));

        // the hub's homework list: the homework waits, with its time and no count of students
        RecyclerView list = hub.findViewById(R.id.homework_recyclerview);
        // Waits for exactly one item and for its content view to be bound, since findViewById on
        // the list returns null until that row exists.
        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewById(R.id.item_practice_content) != null));
        assertTrue(texts(list).toString(), texts(list).contains(hub.getString(R.string.homework_pending_publish)));
        String waits = ((TextView) list.findViewById(R.id.item_practice_unit_time)).getText().toString();
        // homework_pending_publish_date formatted with an empty argument yields its fixed text, so
        // the line must start with that text and end with the hour read on the confirm screen.
        assertTrue(waits, waits.startsWith(hub.getString(R.string.homework_pending_publish_date, "")) && waits.endsWith(hour));
        assertEquals("no student sees it yet", View.INVISIBLE, list.findViewById(R.id.item_practice_complete_count).getVisibility());

        list.findViewById(R.id.item_practice_content).performClick();
        HomeworkPublishOnTimeDetailActivity onTime = next(hub, HomeworkPublishOnTimeDetailActivity.class);
        TextView when = ((ViewDisplayInfoClickableNoArrow) onTime.findViewById(R.id.display_on_time_publish)).getValueTextView();
        // contentEquals compares directly against the shown CharSequence. The detail screen must
        // show day and hour joined exactly as they were read, e.g. day + " 08:00".
        assertTrue(day + hour, Host.waitFor(() -> (day + hour).contentEquals(when.getText())));
        // The course name must be visible in the detail's homework list; it is read once, without
        // waiting.
        assertTrue(texts(onTime.findViewById(R.id.homework_list)).contains("English Book 3A"));
    }

    @Test
    public void aNewPublishTimeShowsInTheHomeworkList() {
        TeacherSession.login();
        ClazzV2 draft = new ClazzV2();
        draft.setName("Class 3A");
        draft.setSchoolName(TeacherSession.SCHOOL);
        draft.setCourseId("61001");
        ClazzV2 clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.findViewById(R.id.fab_button).performClick();
        assertTrue(Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
        hub.findViewById(R.id.dialog_tv_homework).performClick();
        SelectExerciseTypeActivity select = next(hub, SelectExerciseTypeActivity.class);
        ViewGroup courses = select.findViewById(R.id.student_container_layout);
        assertTrue(Host.waitFor(() -> courses.getChildCount() == 2));
        select.findViewById(R.id.exercise_layout).performClick();
        TeacherAssignClazzHomeworkActivity assign = next(select, TeacherAssignClazzHomeworkActivity.class);
        assertTrue(Host.waitFor(() -> !packageRows(assign).isEmpty()));
        packageRows(assign).get(0).getCheckBox().performClick();
        assign.findViewById(R.id.confirm_btn).performClick();

        // on time, then 20:30 picked: the list below says when the homework goes out
        ConfirmClazzHomeworkAssignActivity confirm = next(assign, ConfirmClazzHomeworkAssignActivity.class);
        confirm.findViewById(R.id.switch1).performClick();
        confirm.findViewById(R.id.publish_time).performClick();
        // The latest dialog after clicking the time field is cast to TimePickerDialog; any other
        // dialog type would throw a ClassCastException here.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets hour 20 and minute 30; the positive button then passes them to the
        // confirm screen's listener.
        picker.updateTime(20, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The on-time label inside the homework list must end with " 20:30:00", so the picked time
        // is shown with a zero seconds field.
        assertTrue(Host.waitFor(() -> ((TextView) confirm.findViewById(R.id.homework_list).findViewById(R.id.publish_on_time))
                .getText().toString().endsWith(" 20:30:00")));
    }
}
