/*
 * Gives a TaskProgressView a result with a finish rate of 50. It then waits until the filled bar's
 * width equals the share of the progress image's width that the rate implies.
 */
package com.alvivel.axt.view.custom;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alvivel.axt.R;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A student's homework progress: the filled bar and the bubble follow the finish rate. */
@RunWith(RobolectricTestRunner.class)
public class TaskProgressViewTest {

    @Test
    public void halfFinishedFillsHalfTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskProgressView view = new TaskProgressView(activity);
        activity.setContentView(view);
        HomeWorkResult result = new HomeWorkResult();
        result.setFinishRate(50);
        view.init(new HomeWork(), result);

        View image = view.findViewById(R.id.progress_image);
        View filled = view.findViewById(R.id.homework_finish_progress);
        // The expected width is the image width times 0.85, cast to int, halved by integer
        // division and increased by 5. For an image 1000 wide that gives 850 / 2 + 5 = 430. A zero
        // image width means layout has not run, so that case is polled past.
        assertTrue("the filled part reaches the middle of the bar", Host.waitFor(() -> image.getWidth() > 0
                && filled.getLayoutParams().width == (int) (0.85 * image.getWidth()) / 2 + 5));
    }
}
