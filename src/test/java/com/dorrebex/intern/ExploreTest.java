/*
 * Robolectric tests of the Explore screen, reached from Home's navigation bar through AppTest's
 * helpers. They check that card clicks start the right screen with the right extras and that back
 * finishes the screen. They also check that the events list shows test-database rows in key order
 * and opens them in a Custom Tab.
 */
package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class ExploreTest extends AppTest {

    @Test
    public void blogAndLanguageCardsOpenBlogsWebviewWithTheirUrlUnderTheirKey() throws Exception {
        Activity explore = explore();
        int[] cards = {R.id.DataScience, R.id.CyberSecurity, R.id.DigitalMarketing, R.id.CloudComputing,
                R.id.ArtificialIntelligence, R.id.UiuxDevelopment, R.id.ITServices, R.id.WebDevelopment,
                R.id.python, R.id.javaScript, R.id.swift, R.id.java, R.id.dart, R.id.kotlin};
        // Keys pair with cards by index; the six language cards reuse the first six blog keys, so
        // python is checked under "ds" and kotlin under "uiux".
        String[] keys = {"ds", "cl", "dg", "cc", "ai", "uiux", "is", "wd", "ds", "cl", "dg", "cc", "ai", "uiux"};

        for (int i = 0; i < cards.length; i++) {
            Intent intent = click(explore, explore.findViewById(cards[i]));
            assertEquals(BlogsWebview.class.getName(), intent.getComponent().getClassName());
            // Each card must put exactly one extra in its intent, an https address under its key.
            assertEquals(1, intent.getExtras().size());
            assertTrue(intent.getStringExtra(keys[i]).startsWith("https://"));
        }
        // One exact address pins the Web Development card to the value in the test data.
        assertEquals("https://blog-site.example/web-development/home",
                click(explore, explore.findViewById(R.id.WebDevelopment)).getStringExtra("wd"));
    }

    @Test
    public void backButtonAndBackKeyCloseExplore() throws Exception {
        Activity explore = explore();
        explore.findViewById(R.id.backBtn).performClick();
        assertTrue(explore.isFinishing());

        Activity again = explore();
        // The back-key path is checked on a fresh screen, since the first one is already
        // finishing.
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void courseCardsOpenTheirCourseScreens() throws Exception {
        Activity explore = explore();
        // A loaded ad that fails to show must still let the first course card through to its
        // screen.
        assertEquals(CourseDevelopment.class.getName(),
                clickWithUnshowableAd(explore, explore.findViewById(R.id.Development_c)).getComponent().getClassName());
        int[] cards = {R.id.Development_c, R.id.marketing_c, R.id.security_c, R.id.management_c,
                R.id.learning_c, R.id.short_c, R.id.preferred_c};
        Class<?>[] screens = {CourseDevelopment.class, CourseMarketing.class, CourseSecurity.class,
                CourseManagement.class, CourseLearning.class, CourseShort.class, CoursePreferred.class};

        // Each course card, clicked in turn, must start its matching screen.
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), click(explore, explore.findViewById(cards[i])).getComponent().getClassName());
        }
    }

    @Test
    public void upcomingEventsListInKeyOrder_andOpenInACustomTab() throws Exception {
        Activity explore = explore();
        RecyclerView fests = explore.findViewById(R.id.FestRv);

        // Rows 0 and 1 hold Fest 1 and Fest 2, showing key order; tapping row 1 must open its
        // address in a Custom Tab with an immutable action PendingIntent.
        assertEquals("Fest 1", ((TextView) row(fests, 0).findViewById(R.id.festTitle)).getText().toString());
        assertEquals("2 June", ((TextView) row(fests, 0).findViewById(R.id.festDate)).getText().toString());
        assertEquals("Fest 2", ((TextView) row(fests, 1).findViewById(R.id.festTitle)).getText().toString());
        assertCustomTab("https://test.example/fest/2", click(explore, row(fests, 1)));
    }
}
