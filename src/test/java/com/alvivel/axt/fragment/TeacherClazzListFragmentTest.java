/*
 * Covers the teacher's Classes tab in MainActivity against the local server. It checks the class
 * list and its search, the full-screen login guide, the ended-classes group in search results and
 * the new-comments banner with its unread list. It also checks the empty page for a teacher with
 * no classes and a tab removed before its request fails. Server data is set up before MainActivity
 * is built, mostly with blockingFirst calls through the app's helpers. Class rows are counted
 * without the list's header and footer views, and the last header is the search box.
 */
package com.alvivel.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.utils.cache.Configuration;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.activity.teacher.clazz.SearchClazzActivity;
import com.alvivel.axt.activity.teacher.members.SearchGroupItemView;
import com.alvivel.axt.activity.teacher.TeacherUnReadMessageActivity;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.service.teacher.TeacherHelper2;
import com.alvivel.axt.teacher.model.ClazzRecordV2;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.teacher.model.CommentV2;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.view.custom.NewMessageView;
import com.alvivel.axt.view.list.TeacherClazzListItem;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import localserver.LocalServer;

/**
 * The Classes tab (MainActivity tab 0) lists the teacher's classes from the server; a tap opens the class hub.
 * A parent's reply to the teacher's comment shows as new comments above the classes.
 */
@RunWith(RobolectricTestRunner.class)
public class TeacherClazzListFragmentTest {

    @Before
    public void setUp() {
        Host.start();
        Host.agreeTerms();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void classesTabListsMyClassesAndOpensTheHub() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.clazz_list);
        assertNotNull("tab 0 shows the class list", list);
        // The header and footer counts are left out of getCount so that only class rows are
        // compared; the wait covers the asynchronous load.
        int headers = list.getHeaderViewsCount();
        assertTrue(Host.waitFor(() -> list.getCount() > headers + list.getFooterViewsCount()));
        // Four rows: the class made here plus three from the server's demo data, with the new
        // class in the first row after the headers.
        assertEquals("the new class, the demo teacher's two online classes and Class 3B", 4, list.getCount() - headers - list.getFooterViewsCount());
        ClazzV2 shown = (ClazzV2) list.getItemAtPosition(headers);
        assertEquals("Class 3A", shown.getName());

        // Clears the recorded started intents so that the intent read after the click comes from
        // this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Child views exist only after the list has laid out its rows, so the test waits until the
        // first row after the headers is a class item before tapping it.
        assertTrue(Host.waitFor(() -> list.getChildAt(headers) instanceof TeacherClazzListItem));
        list.getChildAt(headers).performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        assertNotNull("a tap on an offline class opens its hub", hub);
        assertEquals(ClazzDetailActivityV2.class.getName(), hub.getComponent().getClassName());
        assertEquals(clazz.getId(), hub.getStringExtra("KEY_CLAZZ_ID"));
        // The tap must leave the current session valid.
        assertTrue(AxtApplication.getCurrentSession().isValid());

        // The search box (the last header) searches these classes: the no-result note goes when a keyword matches.
        list.getAdapter().getView(headers - 1, null, list).performClick();
        // The click on the freshly built search box view started the search screen, which is built
        // here from that intent.
        SearchClazzActivity search = Robolectric.buildActivity(SearchClazzActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText keyword = search.findViewById(R.id.search_content_et);
        // The no-result note follows the keyword as it is typed, with no button to press: an
        // unmatched keyword shows the note, and a matching one hides it and shows the result list.
        keyword.setText("Class 9Z");
        assertTrue(search.findViewById(R.id.no_search_tv).isShown());
        keyword.setText("Class 3A");
        assertFalse(search.findViewById(R.id.no_search_tv).isShown());
        assertTrue(search.findViewById(R.id.search_list_view).isShown());
    }

    @Test
    public void scanLoginGuideFillsTheScreen() {
        TeacherSession.login();
        // Set before MainActivity is built, because the guide dialog is checked right after setup
        // as the latest dialog.
        Configuration.put("key_show_login_guide", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertNotNull(guide.findViewById(R.id.guide_ok));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, guide.getWindow().getAttributes().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, guide.getWindow().getAttributes().height);
    }

