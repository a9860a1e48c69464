/*
 * Checks the OCR parts of a class hub against the local server. A class with the OCR switch shows
 * an OCR tab and an OCR entry in the "+" overlay, and both lead to the universal web view with a
 * sourceUrl extra. openHub builds the hub and waits for its tabs, tabTitles reads the titles from
 * the pager, and openPlus opens the overlay. Edits to the server store are made under the store's
 * lock before the hub is built, so the hub loads the changed data.
 */
package com.alvivel.axt.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.offline.ClazzDetailActivityV2;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.teacher.model.ClazzV2;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;

/** The OCR paper task of a class: the hub's OCR entry and tab open the OCR web pages. */
@RunWith(RobolectricTestRunner.class)
public class ClazzOcrTaskFragmentTest {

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
     * Waits until the pager has an adapter and at least four pages before any caller reads titles
     * or switches pages.
     */
    private static ClazzDetailActivityV2 openHub(ClazzV2 clazz) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ClazzDetailActivityV2.class)
                .putExtra("KEY_CLAZZ_ID", clazz.getId());
        ClazzDetailActivityV2 hub = Robolectric.buildActivity(ClazzDetailActivityV2.class, open).setup().get();
        ViewPager pager = hub.findViewById(R.id.view_pager);
        assertTrue(Host.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() >= 4));
        return hub;
    }

    /**
     * Reads the titles by index from the pager adapter, so indexOf on the result gives a tab's
     * page number; String.valueOf turns a null title into the text "null".
     */
    private static List<String> tabTitles(ClazzDetailActivityV2 hub) {
        ViewPager pager = hub.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    /** "+": the publish overlay opens over the hub. */
    private static void openPlus(ClazzDetailActivityV2 hub) {
        // Clears the recorded started intents first, so that a later wait only sees what an
        // overlay entry starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        hub.viewClick(hub.findViewById(R.id.fab_button));
        // A shown homework entry is taken as the sign that the overlay is open; this also holds
        // for the class without OCR or custom tasks in the last test.
        assertTrue("the overlay opens", Host.waitFor(() -> hub.findViewById(R.id.dialog_tv_homework) != null
                && hub.findViewById(R.id.dialog_tv_homework).isShown()));
    }

    @Test
    public void ocrEntryAndTaskListOpenTheOcrPages() {
        TeacherSession.login();
        // the demo school's Class 3B has the OCR switch and a paper task made on the OCR web app
        ClazzV2 clazz = TeacherSession.clazzesOnServer().stream().filter(c -> "Class 3B".equals(c.getName())).findFirst().get();

        ClazzDetailActivityV2 hub = openHub(clazz);
        List<String> titles = tabTitles(hub);
        assertTrue(titles.toString(), titles.contains(hub.getString(R.string.ocr_task_title)));

        // "+" -> OCR task: the entry page of the OCR web app for this class
        openPlus(hub);
        hub.findViewById(R.id.dialog_ocr_task).performClick();
        assertTrue(Host.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null));
        Intent entry = shadowOf(hub).getNextStartedActivity();
        assertNotNull(entry);
        assertEquals(UniversalWebViewActivity.class.getName(), entry.getComponent().getClassName());
        // The entry URL is the resource string followed directly by the class id, and the intent
        // also asks the web view to append its own parameters to the URL.
        assertEquals(hub.getString(R.string.ocr_task_entry_url) + clazz.getId(), entry.getStringExtra("sourceUrl"));
        assertTrue(entry.getBooleanExtra("webview_host_append_params_to_url", false));

        // the OCR tab lists the class's tasks; a tap opens the task's own page
        ViewPager pager = hub.findViewById(R.id.view_pager);
        // Switches to the OCR tab by its index in the titles, without smooth scrolling.
        pager.setCurrentItem(titles.indexOf(hub.getString(R.string.ocr_task_title)), false);
        assertTrue(Host.waitFor(() -> hub.findViewById(R.id.ocr_task_recyclerview) != null));
        RecyclerView list = hub.findViewById(R.id.ocr_task_recyclerview);
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // The RecyclerView has no size in the test, so it is measured and laid out at a fixed 1080
        // by 1920; until then findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(UniversalWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The tapped task's page must lie under the server's OCR task path; the rest of the URL is
        // not checked.
        assertTrue(page.getStringExtra("sourceUrl"), page.getStringExtra("sourceUrl").startsWith("http://127.0.0.1:8089/ocr-task/tasks/"));
    }

    @Test
    public void aTaskNotSentYetGetsItsOwnHeader() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.clazzesOnServer().stream().filter(c -> "Class 3B".equals(c.getName())).findFirst().get();
        // beside the seed's task sent yesterday, a paper made on the OCR web app and not sent yet
        JsonObject draft = new JsonObject();
        draft.addProperty("id", "ocr-draft");
        draft.addProperty("name", "Unit 2 paper");
        draft.addProperty("url", "http://127.0.0.1:8089/ocr-task/tasks/ocr-draft");
        draft.addProperty("createdAt", "2025-03-01T08:00:00.000Z");
        draft.addProperty("hasPublished", false);
        // The draft is added to the class's existing task list, which must already exist in the
        // store for this class; holding the store's lock keeps the edit in step with other code
        // that locks on it.
        synchronized (LocalServer.start().store()) {
            LocalServer.start().store().ocrTasks.get(clazz.getId()).add(draft);
        }

        ClazzDetailActivityV2 hub = openHub(clazz);
        ViewPager pager = hub.findViewById(R.id.view_pager);
        pager.setCurrentItem(tabTitles(hub).indexOf(hub.getString(R.string.ocr_task_title)), false);
        assertTrue(Host.waitFor(() -> hub.findViewById(R.id.ocr_task_recyclerview) != null));
        RecyclerView list = hub.findViewById(R.id.ocr_task_recyclerview);
        // Two rows: the seed's published task and the draft.
        assertTrue(Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The draft's row at position 1 must show its split header, visible and carrying the
        // pending-publish text.
        TextView header = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_practice_split_time);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals(hub.getString(R.string.homework_pending_publish), header.getText().toString());
    }

    @Test
    public void classWithoutOcrSwitchHasNoOcrEntryNorTab() {
        TeacherSession.login();
        ClazzV2 clazz = TeacherSession.createClazz("Class 6D");
        JsonObject customOff = new JsonObject();
        customOff.addProperty("name", "CUSTOM_TASK_OFF");
        customOff.addProperty("value", "true");
        JsonArray config = new JsonArray();
        config.add(customOff);
        // Stores a configuration for the new class that holds only the custom-off entry, so it has
        // no OCR switch.
        synchronized (LocalServer.start().store()) {
            // the class's own configuration: custom tasks off, and not the OCR switch its school turns on
            LocalServer.start().store().clazzConfigurations.put(clazz.getId(), config);
        }
        ClazzDetailActivityV2 hub = openHub(clazz);
        List<String> titles = tabTitles(hub);
        // The missing custom tab shows that the class's own configuration was read, so the missing
        // OCR tab is not just the result of a failed load.
        assertFalse("the class's configuration is read", titles.contains(hub.getString(R.string.custom_homework_title)));
        assertFalse(titles.contains(hub.getString(R.string.ocr_task_title)));
        openPlus(hub);
        // Both entries stay in the overlay's layout, so the test checks that they are GONE rather
        // than absent.
        assertEquals(View.GONE, hub.findViewById(R.id.dialog_custom_work).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.dialog_ocr_task).getVisibility());
    }
}
