/*
 * Covers homework assignment for a class created with course "61002". The test goes from the hub's
 * "+" overlay to the exercise type screen, where the add-course entry runs a category picker and
 * then a course picker. It then ticks a package group, confirms and checks the hub's homework
 * list. Robolectric only records activities started for a result, so each picker is built from its
 * Intent. Its result code and Intent are then handed by hand to receiveResult on the screen that
 * started it. texts walks the view tree for visible text, row finds a ListView row by its text,
 * and collect gathers checkboxes.
 */
package com.alvivel.axt.activity.teacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The hub's "+" -> homework: add a course to the class, tick a unit's package group, publish it. */
@RunWith(RobolectricTestRunner.class)
public class SelectExerciseTypeActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    /** Builds the screen the activity started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Waits until some start is recorded, then consumes it, checks its target class and builds
        // it with setup.
        assertTrue(Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Adds the text of each VISIBLE TextView in pre-order to out and returns it; the children of
     * an invisible group are still visited.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void publishedHomeworkShowsInTheClassHomeworkList() {
        TeacherSession.login();
        ClazzV2 draft = new ClazzV2();   // made with a main course, as the create screen does
        draft.setName("Class 3A");
        draft.setSchoolName(TeacherSession.SCHOOL);
        draft.setCourseId("61002");
        ClazzV2 clazz = TeacherHelper2.getInstance().createClazz(draft).blockingFirst();
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();

        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.viewClick(hub.findViewById(R.id.fab_button));
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
        hub.findViewById(R.id.dialog_tv_homework).performClick();
        SelectExerciseTypeActivity select = next(hub, SelectExerciseTypeActivity.class);

        // the class has its main course; "+" adds another: the category list, then the course list
        ViewGroup items = select.findViewById(R.id.student_container_layout);
        // Two children at first: the class's course, then the add entry, whose item_layout is
        // clicked next.
        assertTrue(Host.waitFor(() -> items.getChildCount() == 2));
        items.getChildAt(1).findViewById(R.id.item_layout).performClick();
        // pick keeps the for-result request, so its Intent can be used as the request when the
        // category result is delivered to select.
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        ChooseCategoryNewActivity categories = Robolectric.buildActivity(ChooseCategoryNewActivity.class, pick.intent).setup().get();
        ListView categoryList = categories.findViewById(R.id.category_list);
        // Two categories are expected; row then finds the right one by its text, not by its
        // position.
        assertTrue(Host.waitFor(() -> categoryList.getAdapter().getCount() == 2));
        row(categoryList, "Primary English").performClick();
        ChooseCourseNewActivity courses = next(categories, ChooseCourseNewActivity.class);
        ListView courseList = courses.findViewById(R.id.course_list);
        assertTrue(Host.waitFor(() -> courseList.getAdapter().getCount() == 2));
        row(courseList, "English Book 3A").performClick();
        // Choosing a course finishes the course screen immediately, so its result code and Intent
        // can be read right away.
        assertTrue(courses.isFinishing());
        // The Intent that categories recorded when it opened the course screen serves as the
        // request being answered. After receiving the course result, the category screen must
        // finish, and its own result is then passed on to select.
        shadowOf(categories).receiveResult(shadowOf(categories).getNextStartedActivity(),
                shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        assertTrue(categories.isFinishing());
        shadowOf(select).receiveResult(pick.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // Three children once the added course has been listed from the delivered result.
        assertTrue("the added course is listed", Host.waitFor(() -> items.getChildCount() == 3));
        View exercise = select.findViewById(R.id.exercise_layout);

        exercise.performClick();
        TeacherAssignClazzHomeworkActivity assign = next(select, TeacherAssignClazzHomeworkActivity.class);
        ViewGroup units = assign.findViewById(R.id.unit_list);
        // Waits until some visible text starts with the unit name, so the list has loaded before
        // any checkboxes are gathered.
        assertTrue(Host.waitFor(() -> texts(units, new ArrayList<>()).stream().anyMatch(t -> t.startsWith("Unit 1 Hello!"))));
        List<CheckBox> boxes = new ArrayList<>();
        collect(units, boxes);
        // collect takes checkboxes in pre-order without a visibility filter. Index 0 is the type
        // header's box, so index 1 is ticked, and setChecked is used instead of a click.
        boxes.get(1).setChecked(true);   // the first unit's first package group (after its type header)
        assign.findViewById(R.id.confirm_btn).performClick();

        ConfirmClazzHomeworkAssignActivity confirm = next(assign, ConfirmClazzHomeworkAssignActivity.class);
        confirm.findViewById(R.id.confirm_publish_btn).performClick();
        TextView asks = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        // The confirmation dialog text must mention the category chosen above, "Primary English",
        // followed by a space.
        assertTrue(asks.getText().toString(), asks.getText().toString().contains("for Primary English "));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue("publishing closes the confirmation", Host.waitFor(confirm::isFinishing));

        RecyclerView list = hub.findViewById(R.id.homework_recyclerview);
        // Exactly one homework item, and its visible texts must include the added course's name.
        assertTrue("the hub lists the published homework", Host.waitFor(() -> list.getAdapter().getItemCount() == 1
                && texts(list, new ArrayList<>()).contains("English Book 3A")));
        assertTrue(texts(list, new ArrayList<>()).toString(), texts(list, new ArrayList<>()).contains("Unit 1 Hello!"));
    }

    /**
     * Builds each row with getView(i, null, list) instead of reading laid-out children, so all of
     * the adapter's rows are searched. It returns the row's child_item_list view as the click
     * target, and fails the test if no row has the text.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row, new ArrayList<>()).contains(text)) {
                return row.findViewById(R.id.child_item_list);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Adds every CheckBox under the view in pre-order, hidden ones included.
     */
    private static void collect(View view, List<CheckBox> out) {
        if (view instanceof CheckBox) {
            out.add((CheckBox) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