    @Test
    public void searchFindingOnlyAnEndedClassListsItUnderEndedClasses() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");
        // The end date is in the past, and the blocking update makes sure the server has it before
        // the tab loads.
        clazz.setEndTime("2020-06-30");
        TeacherHelper2.getInstance().updateClazz(clazz).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.clazz_list);
        int headers = list.getHeaderViewsCount();
        assertTrue(Host.waitFor(() -> list.getCount() > headers + list.getFooterViewsCount()));
        list.getAdapter().getView(headers - 1, null, list).performClick();
        SearchClazzActivity search = Robolectric.buildActivity(SearchClazzActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.search_content_et)).setText("Class 3A");
        ListView results = search.findViewById(R.id.search_list_view);
        // The results hold a group header and then the class; the header built at position 0 must
        // carry the ended-classes label.
        assertEquals("the header and the class", 2, results.getCount());
        SearchGroupItemView header = (SearchGroupItemView) results.getAdapter().getView(0, null, results);
        assertEquals(main.getString(R.string.clazz_is_over), header.getSearchGroupNameView().getText().toString());
    }

    @Test
    public void parentsReplyToTheTeachersCommentShowsAsNewCommentsUntilRead() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 3A");
        // Uses blocking calls, in order, to add a student to the class, publish a class record and
        // post the teacher's comment on it; the comment's source is the first record on page 0 of
        // the class's records.
        TeacherHelper2.getInstance().inviteStudent(clazz.getId(), null, "13900000001").blockingFirst();
        ClazzRecordV2 draft = new ClazzRecordV2();
        draft.setClazzId(clazz.getId());
        draft.setDescription("We read chapter 3 aloud.");
        TeacherHelper2.getInstance().publishRecord(draft).blockingFirst();
        CommentV2 comment = new CommentV2();
        comment.setSourceType("ClazzroomRecord");
        comment.setSourceId(TeacherHelper2.getInstance().getClazzRecords(clazz.getId(), 0).blockingFirst().get(0).getId());
        comment.setCommentText("Well done, everyone!");
        TeacherHelper2.getInstance().createComment(comment).blockingFirst();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> main.findViewById(R.id.new_message_count) != null && main.findViewById(R.id.new_message_count).isShown()));
        TextView banner = main.findViewById(R.id.new_message_count);
        // The banner counts one new comment, formatted through the new_comments string.
        assertEquals(main.getString(R.string.new_comments, "1"), banner.getText().toString());
        View tap = banner;
        // Walks up from the count text to the enclosing NewMessageView, which takes the click; the
        // loop assumes the banner sits inside one.
        while (!(tap instanceof NewMessageView)) {
            tap = (View) tap.getParent();
        }
        tap.performClick();
        Intent unread = shadowOf(main).getNextStartedActivity();
        assertEquals(TeacherUnReadMessageActivity.class.getName(), unread.getComponent().getClassName());
        TeacherUnReadMessageActivity messages = Robolectric.buildActivity(TeacherUnReadMessageActivity.class, unread).setup().get();
        ListView rows = messages.findViewById(R.id.message_list);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0));
        // Showing the unread list is what marks the messages read, so the test polls the server
        // until the unread total is zero.
        assertTrue("shown means read", Host.waitFor(() ->
                TeacherHelper2.getInstance().getSocialActivityMessages(null, false, null, 1).blockingFirst().getTotalCount() == 0));
    }

    @Test
    public void noClassesShowsTheEmptyPageInsteadOfTheList() {
        // Adds a teacher with no classes to the store and logs in directly: the JWT login is
        // chained to a user-info request, and its answer becomes the current session in place of
        // TeacherSession.login.
        LocalServer.start().store().addTeacher("13800138009", "newteacher1", "New Teacher", TeacherSession.SCHOOL);
        UserV2.setCurrentUserSession(JWTHandler.loginByMobilePassword("13800138009", "TPUSER", "axt-api", "newteacher1")
                .flatMap(o -> TeacherHelper2.getInstance().getUserInfo()).blockingFirst());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View list = main.findViewById(R.id.pull_to_refresh_clazz_layout);
        // The pull-to-refresh list is hidden once the empty class list has loaded; the empty page
        // must then be visible and hold at least one child.
        assertTrue(Host.waitFor(() -> list.getVisibility() == View.GONE));
        ViewGroup empty = main.findViewById(R.id.no_clazz);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue("the empty page says how to go on", empty.getChildCount() > 0);
    }

    @Test
    public void tabRemovedBeforeItsConfigurationsFailIsLeftAlone() {
        TeacherSession.login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Throwable> undelivered = new CopyOnWriteArrayList<>();
        // Errors that RxJava cannot deliver to any subscriber go to this handler and are
        // collected, so they do not crash the test.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // The server is stopped before the tab is added, so the tab's configurations request gets
        // no answer.
        LocalServer.stop();   // no answer: the configurations request fails
        TeacherClazzListFragment tab = TeacherClazzListFragment.getInstance();
        // commitNow adds and then removes the tab synchronously, so the tab is gone before its
        // request can fail.
        main.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        main.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();

        AtomicBoolean failed = new AtomicBoolean();
        // A second, identical request works as a clock: once it has failed, the tab's earlier
        // request is taken to have failed too.
        TeacherHelper2.getInstance().getConfigurations().compose(RxHelper.rxSchedulerHelper())
                .subscribe(list -> { }, e -> failed.set(true));
        assertTrue("the same request sent after it has failed", Host.waitFor(failed::get));
        for (Throwable e : undelivered) {
            // Neither any collected error nor any cause inside a CompositeException may mention
            // "not attached"; String.valueOf stops a null message from throwing.
            for (Throwable cause : e instanceof CompositeException ? ((CompositeException) e).getExceptions() : Collections.singletonList(e)) {
                assertFalse(String.valueOf(cause), String.valueOf(cause.getMessage()).contains("not attached"));
            }
        }
    }
}
