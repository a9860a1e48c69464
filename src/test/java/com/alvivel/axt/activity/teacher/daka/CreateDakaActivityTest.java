/*
 * Follows a check-in activity from the class hub's "+" overlay through the draft list, the form,
 * the content picker and publishing. It then goes back to the hub, through the day list and a
 * day's student list, to urging the students. next waits for a screen to start, checks its class
 * and builds it from the intent. laidOut waits for a list to hold an exact number of items and
 * lays it out so its rows exist. One check-in is written straight into the local server's store,
 * and the day's counts and statuses are then checked.
 */
package com.alvivel.axt.activity.teacher.daka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.fragment.ClazzDakaFragment;
import com.alvivel.axt.fragment.ColumnFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

/** A check-in activity is made from the class hub, its days are followed and the students who have not checked in are urged. */
@RunWith(RobolectricTestRunner.class)
public class CreateDakaActivityTest {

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
     * Many of these screens start only after a server reply, so the helper waits before taking the
     * intent off the queue.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        assertTrue(type.getSimpleName() + " opens", Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static RecyclerView laidOut(RecyclerView list, int items) {
        // The count must match exactly, so a list holding extra items also fails. The layout pass
        // gives the rows real view holders.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void publishedActivityShowsEachDayAndUrgesTheStudents() throws Exception {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 4B");
        // Invites three students by mobile number; the day list later counts completions against
        // three.
        for (String phone : new String[]{"13900000001", "13900000002", "13900000003"}) {
            TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, phone).blockingFirst();
        }
        // Keeps the controller so that the hub can later receive the returning intent through
        // newIntent.
        ActivityController<ClazzDetailActivityV2> hubScreen = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class).putExtra("KEY_CLAZZ_ID", clazz.getId()))
                .setup();
        ClazzDetailActivityV2 hub = hubScreen.get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        hub.viewClick(hub.findViewById(R.id.fab_button));
        assertTrue("the + overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_daka) != null
                && hub.findViewById(R.id.dialog_daka).isShown()));
        hub.findViewById(R.id.dialog_daka).performClick();

        // the form: title, two days from today, one make-up card
        CreateDakaActivity drafts = next(hub, CreateDakaActivity.class);
        drafts.findViewById(R.id.cl_create_daka_header).performClick();
        CreateDakaDetailActivity form = next(drafts, CreateDakaDetailActivity.class);
        ((EditText) form.findViewById(R.id.et_daka_title)).setText("Dubbing Week");
        ((EditText) form.findViewById(R.id.et_daka_days)).setText("2");
        form.findViewById(R.id.daka_start_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView startDay = form.findViewById(R.id.daka_start_date);
        assertTrue("today is picked", Host.waitFor(() -> startDay.length() > 0));
        ((EditText) form.findViewById(R.id.et_daka_introduction)).setText("Dub one short video a day.");
        ((EditText) form.findViewById(R.id.et_daka_make_up_times)).setText("1");
        // Title "Dubbing Week", two days and one make-up card are all set before moving on.
        form.findViewById(R.id.btn_daka_next).performClick();

        // one dubbing video a day, picked from the first album of the first column
        DakaContentListActivity content = next(form, DakaContentListActivity.class);
        content.findViewById(R.id.btn_daka_select_content).performClick();
        DakaAddContentActivity add = next(content, DakaAddContentActivity.class);
        ViewPager columns = add.findViewById(R.id.column_view_pager);
        // The content picker must show two columns; the first ColumnFragment found is used.
        assertTrue(Host.waitFor(() -> columns.getAdapter() != null && columns.getAdapter().getCount() == 2));
        Fragment column = add.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ColumnFragment).findFirst().get();
        // The column's album list must hold three albums, and the first one is opened.
        laidOut(column.getView().findViewById(R.id.dubbing_album_list), 3).findViewHolderForAdapterPosition(0)
                .itemView.performClick();
        DakaDubbingAlbumVideoListActivity videos = next(column.getActivity(), DakaDubbingAlbumVideoListActivity.class);
        // Ticks the first two of three videos, one for each of the two days.
        RecyclerView videoList = laidOut(videos.findViewById(R.id.rv_album_video_list), 3);
        ((CheckBox) videoList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_video_item)).setChecked(true);
        ((CheckBox) videoList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_video_item)).setChecked(true);
        videos.findViewById(R.id.btn_confirm_select).performClick();
        assertTrue(Host.waitFor(videos::isFinishing));
        // Back finishes the picker with its result. The next line delivers that result to the
        // content list, using the picker's own intent as the request.
        add.onBackPressed();
        shadowOf(content).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertTrue("publishing is allowed once each day has its video",
                Host.waitFor(() -> content.findViewById(R.id.btn_daka_publish).isEnabled()));
        content.findViewById(R.id.btn_daka_publish).performClick();
        // Confirms the publish dialog with its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(Host.waitFor(content::isFinishing));
        // back to the hub below (CLEAR_TOP; Android hands the intent to that single-top hub)
        Intent back = shadowOf(content).getNextStartedActivity();
        assertEquals(ClazzDetailActivityV2.class.getName(), back.getComponent().getClassName());
        // The hub must be reached with CLEAR_TOP. newIntent then hands it the intent the way
        // Android does for a hub that is already on the stack.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        hubScreen.newIntent(back);

        // the hub's check-in tab lists it; Han Meimei checks in today on the activity of the title typed (Li Lei, a
        // seeded student, checks in on each day that is on)
        assertTrue(LocalServer.start().store().dakaCheckIn("13900000002", "Dubbing Week"));
        ClazzDakaFragment tab = (ClazzDakaFragment) hub.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ClazzDakaFragment).findFirst().get();
        // Exactly one published activity is listed in the check-in tab.
        RecyclerView published = laidOut(tab.getView().findViewById(R.id.recycler_view), 1);
        assertEquals("Dubbing Week", ((TextView) published.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_daka_title)).getText().toString());
        published.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_daka).performClick();

        DakaTaskListActivity days = next(hub, DakaTaskListActivity.class);
        // Two days, matching the two typed into the form.
        RecyclerView dayList = laidOut(days.findViewById(R.id.rv_daka_task_list), 2);
        View today = dayList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Muddy Puddles", ((TextView) today.findViewById(R.id.item_daka_task_title)).getText().toString());
        // The completed count reads 2 of 3 students for the first day.
        assertEquals(days.getString(R.string.study_plan_complete_count, 2, 3),
                ((TextView) today.findViewById(R.id.item_daka_task_complete_count)).getText().toString());
        today.findViewById(R.id.cl_item_daka_task).performClick();

        DakaTaskDetailActivity day = next(days, DakaTaskDetailActivity.class);
        RecyclerView students = laidOut(day.findViewById(R.id.task_overview_recycler_view), 3);
        for (int i = 0; i < 3; i++) {
            View row = students.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tv_student_name)).getText().toString();
            // The one student the ternary names must show unfinished, and every other student
            // finished.
            assertEquals(name, day.getString(name.equals("Wang Tao") ? R.string.daka_student_task_status_unfinished
                    : R.string.daka_student_task_status_finished), ((TextView) row.findViewById(R.id.tv_student_task_status)).getText().toString());
        }
        day.findViewById(R.id.supervise_study_btn).performClick();
        // The success toast uses a custom view, so its text is read from toast_text rather than
        // from the toast's message.
        assertTrue("the students are urged", Host.waitFor(() -> ShadowToast.getLatestToast() != null
                && day.getString(R.string.daka_supervise_success).contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText())));
    }
}
