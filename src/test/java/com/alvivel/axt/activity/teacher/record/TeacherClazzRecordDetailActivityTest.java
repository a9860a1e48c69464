/*
 * Publishes a record for the seeded class "Class 3B", then reaches it the way a teacher would: the
 * class hub, its second page, the record row, the detail screen. On the detail screen the test
 * opens the comment field, picks a parent through the "@" chooser and sends a comment. It checks
 * the reply is shown under the record and stored on the server with the teacher as commenter and
 * the parent as reply target. texts collects only visible text, for waiting on what is on screen;
 * textViews collects every TextView to find the row to click.
 */
package com.alvivel.axt.activity.teacher.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CommentV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Comments: a class record's detail shows its comments and posts the teacher's new one, to a parent picked with "@". */
@RunWith(RobolectricTestRunner.class)
public class TeacherClazzRecordDetailActivityTest {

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
     * Walks the view tree depth first, appending the text of each TextView for which isShown is
     * true, so text inside hidden parents is skipped; returns the list it was given so calls can
     * chain a contains check.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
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
    public void postedCommentShowsUnderTheRecord() {
        TeacherSession.login();
        ClazzV2 clazz = null;
        for (ClazzV2 c : TeacherSession.clazzesOnServer()) {
            // Keeps the last class named "Class 3B"; if none matches, clazz stays null and the
            // getId call below fails the test.
            clazz = "Class 3B".equals(c.getName()) ? c : clazz;   // the seeded class, with students
        }
        ClazzRecordV2 draft = new ClazzRecordV2();
        draft.setClazzId(clazz.getId());
        draft.setDescription("We read chapter 3 aloud.");
        TeacherHelper2.getInstance().publishRecord(draft).blockingFirst();
        String clazzId = clazz.getId();
        // Loading the class puts its students in the local tables, which the "@" parent list reads
        // from.
        TeacherHelper2.getInstance().getClazzById(clazzId).blockingFirst();   // its students on the device, as the hub saves them

        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                        .putExtra("KEY_CLAZZ_ID", clazzId)).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Waits until the pager has at least four pages before turning to page 1, which shows the
        // class's records.
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        pager.setCurrentItem(1, false);
        assertTrue(Host.waitFor(() -> texts(pager, new ArrayList<>()).contains("We read chapter 3 aloud.")));
        View row = null;
        for (View v : textViews(pager)) {
            if (((TextView) v).getText().toString().equals("We read chapter 3 aloud.")) {
                row = v;
            }
        }
        // Climbs from the matching TextView to the RecyclerView's direct child, the whole row,
        // because the row, not its text, carries the click that opens the record.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(TeacherClazzRecordDetailActivity.class.getName(), open.getComponent().getClassName());
        TeacherClazzRecordDetailActivity detail = Robolectric.buildActivity(TeacherClazzRecordDetailActivity.class, open).setup().get();
        assertTrue("the record shows", Host.waitFor(() -> texts(detail.findViewById(R.id.clazz_record_content_root), new ArrayList<>())
                .contains("We read chapter 3 aloud.")));
        // With no comments yet, the empty-comment layout is the visible sign that the comment list
        // has loaded.
        assertTrue("no comments yet", Host.waitFor(() -> detail.findViewById(R.id.no_comment_layout).isShown()));
        // The comment list hides its own add button here; the record's comment count opens the field.
        assertFalse(detail.findViewById(R.id.add_comment_btn).isShown());

        // "@" a parent: the class's students' parents are listed; the comment goes to the one picked
        detail.findViewById(R.id.comment).performClick();
        // Clicking the comment count opens the comment popup; its "@" icon starts the parent
        // chooser for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.icon_text_at).performClick();
        ShadowActivity.IntentForResult at = shadowOf(detail).getNextStartedActivityForResult();
        ChooseAitePeopleListActivity parents = Robolectric.buildActivity(ChooseAitePeopleListActivity.class, at.intent).setup().get();
        ListView list = parents.findViewById(R.id.at_list);
        // The wait requires both three adapter items and three laid-out children, so getChildAt(0)
        // below is a real row and not null.
        assertTrue("a parent of each student", Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3
                && list.getChildCount() == 3));
        list.getChildAt(0).performClick();
        // Returns the chooser's result to the detail screen, which then shows the comment editor
        // popup addressed to the chosen parent.
        shadowOf(detail).receiveResult(at.intent, shadowOf(parents).getResultCode(), shadowOf(parents).getResultIntent());
        PopupWindow editor = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) editor.getContentView().findViewById(R.id.comment_text)).setText("Well done, everyone!");
        editor.getContentView().findViewById(R.id.send_comment).performClick();

        // A match needs both the parent's name and the sent text at the end of the same string,
        // which ties the comment to that parent.
        assertTrue("the reply to the parent shows", Host.waitFor(() -> texts(detail.findViewById(R.id.comment_view), new ArrayList<>())
                .stream().anyMatch(t -> t.contains("Li Lei's mother") && t.endsWith("Well done, everyone!"))));
        // Comments are looked up by the type "ClazzroomRecord" and the id of the first record on
        // page 0 of the class's records.
        List<CommentV2> stored = TeacherHelper2.getInstance().getComments("ClazzroomRecord",
                TeacherHelper2.getInstance().getClazzRecords(clazzId, 0).blockingFirst().get(0).getId()).blockingFirst();
        // the teacher's comment, to the parent picked (the parent's answer follows it)
        assertEquals("Demo Teacher", stored.get(0).getCommenterName());
        assertEquals("Li Lei's mother", stored.get(0).getReplyUserName());
    }

    /**
     * Unlike texts, gathers every TextView whether shown or not and returns a new list built from
     * the recursive calls.
     */
    private static List<View> textViews(View view) {
        List<View> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
