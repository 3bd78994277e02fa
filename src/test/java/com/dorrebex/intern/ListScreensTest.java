/*
 * Drives each internship and course screen through checkList: internship cards are clicked on the
 * home screen, course cards on the explore screen. Every node in the test data holds the keys 9,
 * 10 and b, so one expectation covers ordering, the url of the second row and closing for all
 * fourteen screens.
 */
package com.dorrebex.intern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The internship and course screens, each opened from the card that leads to it. */
public class ListScreensTest extends AppTest {

    /**
     * Opens the screen behind card, checks that it lists its node's rows in key order (integer
     * keys by value, then the others), that a row opens its url in a Custom Tab, also when a loaded
     * ad fails to show, and that backBtn closes the screen.
     */
    private static void checkList(Activity from, int card, int list, int text, String node) throws Exception {
        // The card click gives the intent, and opening it yields the list screen itself.
        Activity screen = open(click(from, from.findViewById(card))).get();
        RecyclerView rows = screen.findViewById(list);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.add(((TextView) row(rows, i).findViewById(text)).getText().toString());
        }
        // Plain string order would give 10, 9, b; the expected 9, 10, b needs integer keys sorted
        // by value and the non-integer key last. The node name is the assertion message, so a
        // failure names its screen.
        assertEquals(node, Arrays.asList(node + " 9", node + " 10", node + " b"), shown);
        // Row 1 holds key 10. It is clicked first with a loaded ad that fails to show, then
        // normally, and both clicks must give the same Custom Tab.
        assertCustomTab("https://test.example/" + node + "/10", clickWithUnshowableAd(screen, row(rows, 1)));
        assertCustomTab("https://test.example/" + node + "/10", click(screen, row(rows, 1)));
        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(node, screen.isFinishing());
    }

    @Test
    public void internshipScreensListTheirNodeInKeyOrder_andOpenARowInACustomTab() throws Exception {
        Activity home = Start.launch();
        checkList(home, R.id.SoftDeve, R.id.SoftwareDevelopmentRV, R.id.title, "A_SoftwareDevelopment");
        checkList(home, R.id.BusiDeve, R.id.BusinessDeveRV, R.id.title, "A_BusinessDevelopment");
        checkList(home, R.id.SociMed, R.id.SocialMediaRV, R.id.title, "A_SocialMedia");
        checkList(home, R.id.DigiMark, R.id.DigitalMarketingRV, R.id.title, "A_DigitalMarketing");
        checkList(home, R.id.ContWri, R.id.ContentWritingRV, R.id.title, "A_ContentWriting");
        checkList(home, R.id.GraphDes, R.id.GraphicsDesignRV, R.id.title, "A_GraphicDesign");
        checkList(home, R.id.Recommended, R.id.PreferredRV, R.id.title, "A_Preferred");
    }

    @Test
    public void courseScreensListTheirNodeInKeyOrder_andOpenARowInACustomTab() throws Exception {
        // The course cards are on the explore screen rather than the home screen, so the course
        // checks start from there.
        Activity explore = explore();
        checkList(explore, R.id.Development_c, R.id.DevelopmentCourseRV, R.id.post_desc1, "B_DevelopmentCourse");
        checkList(explore, R.id.marketing_c, R.id.MarketingCourseRV, R.id.post_desc1, "B_MarketingCourse");
        checkList(explore, R.id.security_c, R.id.SecurityCourseRV, R.id.post_desc1, "B_SecurityCourse");
        checkList(explore, R.id.management_c, R.id.ManagementCourseRV, R.id.post_desc1, "B_ManagementCourse");
        checkList(explore, R.id.learning_c, R.id.LearningCourseRV, R.id.post_desc1, "B_LearningCourse");
        checkList(explore, R.id.short_c, R.id.ShortCourseRV, R.id.post_desc1, "B_ShortCourse");
        checkList(explore, R.id.preferred_c, R.id.PreferredCourseRV, R.id.post_desc1, "B_PreferredCourse");
    }
}
