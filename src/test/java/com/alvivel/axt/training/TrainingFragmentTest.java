/*
 * Tests the main screen's training tab against a local server, with a Chinese default locale. The
 * first test seeds an album and a live entry, then switches the pager to its second page and waits
 * for the training fragment's view. From there it follows taps from the live card to the web
 * screen, from an album row to its video list, and from the first video to the player. The second
 * test seeds a live entry without a url and checks that tapping its card starts nothing. Both
 * tests find the fragment through training and poll it, because the fragment has no view right
 * after the page switch.
 */
package com.alvivel.axt.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.axt.recyclerview.Alo7RecyclerAdapter;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainActivity;
import com.alvivel.axt.host.Host;
import com.alvivel.axt.host.TeacherSession;
import com.alvivel.axt.mediacontent.video.VideoPlayActivity;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import localserver.LocalServer;
import localserver.Store;

/** The training tab (Chinese locale) shows the live entry and the albums; an album lists its videos, which play. */
@RunWith(RobolectricTestRunner.class)
public class TrainingFragmentTest {

    @Before
    public void setUp() {
        // The default locale is set before Host.start, so the app runs in Chinese from its first
        // screen.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        Host.start();
        Host.agreeTerms();
        TeacherSession.login();
    }

    @After
    public void tearDown() {
        Host.stop();
    }

    @Test
    public void trainingTabShowsLiveAndAlbumsAndAnAlbumsVideoPlays() {
        Store store = LocalServer.start().store();
        // The returned id is compared later with the extra passed by the album row's tap. The
        // three trailing titles match the three video rows awaited in the list.
        String album = store.addTrainingAlbum("Phonics for beginners", "Phonics", "Short vowels", "Long vowels", "Blends");
        JsonObject live = new JsonObject();
        live.addProperty("id", 7);
        live.addProperty("title", "Spring term kickoff");
        live.addProperty("url", "https://live.example/kickoff");
        live.addProperty("startTime", "2026-03-01T10:00:00.000+08:00");
        live.addProperty("endTime", "2026-03-01T11:00:00.000+08:00");
        // Only the url property sets this entry apart from the one in the second test.
        store.trainingLives.add(live);

        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 tabs = main.findViewById(R.id.view_pager);
        // The pager holds three pages, and index 1 is training. Passing false to setCurrentItem
        // switches pages without a smooth scroll.
        assertEquals("classes, training, mine", 3, tabs.getAdapter().getItemCount());
        tabs.setCurrentItem(1, false);
        assertTrue(Host.waitFor(() -> training(main) != null));
        TrainingFragment tab = training(main);
        RecyclerView albums = tab.getView().findViewById(R.id.recycler_view);
        Alo7RecyclerAdapter<?> rows = (Alo7RecyclerAdapter<?>) albums.getAdapter();
        // The wrapped adapter counts only data rows, not the wrapper's headers. Two rows are the
        // album already published in the store plus the one added above, so waiting for two means
        // the new album has loaded.
        assertTrue("the published album and this one", Host.waitFor(() -> rows.getWrappedAdapter().getItemCount() == 2));
        View liveCard = tab.getView().findViewById(R.id.training_live);
        // The card is polled until it is visible, because the live entries reach the tab
        // asynchronously.
        assertTrue("the banners' live card", Host.waitFor(() -> liveCard.getVisibility() == View.VISIBLE));

        liveCard.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(UniversalWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web screen receives the live entry's url in its sourceUrl extra.
        assertEquals("https://live.example/kickoff", web.getStringExtra("sourceUrl"));

        // An explicit measure and layout at 1080 by 4000 pixels gives the list bound child views.
        // findViewByPosition needs those views to find a row.
        albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 1080, 4000);
        // Header count plus one is the second data row, which the album id assertion below
        // confirms is the album added above.
        albums.getLayoutManager().findViewByPosition(rows.getHeaderCount() + 1).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainingListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(album, open.getStringExtra(TrainingListActivity.KEY_ENTITY_ID));

        TrainingListActivity videos = Robolectric.buildActivity(TrainingListActivity.class, open).setup().get();
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        Alo7RecyclerAdapter<?> videoRows = (Alo7RecyclerAdapter<?>) list.getAdapter();
        // The list should show three rows, one for each video title given to addTrainingAlbum.
        assertTrue(Host.waitFor(() -> videoRows.getWrappedAdapter().getItemCount() == 3));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The position equals the header count, which is the first data row and so the first
        // video.
        list.getLayoutManager().findViewByPosition(videoRows.getHeaderCount()).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        // Because the player is not finishing after setup, it kept running with the intent from
        // the video row.
        assertFalse("the player opens on the video", player.isFinishing());
    }

    @Test
    public void tappingALiveEntryWithoutALinkOpensNothing() {
        // The live entry is added without a url property, unlike the entry in the first test.
        Store store = LocalServer.start().store();
        JsonObject live = new JsonObject();
        live.addProperty("id", 8);
        live.addProperty("title", "Teacher meeting");
        live.addProperty("startTime", "2026-03-01T10:00:00.000+08:00");
        live.addProperty("endTime", "2026-03-01T11:00:00.000+08:00");
        store.trainingLives.add(live);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) main.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        assertTrue(Host.waitFor(() -> training(main) != null));
        View liveCard = training(main).getView().findViewById(R.id.training_live);
        assertTrue(Host.waitFor(() -> liveCard.getVisibility() == View.VISIBLE));

        liveCard.performClick();
        // A null result means the tap started no activity at all.
        assertNull("no page for a live entry without a link",
                shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Returns the first TrainingFragment that already has a view, or null, so callers can poll it
     * with Host.waitFor. A fragment whose view is still null is passed over.
     */
    private static TrainingFragment training(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainingFragment && f.getView() != null) {
                return (TrainingFragment) f;
            }
        }
        return null;
    }
}
