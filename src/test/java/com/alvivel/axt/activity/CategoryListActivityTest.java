/*
 * Drives the course-source flow from the course list to an opened file. CourseListFragment shows
 * one group row, a touch expands it, and clicking its courseware starts CourseResourceActivity.
 * That screen's unit and file lists fill, and clicking the single file starts
 * UniversalWebViewActivity with the file's title and PDF address. Each test starts Host, agrees
 * the terms and logs a teacher in first, then stops Host afterwards. The helpers find fragments
 * once their views exist and lay lists out so their rows can be reached.
 */
package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.fragment.CourseListFragment;
import com.alvivel.axt.fragment.CourseResourceFragment;
import com.alvivel.axt.fragment.UnitResourceFragment;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Training tab -> course source: the school's courseware groups, a courseware's course and unit resources, one opened. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        // As an @After method it runs after each test whether the test passed or failed.
        Host.stop();
    }

    @Test
    public void coursewareListsItsResourcesAndOpensOne() {
        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        CourseListFragment standard = fragment(categories, CourseListFragment.class);
        RecyclerView groups = standard.getView().findViewById(R.id.recycler_view);
        // The count is handed to Host.waitFor as a lambda it can evaluate again, because the list
        // fills after loading; one row means the group is still collapsed.
        assertTrue("one collapsed group row", Host.waitFor(() -> groups.getAdapter().getItemCount() == 1));
        // Once a row exists, the fragment's defaultPage view is expected to be GONE.
        assertEquals(View.GONE, standard.defaultPage.getVisibility());
        tap(groups, 0);   // a finger on the group row opens it
        // Expanding adds the group's courseware under it: 1 group row plus 1 courseware row gives
        // 2.
        assertTrue("the group's courseware", Host.waitFor(() -> groups.getAdapter().getItemCount() == 2));
        // Position 1 is the courseware row, and a plain performClick is enough to open it, unlike
        // the group row above, which was opened through touch events.
        lay(groups).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The intent is taken off the activity's started queue and reused to build the next
        // screen, so that screen gets the extras the click put there.
        Intent opened = shadowOf(categories).getNextStartedActivity();
        assertEquals(CourseResourceActivity.class.getName(), opened.getComponent().getClassName());

        CourseResourceActivity course = Robolectric.buildActivity(CourseResourceActivity.class, opened).setup().get();
        RecyclerView units = fragment(course, UnitResourceFragment.class).getView().findViewById(R.id.recycler_view);
        // The adapter may still be null before data arrives, so it is checked before counting; 2
        // units are expected.
        assertTrue("the units with resources", Host.waitFor(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 2));
        RecyclerView files = fragment(course, CourseResourceFragment.class).getView().findViewById(R.id.recycler_view);
        // The file list is its own fragment in the same activity and should hold exactly 1
        // resource.
        assertTrue(Host.waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 1));
        lay(files).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent guide = shadowOf(course).getNextStartedActivity();
        assertEquals(UniversalWebViewActivity.class.getName(), guide.getComponent().getClassName());
        // The started web view carries the resource's title and its file address as the pageTitle
        // and sourceUrl extras.
        assertEquals("Teacher guide", guide.getStringExtra("pageTitle"));
        assertTrue("the guide's own file", guide.getStringExtra("sourceUrl").endsWith(".pdf"));
    }

    private static RecyclerView lay(RecyclerView list) {
        // findViewHolderForAdapterPosition only returns holders for children a layout pass has
        // placed, so the list is measured and laid out at an exact 1080 by 1920 first; without
        // this the holder is null and reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static void tap(RecyclerView list, int position) {
        View row = lay(list).findViewHolderForAdapterPosition(position).itemView;
        // Worked example: a row 1080 wide with top 400 and height 200 is touched at x 540, y 500,
        // its center.
        float x = row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, sharing one down time and 50 ms apart, form a single
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // The test fails here if no matching fragment with a view appears; find is then run again
        // to return the instance.
        assertTrue(Host.waitFor(() -> find(activity, type) != null));
        return find(activity, type);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Returns the first fragment in the manager's list that has the requested type and a
        // created view, or null when none does.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
