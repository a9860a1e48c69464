/*
 * Builds a CourseUnitView outside any layout, gives it two units and taps its expand switch. It
 * then runs a full measure, layout and draw of the screen before checking that the unit container
 * is visible.
 */
package com.alvivel.axt.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.CourseUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The course's units on a screen: the first one shows, the expand switch opens the rest. */
@RunWith(RobolectricTestRunner.class)
public class CourseUnitViewTest {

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
     * Builds a unit with only a name set; every other field keeps its default.
     */
    private static CourseUnit unit(String name) {
        CourseUnit unit = new CourseUnit();
        unit.setName(name);
        return unit;
    }

    @Test
    public void tappingTheExpandSwitchShowsTheOtherUnits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CourseUnitView view = new CourseUnitView(activity);
        // As when a layout inflates the view.
        view.onFinishInflate();
        // Two units leave one beyond the first to expand into. The second argument to setData is
        // null in this test.
        view.setData(Arrays.asList(unit("Unit 1"), unit("Unit 2")), null);
        activity.setContentView(view);
        view.findViewById(R.id.expand_switch).performClick();
        View screen = activity.getWindow().getDecorView();
        // Measuring, laying out and drawing the whole window at 1080 by 1920 runs whatever the
        // view does in those passes before its visibility is read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        screen.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, view.findViewById(R.id.course_unit_view_container).getVisibility());
    }
}
