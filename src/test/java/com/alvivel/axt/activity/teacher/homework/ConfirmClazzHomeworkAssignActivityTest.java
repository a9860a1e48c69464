package com.alvivel.axt.activity.teacher.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.dto.DataToAssignHomework;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.HomeworkV2;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 13, publishing on time: the homework waits in the class list and its detail shows when it goes out. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmClazzHomeworkAssignActivityTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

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
    public void scheduledHomeworkWaitsUntilItsTime() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazz.getId())).setup().get();
        RecyclerView list = hub.findViewById(R.id.homework_recyclerview);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null));

        // What the assign screen hands on after Unit 1's "Listen and answer" was ticked.
        DataToAssignHomework data = new DataToAssignHomework();
        data.setCourseId("61001");
        data.addPackageGroupIds("63001");
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), ConfirmClazzHomeworkAssignActivity.class)
                .putExtra("KEY_DATA_TO_ASSIGN", (Serializable) new ArrayList<>(Arrays.asList(data)))
                .putExtra("KEY_UNIT_TYPE", "normal")
                .putExtra("KEY_CLAZZ_ID", clazz.getId())
                .putExtra("KEY_CLAZZ_NAME", "Class 3A")
                .putExtra("KEY_IS_NO_HOMEWORK_THIS_WEEK", false);
        ConfirmClazzHomeworkAssignActivity confirm =
                Robolectric.buildActivity(ConfirmClazzHomeworkAssignActivity.class, picked).setup().get();
        ((Switch) confirm.findViewById(R.id.switch1)).setChecked(true);   // tomorrow, at this hour
        String day = ((ViewDisplayInfoClickable) confirm.findViewById(R.id.publish_date)).getValueText();
        String time = ((ViewDisplayInfoClickable) confirm.findViewById(R.id.publish_time)).getValueText();
        String at = day + time.substring(time.lastIndexOf(' '));
        confirm.findViewById(R.id.confirm_publish_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(Host.waitFor(confirm::isFinishing));

        assertTrue(Host.waitFor(() -> list.getAdapter().getItemCount() == 1));
        List<HomeworkV2> homeworks = TeacherHelper2.getInstance().getHomeWorks(clazz.getId(), 1).blockingFirst();
        assertTrue(homeworks.get(0).isScheduleHomework());
        assertEquals("no student sees it yet", 0, homeworks.get(0).getFinishedStudentsCount());

        list.findViewById(R.id.item_practice_content).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(HomeworkPublishOnTimeDetailActivity.class.getName(), detail.getComponent().getClassName());
        HomeworkPublishOnTimeDetailActivity onTime =
                Robolectric.buildActivity(HomeworkPublishOnTimeDetailActivity.class, detail).setup().get();
        TextView when = ((ViewDisplayInfoClickableNoArrow) onTime.findViewById(R.id.display_on_time_publish)).getValueTextView();
        assertTrue(at, Host.waitFor(() -> at.contentEquals(when.getText())));
        assertTrue(texts(onTime.findViewById(R.id.homework_list), new ArrayList<>()).contains("English Book 3A"));
    }
}
