/*
 * Robolectric tests of the home screen, each starting from a fresh launch through Start.launch.
 * They check the headings taken from remote config (or kept from the layout when the fetch fails),
 * the ad view and back key, the nested event lists, the hiring and news rows, the category cards
 * and bottom navigation. A final test checks that the screen's FirebaseRecyclerAdapters stop
 * listening when their rows are rebound or the activity is destroyed. Expected texts and urls come
 * from the test data read at launch.
 */
package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class HomeActivityTest extends AppTest {

    /**
     * Reads the four headings in the order welcome, categories, hiring, news, so both heading
     * tests can compare one list each.
     */
    private static List<String> headings(Activity home) {
        return Arrays.asList(((TextView) home.findViewById(R.id.welcome)).getText().toString(),
                ((TextView) home.findViewById(R.id.popularInternshipsText)).getText().toString(),
                ((TextView) home.findViewById(R.id.InstantHiring)).getText().toString(),
                ((TextView) home.findViewById(R.id.LatestUpdates)).getText().toString());
    }

    @Test
    public void headingsComeFromRemoteConfig_andBackMovesTheTaskToTheBack() throws Exception {
        Activity home = Start.launch();

        // Each heading must differ from its layout string, which proves the fetched config values
        // were applied to the views.
        assertEquals(Arrays.asList("Config welcome", "Config categories", "Config hiring", "Config news"), headings(home));
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        // The back key goes straight to onKeyDown; the check needs the activity to move its task
        // back rather than finish.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    @Test
    public void failedRemoteConfigFetchLeavesTheLayoutHeadings() throws Exception {
        // The property names a file that does not exist, so the config fetch fails and the
        // headings must stay as the string resources give them.
        System.setProperty("firebase.remoteconfig.json", "src/test/resources/no-such-file.json");
        Activity home = Start.launch();

        assertEquals(Arrays.asList(home.getString(R.string.welcome), home.getString(R.string.popular_internships),
                home.getString(R.string.instant_hiring), home.getString(R.string.latest_updates)), headings(home));
    }

    @Test
    public void eachEventCategoryListsItsOwnEvents_andAnEventOpensInACustomTab() throws Exception {
        Activity home = Start.launch();
        RecyclerView categories = home.findViewById(R.id.EventsRV);

        // The category list has one row per category node, Camps first; each row holds its own
        // nested RecyclerView of that category's events.
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Camps", ((TextView) row(categories, 0).findViewById(R.id.events_name)).getText().toString());
        RecyclerView camps = row(categories, 0).findViewById(R.id.EventsRecyclerView);
        RecyclerView talks = row(categories, 1).findViewById(R.id.EventsRecyclerView);
        assertEquals("Camp 1", ((TextView) row(camps, 0).findViewById(R.id.post_desc)).getText().toString());
        assertEquals("Camp 2", ((TextView) row(camps, 1).findViewById(R.id.post_desc)).getText().toString());
        // Talks shows one event while Camps shows two, so each inner list reads only its own
        // category's node.
        assertEquals(1, talks.getAdapter().getItemCount());
        // The second camp row must open a Custom Tab on that camp's url.
        assertCustomTab("https://test.example/camps/2", click(home, row(camps, 1)));
    }

    @Test
    public void hiringAndNewsRowsOpenNewsWebviewOnTheirUrl() throws Exception {
        Activity home = Start.launch();
        RecyclerView hiring = home.findViewById(R.id.InstantHiringRv);
        RecyclerView news = home.findViewById(R.id.TodayNewsRV4);

        assertEquals("Hiring 1", ((TextView) row(hiring, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("News 1", ((TextView) row(news, 0).findViewById(R.id.post_desc)).getText().toString());
        // Hiring and news rows both put their url under the "id" extra; opening the news intent
        // then shows that NewsWebview loads it.
        Intent fromHiring = click(home, row(hiring, 0));
        Intent fromNews = click(home, row(news, 0));
        assertEquals("https://test.example/hiring/1", fromHiring.getStringExtra("id"));
        assertEquals("https://test.example/news/1", fromNews.getStringExtra("id"));
        WebView page = open(fromNews).get().findViewById(R.id.web_link);
        assertEquals("https://test.example/news/1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void categoryCardsOpenTheirScreensAtOnceWhenNoAdLoaded() throws Exception {
        Activity home = Start.launch();
        // The cards and screens arrays are parallel: card i must open screens[i]. The ads stub's
        // load always reports failure, so no ad is loaded and each click opens its screen at once.
        int[] cards = {R.id.SoftDeve, R.id.BusiDeve, R.id.SociMed, R.id.DigiMark, R.id.ContWri, R.id.GraphDes, R.id.Recommended};
        Class<?>[] screens = {SoftwareDev.class, BusinessDev.class, SocialMed.class, DigitalMark.class,
                ContentWrite.class, GraphicsDes.class, Preferred.class};

        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), click(home, home.findViewById(cards[i])).getComponent().getClassName());
        }
    }

    @Test
    public void aLoadedAdThatFailsToShowStillOpensTheCardsScreen_andIsNotRetried() throws Exception {
        Activity home = Start.launch();

        // A loaded ad that fails to show must still lead to the card's screen.
        assertEquals(SoftwareDev.class.getName(),
                clickWithUnshowableAd(home, home.findViewById(R.id.SoftDeve)).getComponent().getClassName());
        // The next card opens directly, so the failed ad was not kept for a later click.
        assertEquals(BusinessDev.class.getName(), click(home, home.findViewById(R.id.BusiDeve)).getComponent().getClassName());
    }

    @Test
    public void homeListsStopListeningWhenRowsAreReboundAndWhenTheScreenIsDestroyed() throws Exception {
        ActivityController<? extends Activity> controller = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RecyclerView categories = controller.get().findViewById(R.id.EventsRV);
        FirebaseRecyclerAdapter<?, ?> categoryAdapter = (FirebaseRecyclerAdapter<?, ?>) categories.getAdapter();
        FirebaseRecyclerAdapter<?, ?> hiringAdapter =
                (FirebaseRecyclerAdapter<?, ?>) ((RecyclerView) controller.get().findViewById(R.id.InstantHiringRv)).getAdapter();
        FirebaseRecyclerAdapter<?, ?> firstCamps = eventsOf(categories, 0);

        // notifyDataSetChanged followed by a manual measure and layout makes row 0 bind again and
        // build a new inner adapter.
        categoryAdapter.notifyDataSetChanged();
        categories.measure(0, 0);
        categories.layout(0, 0, categories.getMeasuredWidth(), categories.getMeasuredHeight());
        FirebaseRecyclerAdapter<?, ?> camps = eventsOf(categories, 0);
        // A new inner adapter is expected, and only it may still be listening; a stale listener
        // would keep the old adapter alive.
        assertNotSame(firstCamps, camps);
        assertFalse(listening(firstCamps));
        assertTrue(listening(camps));

        // After destroy, the inner, category and hiring adapters must all have stopped listening.
        controller.pause().stop().destroy();
        assertFalse(listening(camps));
        assertFalse(listening(categoryAdapter));
        assertFalse(listening(hiringAdapter));
    }

    private static FirebaseRecyclerAdapter<?, ?> eventsOf(RecyclerView categories, int position) {
        return (FirebaseRecyclerAdapter<?, ?>) ((RecyclerView) row(categories, position).findViewById(R.id.EventsRecyclerView)).getAdapter();
    }

    /**
     * The raw type lets the adapter be passed to isListening on its own snapshot array, which
     * tells whether it is still registered there.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static boolean listening(FirebaseRecyclerAdapter adapter) {
        return adapter.getSnapshots().isListening(adapter);
    }

    @Test
    public void bottomNavigationOpensItsScreens_andTheirBackButtonsCloseThem() throws Exception {
        Activity home = Start.launch();
        // Parallel arrays again: page i must open screens[i], and that screen's backBtn must
        // finish it.
        int[] pages = {R.id.page_1, R.id.page_2, R.id.page_3, R.id.page_4};
        Class<?>[] screens = {AboutApp.class, Notifications.class, Explore.class, ContactUs.class};

        for (int i = 0; i < pages.length; i++) {
            Intent intent = click(home, home.findViewById(pages[i]));
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = open(intent).get();
            screen.findViewById(R.id.backBtn).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
