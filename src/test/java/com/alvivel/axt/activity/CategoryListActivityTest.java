package com.alvivel.axt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.fragment.CourseListFragment;
import com.alvivel.axt.fragment.CourseResourceFragment;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;
import localserver.Store;

/** Job 33: training tab -> course source: the courseware groups, then one courseware's resources. */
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
        Host.stop();
    }

    @Test
    public void coursewareGroupsListAndACoursewareShowsItsResources() {
        Store store = LocalServer.start().store();
        String book = store.addCourseware("standard", "Primary English", "Book 3A", true, "Unit 1 slides.pdf", "Song.mp3");
        store.addCourseware("standard", "Primary English", "Book 3B", false);
        store.addCourseware("custom", "School readers", "Reader 1", true, "Story.mp4");

        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        CourseListFragment standard = fragment(categories, CourseListFragment.class);
        RecyclerView groups = standard.getView().findViewById(R.id.recycler_view);
        // one collapsed group row, "Primary English"
        assertTrue(Host.waitFor(() -> groups.getAdapter().getItemCount() == 1));
        assertEquals(View.GONE, standard.defaultPage.getVisibility());

        // what the courseware row passes (CourseListFragment's click listener)
        Application app = RuntimeEnvironment.getApplication();
        CourseResourceActivity course = Robolectric.buildActivity(CourseResourceActivity.class,
                new Intent(app, CourseResourceActivity.class)
                        .putExtra(CourseResourceActivity.KEY_COURSEWARE_ID, book)
                        .putExtra(CourseResourceActivity.KEY_COURSE_NAME, "Book 3A")).setup().get();
        CourseResourceFragment resources = fragment(course, CourseResourceFragment.class);
        RecyclerView files = resources.getView().findViewById(R.id.recycler_view);
        assertTrue(Host.waitFor(() -> files.getAdapter() != null && files.getAdapter().getItemCount() >= 2));
    }

    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        assertTrue(Host.waitFor(() -> find(activity, type) != null));
        return find(activity, type);
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
